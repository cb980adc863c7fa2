package com.dortevan.callertune.setjiotune;

/**
 * One ad configuration record of get_demoapp. Splash_Screen fills it through the setters and
 * keeps it in Splash_Screen.adConfigs, where every screen reads it.
 */
public class AdNetworkConfig {
    /** Local ads: the splash screen goes on to TapToStartActivity. */
    public Boolean localAdEnabled;
    /** The ad network, "admob" or "fb". */
    public String adNetwork;
    /** AdMob interstitial id. */
    public String admobInterstitialId;
    /** AdMob app id. */
    public String admobAppId;
    /** fb banner placement. */
    public String fbBannerId;
    /** fb native placement. */
    public String nativePlacementId;
    /** fb interstitial placements: splash, name, phone and language. */
    public String splashInterstitialId;
    public String nameInterstitialId;
    public String phoneInterstitialId;
    public String languageInterstitialId;

    public void setLocalAdEnabled(Boolean localAds) {
        localAdEnabled = localAds;
    }

    public void setAdNetwork(String network) {
        adNetwork = network;
    }

    public void setAdmobInterstitialId(String admobInterstitialId) {
        this.admobInterstitialId = admobInterstitialId;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public void setNativePlacementId(String fbNativeId) {
        nativePlacementId = fbNativeId;
    }

    public void setSplashInterstitialId(String splashInterstitialId) {
        this.splashInterstitialId = splashInterstitialId;
    }

    public void setNameInterstitialId(String nameInterstitialId) {
        this.nameInterstitialId = nameInterstitialId;
    }

    public void setPhoneInterstitialId(String phoneInterstitialId) {
        this.phoneInterstitialId = phoneInterstitialId;
    }

    public void setLanguageInterstitialId(String languageInterstitialId) {
        this.languageInterstitialId = languageInterstitialId;
    }
}
