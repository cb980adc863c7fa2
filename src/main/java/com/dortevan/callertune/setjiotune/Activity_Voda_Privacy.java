/*
 * Shows a screen with a language button and a privacy button, and fills it with ads when online
 * and AdConfig.showAds is set. onCreate adds an AdMob banner when admobEnabled is true, then uses
 * the first entry of Splash_Screen.adConfigs to load either an AdMob native app-install ad or a
 * Facebook Audience Network native ad; unlike the phone screen it creates no interstitial of its
 * own. Both buttons use the application-wide languageInterstitialAd on MyApplication. When it is
 * loaded, they show it, record a step number and this activity in static MyApplication fields, and
 * return without navigating. Otherwise the language button opens Activity_Voda_Language and the
 * privacy button opens the policy page through an ACTION_VIEW intent.
 */
package com.dortevan.callertune.setjiotune;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Voda_Privacy extends AppCompatActivity {
    /**
     * Set only inside the Facebook native ad's onAdLoaded callback, so both stay null until an ad
     * arrives.
     */
    LinearLayout adContainer;
    LinearLayout adUnitView;
    /**
     * Created on the fb path only; onAdLoaded renders only when the delivered ad is this same
     * instance.
     */
    NativeAd nativeAd;
    private Button languageButton;
    private Button privacyButton;

    /**
     * Same check as on the phone screen: true only with an active network that is both available
     * and connected. A null network info, a network that is still connecting, or any exception
     * gives false.
     */
    private boolean isNetworkAvailable() {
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
        // The layout must be set before the lookups below for the banner container, ad
        // placeholders and both buttons.
        setContentView(R.layout.activity_privacy);
        // When offline or with showAds false, nothing ad-related loads, but both button listeners
        // further down are still attached.
        if (isNetworkAvailable() && AdConfig.showAds) {
            if (AdConfig.showAds) {
                // Banner setup errors are caught and ignored, so the native ad and buttons are
                // still set up.
                try {
                    if (AdConfig.admobEnabled) {
                        AdView mAdView2 = new AdView(getApplicationContext());
                        AdRequest adRequest2 = new AdRequest.Builder().build();
                        mAdView2.setAdUnitId(AdConfig.bannerAdUnitId);
                        mAdView2.setAdSize(AdSize.BANNER);
                        mAdView2.loadAd(adRequest2);
                        LinearLayout l_adview = (LinearLayout) findViewById(R.id.l_adview);
                        l_adview.addView(mAdView2);
                    }
                } catch (Exception e) {
                }
            }
            // The first config entry picks the network; any value other than "admob" or "fb" loads
            // no native ad here.
            if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                MobileAds.initialize(this, AdConfig.admobAppId);
                AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.nativeAdUnitId);
                // On arrival, the admob_big_native layout is inflated without a parent, its child
                // views are looked up by id and passed to the ad view, and then headline, body,
                // call to action and icon are copied in.
                builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public final void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        FrameLayout frameLayout = (FrameLayout) Activity_Voda_Privacy.this.findViewById(R.id.fl_adplaceholder);
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) Activity_Voda_Privacy.this.getLayoutInflater().inflate(R.layout.admob_big_native, null);
                        adView.a(adView.findViewById(R.id.appinstall_headline));
                        adView.g(adView.findViewById(R.id.appinstall_image));
                        adView.d(adView.findViewById(R.id.appinstall_body));
                        adView.b(adView.findViewById(R.id.appinstall_call_to_action));
                        adView.c(adView.findViewById(R.id.appinstall_app_icon));
                        adView.f(adView.findViewById(R.id.appinstall_price));
                        adView.h(adView.findViewById(R.id.appinstall_stars));
                        adView.e(adView.findViewById(R.id.appinstall_store));
                        ((TextView) adView.a()).setText(nativeAppInstallAd.getHeadline());
                        ((TextView) adView.d()).setText(nativeAppInstallAd.getBody());
                        ((Button) adView.b()).setText(nativeAppInstallAd.getCallToAction());
                        ((ImageView) adView.c()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
                        // Only the first image is used; an empty list leaves the image view as the
                        // layout defines it.
                        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd.getImages();
                        if (images.size() > 0) {
                            ((ImageView) adView.g()).setImageDrawable(images.get(0).getDrawable());
                        }
                        // INVISIBLE hides a missing price, store or rating while keeping its
                        // space.
                        if (nativeAppInstallAd.getPrice() == null) {
                            adView.f().setVisibility(View.INVISIBLE);
                        } else {
                            adView.f().setVisibility(View.VISIBLE);
                            ((TextView) adView.f()).setText(nativeAppInstallAd.getPrice());
                        }
                        if (nativeAppInstallAd.getStore() == null) {
                            adView.e().setVisibility(View.INVISIBLE);
                        } else {
                            adView.e().setVisibility(View.VISIBLE);
                            ((TextView) adView.e()).setText(nativeAppInstallAd.getStore());
                        }
                        // A null Double means no rating, and floatValue is called only when a
                        // value is present.
                        if (nativeAppInstallAd.getStarRating() == null) {
                            adView.h().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView.h()).setRating(nativeAppInstallAd.getStarRating().floatValue());
                            adView.h().setVisibility(View.VISIBLE);
                        }
                        // The ad is attached after all assets are set, and removeAllViews keeps
                        // the placeholder at one ad view per load.
                        adView.setNativeAd(nativeAppInstallAd);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
                // Load failures are ignored and leave the placeholder unchanged.
                builder.withAdListener(new AdListener() {
                    @Override
                    public final void onAdFailedToLoad(int i) {
                    }
                }).build().loadAd(new AdRequest.Builder().build());
            } else if (Splash_Screen.adConfigs.get(0).adNetwork.equals("fb")) {
                // Placement id taken from the same first config entry.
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
                        // Skips callbacks for any ad that is not the instance stored in nativeAd.
                        if (Activity_Voda_Privacy.this.nativeAd == null || Activity_Voda_Privacy.this.nativeAd != ad) {
                            return;
                        }
                        NativeAd currentNativeAd = Activity_Voda_Privacy.this.nativeAd;
                        // Drops any previous view binding before the ad is registered against a
                        // new unit.
                        currentNativeAd.unregisterView();
                        Activity_Voda_Privacy.this.adContainer = (LinearLayout) Activity_Voda_Privacy.this.findViewById(R.id.native_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(Activity_Voda_Privacy.this.getApplicationContext());
                        // Inflated with attachToRoot false and added by hand; each successful load
                        // appends one more unit to the container.
                        Activity_Voda_Privacy.this.adUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, Activity_Voda_Privacy.this.adContainer, false);
                        Activity_Voda_Privacy.this.adContainer.addView(Activity_Voda_Privacy.this.adUnitView);
                        LinearLayout adChoicesContainer = (LinearLayout) Activity_Voda_Privacy.this.findViewById(R.id.native_ad_container);
                        AdChoicesView adChoicesView = new AdChoicesView(Activity_Voda_Privacy.this.getApplicationContext(), currentNativeAd, true);
                        // Index 0 puts the AdChoices view first in native_ad_container, ahead of
                        // the ad unit.
                        adChoicesContainer.addView(adChoicesView, 0);
                        // The lookups search the whole window and find the views from the
                        // fb_ad_unit layout added above.
                        AdIconView nativeAdIcon = (AdIconView) Activity_Voda_Privacy.this.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = (TextView) Activity_Voda_Privacy.this.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = (MediaView) Activity_Voda_Privacy.this.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = (TextView) Activity_Voda_Privacy.this.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = (TextView) Activity_Voda_Privacy.this.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = (TextView) Activity_Voda_Privacy.this.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = (Button) Activity_Voda_Privacy.this.findViewById(R.id.native_ad_call_to_action);
                        nativeAdTitle.setText(currentNativeAd.getAdvertiserName());
                        nativeAdBody.setText(currentNativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(currentNativeAd.getAdSocialContext());
                        // With no call to action the button turns INVISIBLE and keeps its space.
                        nativeAdCallToAction.setVisibility(currentNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(currentNativeAd.getAdCallToAction());
                        sponsoredLabel.setText(currentNativeAd.getSponsoredTranslation());
                        // Only the title and call-to-action are passed as click targets, alongside
                        // the unit, media and icon views.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        currentNativeAd.registerViewForInteraction(Activity_Voda_Privacy.this.adUnitView, nativeAdMedia, nativeAdIcon, clickableViews);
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
        // Both buttons are wired in every case, ads or not.
        this.languageButton = (Button) findViewById(R.id.lnguag);
        this.privacyButton = (Button) findViewById(R.id.privacy);
        this.languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // When the shared ad is loaded, it is shown instead of navigating. Step 4 and this
                // activity are stored in MyApplication's static fields. When the ad is null or not
                // loaded, the language screen opens directly.
                if (MyApplication.languageInterstitialAd != null && MyApplication.languageInterstitialAd.isAdLoaded()) {
                    MyApplication.languageInterstitialAd.show();
                    MyApplication.languageStep = 4;
                    MyApplication.languageActivityContext = Activity_Voda_Privacy.this;
                    return;
                }
                Intent intent = new Intent(Activity_Voda_Privacy.this, Activity_Voda_Language.class);
                Activity_Voda_Privacy.this.startActivity(intent);
            }
        });
        this.privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Same pattern as the language button, but storing step 5, so the value left in
                // MyApplication.languageStep differs between the two buttons (4 versus 5).
                if (MyApplication.languageInterstitialAd != null && MyApplication.languageInterstitialAd.isAdLoaded()) {
                    MyApplication.languageInterstitialAd.show();
                    MyApplication.languageStep = 5;
                    MyApplication.languageActivityContext = Activity_Voda_Privacy.this;
                    return;
                }
                // Without a loaded ad, the policy page opens through a VIEW intent, given by its
                // action string, and the system picks an app that handles the web address.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://app-policy.example/privacy-policy.html"));
                Activity_Voda_Privacy.this.startActivity(intent);
            }
        });
    }

    /**
     * Back finishes this activity explicitly, returning to the previous activity on the back
     * stack, if any.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
