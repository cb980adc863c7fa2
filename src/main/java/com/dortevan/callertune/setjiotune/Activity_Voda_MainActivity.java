/*
 * Shows the first screen of a flow that leads to Activity_Voda_Name, and fills it with ads once
 * the network is up. When isNetworkAvailable reports a connection, onCreate asks MyApplication to
 * fetch ads. Only the onAdsLoaded callback adds a banner and a native ad, and it picks the native
 * network from the adNetwork of the first Splash_Screen.adConfigs entry. The main button either
 * shows MyApplication's shared interstitial, recording this activity and step 2 in MyApplication's
 * static fields, or opens Activity_Voda_Name directly. While online, BACK opens
 * TapToStartActivity; while offline, it needs a double press within two seconds to leave.
 */
package com.dortevan.callertune.setjiotune;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class Activity_Voda_MainActivity extends AppCompatActivity {
    private ImageView headerImage = null;
    private TextView headerText = null;
    private Button mainButton;
    LinearLayout nativeAdContainer;
    LinearLayout adUnitView;
    /**
     * Holds the current native ad request for the com.facebook.ads branch; onAdLoaded compares its
     * argument with this field by reference, so callbacks for any other ad object return early.
     */
    NativeAd nativeAd;
    /**
     * Assigned from MyApplication.adItems in onAdsLoaded, so it refers to that same list object
     * rather than to a copy.
     */
    private ArrayList<MyApplication.AdItem> cachedItems;

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; if the connectivity lookup throws, the catch leaves the result false, so an error
     * reads as offline.
     */
    private boolean isNetworkAvailable() {
        boolean haveConnectedMobile = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                haveConnectedMobile = true;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return haveConnectedMobile;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_main);
        // Ads are requested only when online; offline, the screen still gets its button listener
        // below but no ad views are added.
        if (isNetworkAvailable()) {
            try {
                ((MyApplication) getApplication()).fetchAds(new MyApplication.AdLoadListener() {
                    @Override
                    public void onAdsLoaded() {
                        cachedItems = MyApplication.adItems;
                        MobileAds.initialize(getApplicationContext(), AdConfig.admobAppId);
                        // The banner needs both showAds and admobEnabled; any exception while
                        // building it, such as findViewById returning null for l_adview, is
                        // swallowed so the native ad below still gets requested.
                        if (AdConfig.showAds) {
                            try {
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
                        // Only the first adConfigs entry decides the native network; a value other
                        // than "admob" or "fb" loads no native ad. This branch runs whether or not
                        // showAds is set.
                        if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                            MobileAds.initialize(Activity_Voda_MainActivity.this, AdConfig.admobAppId);
                            AdLoader.Builder builder = new AdLoader.Builder(Activity_Voda_MainActivity.this, AdConfig.nativeAdUnitId);
                            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                @Override
                                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                                    // The inflated admob_big_native view is filled with the ad's
                                    // assets, then swapped into fl_adplaceholder.
                                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                                            .inflate(R.layout.admob_big_native, null);

                                    // Each of these eight one-letter calls receives one child
                                    // found by id in the freshly inflated layout, and they all run
                                    // before any asset text is set below.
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
                                    // Only the first image is shown; with an empty list the image
                                    // view keeps whatever the layout gives it.
                                    if (images.size() > 0) {
                                        ((ImageView) adView.g())
                                                .setImageDrawable(images.get(0).getDrawable());
                                    }

                                    // A missing price, store or rating hides its view with
                                    // INVISIBLE rather than GONE, so the space stays reserved and
                                    // the layout does not shift between ads that have these fields
                                    // and ads that lack them.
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

                                    // setNativeAd runs after all assets are filled; removeAllViews
                                    // then clears any earlier ad, so a second load replaces the
                                    // old one instead of stacking under it.
                                    adView.setNativeAd(appInstallAd);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }
                            });
                            // Load failures are ignored, so fl_adplaceholder keeps whatever it
                            // already held, which is nothing on a first failure.
                            AdLoader adLoader = builder.withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(int errorCode) {

                                }
                            }).build();
                            adLoader.loadAd(new AdRequest.Builder().build());
                        } else if (Splash_Screen.adConfigs.get(0).adNetwork.equals("fb")) {
                            nativeAd = new NativeAd(Activity_Voda_MainActivity.this, Splash_Screen.adConfigs.get(0).nativePlacementId);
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
                                    // Inflating with attachToRoot false applies
                                    // native_ad_container's layout params without attaching the
                                    // view, so the explicit addView below adds the unit exactly
                                    // once.
                                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                                    // Inflate the Ad view.

                                    adUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
                                    nativeAdContainer.addView(adUnitView);
                                    // Add the AdChoicesView
                                    LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
                                    // adChoicesContainer is the same native_ad_container view, so
                                    // inserting at index 0 places the AdChoices view ahead of the
                                    // ad unit that was just added.
                                    AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                                    adChoicesContainer.addView(adChoicesView, 0);

                                    // Create native UI using the ad metadata.
                                    AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
                                    // These lookups search the whole activity, so they find the
                                    // views inside fb_ad_unit only because that unit was added to
                                    // the container above; run before that addView, they would
                                    // return null.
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
                                    // When the ad has no call to action, the button is hidden with
                                    // INVISIBLE, yet its text is still set on the next line.
                                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                                    // Create a list of clickable views
                                    List<View> clickableViews = new ArrayList<>();
                                    // Only the title and the call-to-action button are registered
                                    // as clickable; the body, the social context and the sponsored
                                    // label are not.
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
                            // The listener is attached before loadAd, so this request's onAdLoaded
                            // reaches it.
                            nativeAd.setAdListener(mListener);
                            nativeAd.loadAd();
                        }
                    }

                    @Override
                    public void onAdsFailed() {
                    }

                });
            } catch (Exception x) {
            }
        }

        // The button is wired whether or not the device is online and whether or not any ads
        // loaded.
        mainButton = (Button) findViewById(R.id.button);
        mainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                // The interstitial is a shared MyApplication field; on this path the listener
                // starts no activity itself and only records step 2 and this activity in
                // MyApplication's static fields.
                if (MyApplication.nameInterstitialAd != null && MyApplication.nameInterstitialAd.isAdLoaded()) {
                    MyApplication.nameInterstitialAd.show();
                    MyApplication.nameStep = 2;
                    MyApplication.nameActivityContext = Activity_Voda_MainActivity.this;
                } else{
                    // Used when the shared interstitial is null or not loaded yet: go straight to
                    // the name screen.
                    Intent localIntent = new Intent(Activity_Voda_MainActivity.this, Activity_Voda_Name.class);
                    Activity_Voda_MainActivity.this.startActivity(localIntent);
                }
            }
        });
    }

    /**
     * True for two seconds after the first offline BACK press that finds no fragment to pop; a
     * second press inside that window exits.
     */
    private boolean backPressedOnce;

    @Override
    public void onBackPressed() {
        // When online, BACK always opens TapToStartActivity and never leaves or closes this
        // screen. When offline, the fragment back stack check comes first; the double-press exit below applies
        // only when that check fails.
        if (isNetworkAvailable()) {
            Intent intent = new Intent(getApplicationContext(), TapToStartActivity.class);
            startActivity(intent);
        } else {
            // Popping a fragment uses up the press without touching backPressedOnce.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                if (backPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                // Example: a press at 0 ms sets this flag and shows the toast; a second press at
                // 1500 ms reaches super.onBackPressed, while one at 2500 ms finds the flag already
                // reset and starts the cycle over.
                backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit.", Toast.LENGTH_SHORT).show();

                // Handler() binds to the looper of the calling thread, which is the UI thread
                // here, so the reset runs there 2000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }
}
