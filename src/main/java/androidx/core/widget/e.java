package androidx.core.widget;

/**
 * One ad configuration record of get_demoapp. Splash_Screen fills it through the setters and
 * keeps it in Splash_Screen.adConfigs, where every screen reads it.
 */
public class e {
    /** Local ads: the splash screen goes on to TapToStartActivity. */
    public Boolean a;
    /** The ad network, "admob" or "fb". */
    public String adNetwork;
    /** AdMob interstitial id. */
    public String c;
    /** AdMob app id. */
    public String d;
    /** fb banner placement. */
    public String e;
    /** fb native placement. */
    public String nativePlacementId;
    /** fb interstitial placements: splash, name, phone and language. */
    public String g;
    public String h;
    public String i;
    public String j;

    public void a(Boolean localAds) {
        a = localAds;
    }

    public void a(String network) {
        adNetwork = network;
    }

    public void b(String admobInterstitialId) {
        c = admobInterstitialId;
    }

    public void c(String admobAppId) {
        d = admobAppId;
    }

    public void d(String fbBannerId) {
        e = fbBannerId;
    }

    public void e(String fbNativeId) {
        nativePlacementId = fbNativeId;
    }

    public void f(String splashInterstitialId) {
        g = splashInterstitialId;
    }

    public void g(String nameInterstitialId) {
        h = nameInterstitialId;
    }

    public void h(String phoneInterstitialId) {
        i = phoneInterstitialId;
    }

    public void i(String languageInterstitialId) {
        j = languageInterstitialId;
    }
}
