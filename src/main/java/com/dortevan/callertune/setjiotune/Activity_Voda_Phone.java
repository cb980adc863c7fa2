/*
 * Shows a screen with a single button that leads to Activity_Voda_Privacy, and fills the screen
 * with ads when a network connection exists and AdConfig.showAds is set. onCreate adds an AdMob
 * banner when admobEnabled is true. It then reads the first entry of Splash_Screen.adConfigs to
 * choose between an AdMob native app-install ad plus an interstitial ("admob") and a Facebook
 * Audience Network native ad ("fb"). The button click checks the same flags: a loaded AdMob
 * interstitial is shown, and its close callback does the navigation and requests the next
 * interstitial, while every other path starts the privacy activity directly.
 */
package com.dortevan.callertune.setjiotune;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Voda_Phone extends AppCompatActivity {
    /**
     * Container and inflated unit for the Facebook native ad; both are assigned only inside that
     * ad's onAdLoaded callback, so they stay null until an ad arrives.
     */
    LinearLayout adContainer;
    LinearLayout adUnitView;
    private Button phoneNumberButton;
    /**
     * Created in onCreate on the fb path only; onAdLoaded compares the delivered ad against this
     * field so that only the current instance gets rendered.
     */
    NativeAd nativeAd;
    /**
     * Created only on the admob path of onCreate and null on every other path, which is why the
     * click handler tests it for null before calling isLoaded.
     */
    private InterstitialAd interstitialAd;

    /**
     * Requests a new ad into interstitialAd, which must already exist and have its ad unit id set.
     * It is called once after setup and again from onAdClosed, so a fresh ad can be ready for the
     * next click after one is shown. The request also registers the given device id as a test
     * device.
     */
    final void loadInterstitialAd() {
        // Placeholder test device id
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        this.interstitialAd.loadAd(adRequest);
    }

    /**
     * Returns true only when an active network exists and reports both available and connected;
     * with no active network getActiveNetworkInfo gives null and the result stays false. A network
     * that is available but still connecting also gives false. Any exception from the system
     * service is caught and treated as offline.
     */
    public final boolean isNetworkAvailable() {
        boolean available = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                available = true;
            }
            return available;
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, since the banner container, native
        // ad placeholders and the button are all looked up in it.
        setContentView(R.layout.activity_phone_);
        // When offline or when showAds is false, no ad of any kind loads, but the button wiring
        // further down still runs in every case.
        if (isNetworkAvailable() && AdConfig.showAds) {
            if (AdConfig.showAds) {
                // Any exception while building or attaching the banner is caught and ignored, so
                // the native ad and button setup still continue.
                try {
                    if (AdConfig.admobEnabled) {
                        AdView adView = new AdView(getApplicationContext());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(AdSize.BANNER);
                        adView.loadAd(adRequest);
                        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.l_adview);
                        linearLayout.addView(adView);
                    }
                } catch (Exception e) {
                }
            }
            // The network is chosen from the first entry in Splash_Screen.adConfigs. A value other
            // than "admob" or "fb" loads no native ad and creates no interstitial, leaving
            // interstitialAd null.
            if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                MobileAds.initialize(this, AdConfig.admobAppId);
                AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.nativeAdUnitId);
                // Runs when an app-install ad arrives. The admob_big_native layout is inflated
                // without a parent, each child view looked up by id is passed to the ad view, and
                // then the ad's headline, body, call to action and icon are copied into those
                // views.
                builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public final void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        FrameLayout frameLayout = (FrameLayout) Activity_Voda_Phone.this.findViewById(R.id.fl_adplaceholder);
                        NativeAppInstallAdView adView2 = (NativeAppInstallAdView) Activity_Voda_Phone.this.getLayoutInflater().inflate(R.layout.admob_big_native, null);
                        adView2.a(adView2.findViewById(R.id.appinstall_headline));
                        adView2.g(adView2.findViewById(R.id.appinstall_image));
                        adView2.d(adView2.findViewById(R.id.appinstall_body));
                        adView2.b(adView2.findViewById(R.id.appinstall_call_to_action));
                        adView2.c(adView2.findViewById(R.id.appinstall_app_icon));
                        adView2.f(adView2.findViewById(R.id.appinstall_price));
                        adView2.h(adView2.findViewById(R.id.appinstall_stars));
                        adView2.e(adView2.findViewById(R.id.appinstall_store));
                        ((TextView) adView2.a()).setText(nativeAppInstallAd.getHeadline());
                        ((TextView) adView2.d()).setText(nativeAppInstallAd.getBody());
                        ((Button) adView2.b()).setText(nativeAppInstallAd.getCallToAction());
                        ((ImageView) adView2.c()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
                        // Only the first image is shown; with an empty list the image view keeps
                        // whatever the layout gives it.
                        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd.getImages();
                        if (images.size() > 0) {
                            ((ImageView) adView2.g()).setImageDrawable(images.get(0).getDrawable());
                        }
                        // Missing optional assets are hidden with INVISIBLE rather than
                        // removed, so the layout keeps their space.
                        if (nativeAppInstallAd.getPrice() == null) {
                            adView2.f().setVisibility(View.INVISIBLE);
                        } else {
                            adView2.f().setVisibility(View.VISIBLE);
                            ((TextView) adView2.f()).setText(nativeAppInstallAd.getPrice());
                        }
                        if (nativeAppInstallAd.getStore() == null) {
                            adView2.e().setVisibility(View.INVISIBLE);
                        } else {
                            adView2.e().setVisibility(View.VISIBLE);
                            ((TextView) adView2.e()).setText(nativeAppInstallAd.getStore());
                        }
                        // getStarRating returns a Double, so null means no rating, and floatValue
                        // is only reached on the non-null branch.
                        if (nativeAppInstallAd.getStarRating() == null) {
                            adView2.h().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView2.h()).setRating(nativeAppInstallAd.getStarRating().floatValue());
                            adView2.h().setVisibility(View.VISIBLE);
                        }
                        // The ad is attached only after every asset view is filled. removeAllViews
                        // then clears any earlier ad, so the placeholder holds at most one ad view
                        // after each load.
                        adView2.setNativeAd(nativeAppInstallAd);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView2);
                    }
                });
                // Load failures are ignored, so on failure the placeholder keeps whatever the
                // layout defines.
                builder.withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(int i) {
                    }
                }).build().loadAd(new AdRequest.Builder().build());
                // The interstitial object is created whenever this branch runs. It gets an ad unit
                // id and is loaded only when showAds and admobEnabled are both true; otherwise it
                // never loads and isLoaded stays false when the button is clicked.
                this.interstitialAd = new InterstitialAd(this);
                if (AdConfig.showAds) {
                    try {
                        if (AdConfig.admobEnabled) {
                            this.interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
                            this.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public final void onAdLoaded() {
                                }

                                // Navigation for the interstitial path happens here rather than in
                                // the click handler. Once the user closes the ad, the privacy
                                // screen starts and the next interstitial is requested at once.
                                @Override
                                public final void onAdClosed() {
                                    Intent registerIntent = new Intent(Activity_Voda_Phone.this, Activity_Voda_Privacy.class);
                                    Activity_Voda_Phone.this.startActivity(registerIntent);
                                    Activity_Voda_Phone.this.loadInterstitialAd();
                                }
                            });
                            // The first load happens right after the listener is attached, so the
                            // listener is in place before any load result comes back.
                            loadInterstitialAd();
                        }
                    } catch (Exception e2) {
                    }
                }
            } else if (Splash_Screen.adConfigs.get(0).adNetwork.equals("fb")) {
                // Uses the placement id from the same first config entry that chose this network.
                this.nativeAd = new NativeAd(this, Splash_Screen.adConfigs.get(0).nativePlacementId);
                this.nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public final void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public final void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public final void onAdLoaded(Ad ad) {
                        // Ignores callbacks for any ad other than the one currently held in
                        // nativeAd, including the case where the field is null.
                        if (Activity_Voda_Phone.this.nativeAd == null || Activity_Voda_Phone.this.nativeAd != ad) {
                            return;
                        }
                        NativeAd currentNativeAd = Activity_Voda_Phone.this.nativeAd;
                        // Clears any earlier view registration of this ad before binding it to a
                        // newly inflated unit.
                        currentNativeAd.unregisterView();
                        Activity_Voda_Phone.this.adContainer = (LinearLayout) Activity_Voda_Phone.this.findViewById(R.id.native_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(Activity_Voda_Phone.this.getApplicationContext());
                        // Inflated with attachToRoot false and then added explicitly, so each load
                        // appends another unit to native_ad_container rather than replacing one.
                        Activity_Voda_Phone.this.adUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, Activity_Voda_Phone.this.adContainer, false);
                        Activity_Voda_Phone.this.adContainer.addView(Activity_Voda_Phone.this.adUnitView);
                        LinearLayout adChoicesContainer = (LinearLayout) Activity_Voda_Phone.this.findViewById(R.id.native_ad_container);
                        AdChoicesView adChoicesView = new AdChoicesView(Activity_Voda_Phone.this.getApplicationContext(), currentNativeAd, true);
                        // The AdChoices view goes in at index 0 of the same container, placing it
                        // before the ad unit.
                        adChoicesContainer.addView(adChoicesView, 0);
                        // These lookups search the whole activity window; the ids come from the
                        // fb_ad_unit layout just added to the container.
                        AdIconView nativeAdIcon = (AdIconView) Activity_Voda_Phone.this.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = (TextView) Activity_Voda_Phone.this.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = (MediaView) Activity_Voda_Phone.this.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = (TextView) Activity_Voda_Phone.this.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = (TextView) Activity_Voda_Phone.this.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = (TextView) Activity_Voda_Phone.this.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = (Button) Activity_Voda_Phone.this.findViewById(R.id.native_ad_call_to_action);
                        nativeAdTitle.setText(currentNativeAd.getAdvertiserName());
                        nativeAdBody.setText(currentNativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(currentNativeAd.getAdSocialContext());
                        // The call-to-action button is hidden with INVISIBLE when the ad has none,
                        // which keeps its space in the layout.
                        nativeAdCallToAction.setVisibility(currentNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(currentNativeAd.getAdCallToAction());
                        sponsoredLabel.setText(currentNativeAd.getSponsoredTranslation());
                        // Only the title and call-to-action are listed as click targets; the unit,
                        // media view and icon view are passed separately to
                        // registerViewForInteraction.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        currentNativeAd.registerViewForInteraction(Activity_Voda_Phone.this.adUnitView, nativeAdMedia, nativeAdIcon, clickableViews);
                    }

                    @Override
                    public final void onAdClicked(Ad ad) {
                    }

                    @Override
                    public final void onLoggingImpression(Ad ad) {
                    }
                });
                this.nativeAd.loadAd();
            }
        }
        // The button is wired whether or not any ads were set up above.
        this.phoneNumberButton = (Button) findViewById(R.id.ph_no);
        this.phoneNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent fmnIntent;
                // When offline, all ad logic is skipped and the privacy screen opens directly.
                if (!Activity_Voda_Phone.this.isNetworkAvailable()) {
                    fmnIntent = new Intent(Activity_Voda_Phone.this, Activity_Voda_Privacy.class);
                    Activity_Voda_Phone.this.startActivity(fmnIntent);
                    return;
                }
                if (AdConfig.showAds) {
                    if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                        if (AdConfig.admobEnabled) {
                            // With a loaded interstitial it is shown and navigation waits for
                            // onAdClosed. If the field is null or the ad has not finished loading,
                            // the privacy screen opens at once, so a click never stalls.
                            if (Activity_Voda_Phone.this.interstitialAd != null && Activity_Voda_Phone.this.interstitialAd.isLoaded()) {
                                Activity_Voda_Phone.this.interstitialAd.show();
                            } else {
                                fmnIntent = new Intent(Activity_Voda_Phone.this, Activity_Voda_Privacy.class);
                                Activity_Voda_Phone.this.startActivity(fmnIntent);
                            }
                        } else {
                            fmnIntent = new Intent(Activity_Voda_Phone.this, Activity_Voda_Privacy.class);
                            Activity_Voda_Phone.this.startActivity(fmnIntent);
                        }
                    } else {
                        fmnIntent = new Intent(Activity_Voda_Phone.this, Activity_Voda_Privacy.class);
                        Activity_Voda_Phone.this.startActivity(fmnIntent);
                    }
                    // Only the fb network goes on to call MyApplication.showLanguageInterstitial,
                    // and it does so after the privacy activity has already been started; admob
                    // and any other network return here.
                    if (Splash_Screen.adConfigs == null || !Splash_Screen.adConfigs.get(0).adNetwork.equals("fb")) {
                        return;
                    }
                    MyApplication.showLanguageInterstitial();
                } else {
                    // With ads turned off, the button simply opens the privacy screen.
                    fmnIntent = new Intent(Activity_Voda_Phone.this, Activity_Voda_Privacy.class);
                    Activity_Voda_Phone.this.startActivity(fmnIntent);
                }
            }
        });
    }

    /**
     * Back finishes this activity explicitly, which returns to the previous activity on the back
     * stack, if there is one.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
