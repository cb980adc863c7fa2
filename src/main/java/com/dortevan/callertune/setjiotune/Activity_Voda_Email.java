/*
 * Shows the email step screen with optional ads and a button that leads on to Activity_Voda_Phone.
 * When a network is up and AdConfig.showAds is set, onCreate adds an AdMob banner if enabled, then
 * asks for one native ad from the network named by the first entry of Splash_Screen.adConfigs. The
 * ad's listener fills a placeholder through populateAppInstallAdView for AdMob or inflateAd for
 * Facebook. The button either shows the shared interstitial from MyApplication and records the
 * step there, or opens the phone screen directly.
 */
package com.dortevan.callertune.setjiotune;

import android.annotation.SuppressLint;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Voda_Email extends AppCompatActivity {
    private ImageView imageView = null;
    private TextView textView = null;
    private Button emailButton;

    /**
     * Set only by inflateAd, once a Facebook native ad has loaded; null until then.
     */
    LinearLayout nativeAdContainer;
    LinearLayout fbAdUnit;
    /**
     * The Facebook ad this activity asked for; onAdLoaded compares against it by identity, so it
     * must be assigned before loadAd is called.
     */
    NativeAd nativeAd;

    /**
     * Counts the device as online only when an active network exists and reports both available
     * and connected; any exception, such as a missing system service, yields false.
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo currentNetworkInfo = cm.getActiveNetworkInfo();

            return currentNetworkInfo != null && currentNetworkInfo.isAvailable() && currentNetworkInfo.isConnected();
        } catch (Exception e) {
            // The message is read and discarded, so failures are silent.
            e.getMessage();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_);

        // Without a network or with ads turned off, no ad code runs and only the email button is
        // wired up.
        if (isNetworkAvailable() && AdConfig.showAds) {

            if(AdConfig.showAds)
            {
                // Any exception while building or attaching the banner is swallowed, so the screen
                // just shows no banner.
                try {
                    if(AdConfig.admobEnabled)
                    {
                        // The banner is built in code and appended to l_adview, so the layout
                        // needs that LinearLayout.
                        AdView adView = new AdView(getApplicationContext());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(AdSize.BANNER);
                        adView.loadAd(adRequest);

                        LinearLayout l_adview=findViewById(R.id.l_adview);
                        l_adview.addView(adView);
                    }
                }catch (Exception e){}
            }

            // Needs at least one entry in Splash_Screen.adConfigs; any value other than "admob" or
            // "fb" requests no native ad.
            if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")){

                // The SDK is initialized here with the app id before the loader is built and the
                // request sent.
                MobileAds.initialize(Activity_Voda_Email.this, AdConfig.admobAppId);

                AdLoader.Builder builder = new AdLoader.Builder(Activity_Voda_Email.this, AdConfig.nativeAdUnitId);

                // Only the app-install format is registered, so the loader delivers ads of that
                // kind alone.
                builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public final void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder);
                        @SuppressLint("InflateParams")
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                                .inflate(R.layout.admob_big_native, null);
                        populateAppInstallAdView(appInstallAd, adView);
                        // Old children are cleared first so the placeholder holds one ad even if
                        // the callback fires again.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });

                AdRequest adRequest2 = new AdRequest.Builder().build();

                // The failure callback is empty, so a failed load leaves fl_adplaceholder as the
                // layout defined it.
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                }).build();

                adLoader.loadAd(adRequest2);

            }
            else  if (Splash_Screen.adConfigs.get(0).adNetwork.equals("fb")){
                // Request an ad
                nativeAd = new NativeAd(Activity_Voda_Email.this, Splash_Screen.adConfigs.get(0).nativePlacementId);
                // All callbacks but onAdLoaded are no-ops; a load error leaves native_ad_container
                // untouched.
                nativeAd.setAdListener(new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Only show the ad that this activity requested
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }
                        // Inflate Native Ad into Container
                        inflateAd(nativeAd);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                });

                nativeAd.loadAd();

            }

        }

        emailButton = (Button) findViewById(R.id.email_btn);

        emailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the shared interstitial is ready, it is shown and phoneStep is set to 3 with
                // this activity stored as the context; this branch does not start
                // Activity_Voda_Phone itself.
                if (MyApplication.phoneInterstitialAd != null && MyApplication.phoneInterstitialAd.isAdLoaded()) {
                    MyApplication.phoneInterstitialAd.show();
                    MyApplication.phoneStep = 3;
                    MyApplication.phoneActivityContext = Activity_Voda_Email.this;

                } else {
                    // No interstitial ready, so the phone screen opens at once.
                    Intent intent = new Intent(Activity_Voda_Email.this, Activity_Voda_Phone.class);
                    startActivity(intent);
                }
            }
        });

    }
    /**
     * Builds the Facebook native ad view from fb_ad_unit and binds the ad's text and media to it.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Unregisters any views from an earlier registration so the ad can be registered again at
        // the end of this method.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        fbAdUnit = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        // Inflated with attachToRoot false and then added, so the unit gets the container's layout
        // params and is attached before the lookups below.
        nativeAdContainer.addView(fbAdUnit);

        // Create native UI using the ad metadata.
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
        LinearLayout adChoicesContainer = (LinearLayout)findViewById(R.id.native_ad_container);
        // The AdChoices view goes in at index 0, so it sits above the ad unit in the same
        // container.
        adChoicesContainer.addView(adChoicesView, 0);

        // These lookups go through the activity, so they find the ids inside fbAdUnit because it
        // is already attached.
        AdIconView nativeAdIcon = (AdIconView) findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the media and icon views
        // are handed over separately for the SDK to fill.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                fbAdUnit,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @SuppressLint("SetTextI18n")
    private void populateAppInstallAdView(NativeAppInstallAd nativeAd, NativeAppInstallAdView adView) {
        // Each view of admob_big_native is found by id and passed to a one-letter method of the ad
        // view before its content is set.
        adView.a(adView.findViewById(R.id.appinstall_headline));
        adView.g(adView.findViewById(R.id.appinstall_image));
        adView.d(adView.findViewById(R.id.appinstall_body));
        adView.b(adView.findViewById(R.id.appinstall_call_to_action));
        adView.c(adView.findViewById(R.id.appinstall_app_icon));
        adView.f(adView.findViewById(R.id.appinstall_price));
        adView.h(adView.findViewById(R.id.appinstall_stars));
        adView.e(adView.findViewById(R.id.appinstall_store));


        ((TextView) adView.a()).setText(nativeAd.getHeadline());
        ((TextView) adView.d()).setText(nativeAd.getBody());
        ((Button) adView.b()).setText(nativeAd.getCallToAction());
        ((ImageView) adView.c()).setImageDrawable(nativeAd.getIcon().getDrawable());
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAd.getImages();
        // Only the first image is shown; with an empty list the image view keeps its layout
        // content.
        if (images.size() > 0) {
            ((ImageView) adView.g()).setImageDrawable(images.get(0).getDrawable());
        }


        // Price, store and rating are optional: each is hidden with INVISIBLE when null, keeping
        // its space, and filled and shown otherwise.
        if (nativeAd.getPrice() == null) {
            adView.f().setVisibility(View.INVISIBLE);
        } else {
            adView.f().setVisibility(View.VISIBLE);
            ((TextView) adView.f()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.e().setVisibility(View.INVISIBLE);
        } else {
            adView.e().setVisibility(View.VISIBLE);
            ((TextView) adView.e()).setText(nativeAd.getStore());
        }

        // A rating such as 4.5 is converted with floatValue before being set on the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.h().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.h()).setRating(nativeAd.getStarRating().floatValue());
            adView.h().setVisibility(View.VISIBLE);
        }

        // Called last, after all asset views are filled in.
        adView.setNativeAd(nativeAd);

    }



    /**
     * Ends only this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


}
