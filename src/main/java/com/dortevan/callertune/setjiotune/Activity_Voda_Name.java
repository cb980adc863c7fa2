/*
 * Shows the name step, which leads to Activity_Voda_Email, and adds ads to it when the device is
 * online and AdConfig.showAds is set. onCreate adds a banner, then picks the native network from
 * the first Splash_Screen.adConfigs entry. In the "admob" case it also creates an interstitial
 * whose onAdClosed opens the email screen and starts loading the next one. The name button shows
 * that interstitial when it is loaded and otherwise opens the email screen directly; in the "fb"
 * case it also calls MyApplication.showPhoneInterstitial. loadInterstitialAd needs interstitialAd
 * to exist, and only the admob path creates it.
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

public class Activity_Voda_Name extends AppCompatActivity
{
    /**
     * Stays null unless onCreate takes the online, showAds, "admob" path; the button checks for
     * null before using it.
     */
    private InterstitialAd interstitialAd;
    private Button nameButton;
    LinearLayout nativeAdContainer;
    LinearLayout adUnitView;
    NativeAd nativeAd;

    /**
     * Builds a fresh request and loads it into interstitialAd; it is called once from onCreate and
     * again from onAdClosed, so each closed ad is followed by a new load. It needs interstitialAd
     * to be created first, or the call throws a NullPointerException.
     */
    final void loadInterstitialAd() {
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Returns true only for a non-null active network that is both available and connected, and
     * false if the lookup throws.
     */
    public final boolean isNetworkAvailable()
    {
        boolean result = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected())
            {
                result = true;
            }
        }
        catch (Exception e)
        {
            e.getMessage();
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_name_);
        // All ad setup here (banner, native ad and interstitial) is skipped when offline or when
        // showAds is false; the button listener below is still installed either way.
        if (isNetworkAvailable() && AdConfig.showAds) {
            if (AdConfig.showAds) {
                try {
                    // The banner also needs admobEnabled; exceptions while adding it are
                    // swallowed, so the native ad setup that follows still runs.
                    if (AdConfig.admobEnabled) {
                        AdView adView = new AdView(getApplicationContext());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(AdSize.BANNER);
                        adView.loadAd(adRequest);
                        ((LinearLayout) findViewById(R.id.l_adview)).addView(adView);
                    }
                } catch (Exception x) {
                }
            }
            // Only the first adConfigs entry chooses the network; any other value loads no native
            // ad and leaves interstitialAd null.
            if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                MobileAds.initialize(Activity_Voda_Name.this, AdConfig.admobAppId);
                AdLoader.Builder builder = new AdLoader.Builder(Activity_Voda_Name.this, AdConfig.nativeAdUnitId);
                builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                                .inflate(R.layout.admob_big_native, null);

                        // Each one-letter call takes one child found by id in the freshly inflated
                        // admob_big_native layout, and they all run before the asset text is set
                        // below.
                        adView.a(adView.findViewById(R.id.appinstall_headline));
                        adView.g(adView.findViewById(R.id.appinstall_image));
                        adView.d(adView.findViewById(R.id.appinstall_body));
                        adView.b(adView.findViewById(R.id.appinstall_call_to_action));
                        adView.c(adView.findViewById(R.id.appinstall_app_icon));
                        adView.f(adView.findViewById(R.id.appinstall_price));
                        adView.h(adView.findViewById(R.id.appinstall_stars));
                        adView.e(adView.findViewById(R.id.appinstall_store));

                        ((TextView) adView.a()).setText(appInstallAd.getHeadline());
                        ((TextView) adView.d()).setText(appInstallAd.getBody());
                        ((Button) adView.b()).setText(appInstallAd.getCallToAction());
                        ((ImageView) adView.c()).setImageDrawable(appInstallAd.getIcon()
                                .getDrawable());

                        List<com.google.android.gms.ads.formats.NativeAd.Image> images = appInstallAd.getImages();
                        // An empty image list leaves the image view as inflated; otherwise only
                        // the first image is shown.
                        if (images.size() > 0) {
                            ((ImageView) adView.g())
                                    .setImageDrawable(images.get(0).getDrawable());
                        }

                        // An absent price, store or rating is hidden with INVISIBLE rather than
                        // GONE, so its space stays reserved in the layout.
                        if (appInstallAd.getPrice() == null) {
                            adView.f().setVisibility(View.INVISIBLE);
                        } else {
                            adView.f().setVisibility(View.VISIBLE);
                            ((TextView) adView.f()).setText(appInstallAd.getPrice());
                        }

                        if (appInstallAd.getStore() == null) {
                            adView.e().setVisibility(View.INVISIBLE);
                        } else {
                            adView.e().setVisibility(View.VISIBLE);
                            ((TextView) adView.e()).setText(appInstallAd.getStore());
                        }

                        if (appInstallAd.getStarRating() == null) {
                            adView.h().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView.h())
                                    .setRating(appInstallAd.getStarRating().floatValue());
                            adView.h().setVisibility(View.VISIBLE);
                        }

                        // The ad is attached to the view after its assets are filled, and
                        // removeAllViews makes a later load replace the previous ad in
                        // fl_adplaceholder instead of adding a second one.
                        adView.setNativeAd(appInstallAd);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
                // Native load failures are ignored, and the placeholder keeps its earlier content.
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
                // Created on every online "admob" path, but it gets a unit id, a listener and its
                // first load only when admobEnabled is set.
                interstitialAd = new InterstitialAd(this);
                if (AdConfig.showAds) {
                    try {
                        if (AdConfig.admobEnabled) {
                            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // On the path where the interstitial is shown, closing it is
                                    // what moves the user on to the email screen; the reload that
                                    // follows prepares an ad for a later click.
                                    Intent localIntent = new Intent(Activity_Voda_Name.this, Activity_Voda_Email.class);
                                    Activity_Voda_Name.this.startActivity(localIntent);
                                    // Prepare the next interstitial
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdLoaded() { }
                            });
                            // First load: an ad is ready at the first button press only if this
                            // request has finished by then.
                            loadInterstitialAd();
                        }
                    } catch (Exception x) {
                    }
                }
            } else if (Splash_Screen.adConfigs.get(0).adNetwork.equals("fb")) {
                nativeAd = new NativeAd(Activity_Voda_Name.this, Splash_Screen.adConfigs.get(0).nativePlacementId);
                NativeAdListener mListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ignore callbacks for any ad other than the current one
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }
                        // Unregister last ad
                        nativeAd.unregisterView();

                        // Add the Ad view into the ad container.
                        nativeAdContainer = findViewById(R.id.native_ad_container);
                        // attachToRoot false applies native_ad_container's layout params without
                        // attaching the view, so the addView below adds the unit once.
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                        // Inflate the Ad view.

                        adUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
                        nativeAdContainer.addView(adUnitView);
                        // Add the AdChoicesView
                        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
                        // adChoicesContainer is the same native_ad_container view, so index 0 puts
                        // the AdChoices view before the ad unit.
                        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                        adChoicesContainer.addView(adChoicesView, 0);

                        // Create native UI using the ad metadata.
                        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
                        // These activity-wide lookups succeed only because fb_ad_unit was added to
                        // the container above.
                        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdTitle.setText(nativeAd.getAdvertiserName());
                        nativeAdBody.setText(nativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                        // A missing call to action hides the button but keeps its space, and its
                        // text is still set.
                        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                        // Create a list of clickable views
                        List<View> clickableViews = new ArrayList<>();
                        // Only the title and the call-to-action button respond to clicks on the
                        // ad.
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Register the views for interaction with the native ad
                        nativeAd.registerViewForInteraction(
                                adUnitView, nativeAdMedia, nativeAdIcon, clickableViews);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                // The listener is set before loadAd, so this request's callbacks reach it.
                nativeAd.setAdListener(mListener);
                nativeAd.loadAd();
            }
        }

        this.nameButton = (Button)findViewById(R.id.name_btn);
        this.nameButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                // Each branch below opens Activity_Voda_Email directly, except the one that shows
                // a loaded interstitial.
                if (isNetworkAvailable()) {
                    if (AdConfig.showAds) {
                        if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                            if (AdConfig.admobEnabled) {
                                // When interstitialAd.isLoaded() returns true, the email screen is not
                                // started here. On that path, the only other place that starts it
                                // is onAdClosed.
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    Intent localIntent = new Intent(Activity_Voda_Name.this, Activity_Voda_Email.class);
                                    Activity_Voda_Name.this.startActivity(localIntent);
                                }
                            } else {
                                Intent localIntent = new Intent(Activity_Voda_Name.this, Activity_Voda_Email.class);
                                Activity_Voda_Name.this.startActivity(localIntent);
                            }
                        } else {
                            Intent localIntent = new Intent(Activity_Voda_Name.this, Activity_Voda_Email.class);
                            Activity_Voda_Name.this.startActivity(localIntent);
                        }
                        // For "fb", the else branch above has already started the email screen, so
                        // showPhoneInterstitial is called after startActivity.
                        if (Splash_Screen.adConfigs != null && Splash_Screen.adConfigs.get(0).adNetwork.equals("fb")) {
                            MyApplication.showPhoneInterstitial();
                        }
                    } else {
                        Intent localIntent = new Intent(Activity_Voda_Name.this, Activity_Voda_Email.class);
                        Activity_Voda_Name.this.startActivity(localIntent);
                    }
                } else {
                    Intent localIntent = new Intent(Activity_Voda_Name.this, Activity_Voda_Email.class);
                    Activity_Voda_Name.this.startActivity(localIntent);
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // BACK closes this screen at once, with no confirmation, and returns to whatever activity
        // is beneath it in the task.
        finish();
    }
}
