/*
 * Shows a screen of twelve language buttons, and every tap ends the activity, sometimes after a
 * full-screen interstitial ad. In onCreate, when a network is connected and AdConfig.showAds is
 * set, it fills six banner slots with AdMob banners. It then reads the ad network from the first
 * Splash_Screen.adConfigs entry: "admob" loads a native app-install ad and an interstitial, and
 * "fb" loads a Facebook native ad. Buttons 1, 4, 5, 8, 9 and 12 store an index 1 to 6 in
 * selectedLanguageIndex and show the interstitial if it has loaded; the ad's close callback then
 * finishes the activity. The other six buttons and the back key finish at once.
 */
package com.dortevan.callertune.setjiotune;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class Activity_Voda_Language extends AppCompatActivity {
    /**
     * Each field is bound in onCreate to the layout ids lng_1 to lng_12 in the same order, so
     * languageButton1 is lng_1.
     */
    private Button languageButton1;
    private Button languageButton2;
    private Button languageButton3;
    private Button languageButton4;
    private Button languageButton5;
    private Button languageButton6;
    private Button languageButton7;
    private Button languageButton8;
    private Button languageButton9;
    private Button languageButton10;
    private Button languageButton11;
    private Button languageButton12;
    /**
     * Holds 0 until one of the six ad-showing buttons sets it to 1 through 6, just before the
     * interstitial is shown. The interstitial's onAdClosed reads it and finishes for any value
     * from 1 to 6.
     */
    int selectedLanguageIndex;

    /**
     * Returns true only when there is an active network that reports both available and connected.
     * A missing active network gives null and so false, and any exception thrown while querying
     * also yields false. It runs once in onCreate and again on each ad-button tap, so the answer
     * reflects the connection at the moment of the tap.
     */
    public final boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)getApplicationContext()
                    . getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() &&
                    activeNetworkInfo.isConnected();
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Set only in the "fb" branch. onAdLoaded compares the ad it receives against this field and
     * ignores any other ad.
     */
    NativeAd nativeAd;
    /**
     * Both layouts are assigned only inside the Facebook onAdLoaded callback, so they stay null
     * until an ad arrives.
     */
    LinearLayout nativeAdContainer;
    LinearLayout nativeAdView;


    /**
     * Created only in the "admob" branch of onCreate. With no network or ads off at creation it
     * stays null, which is why every click handler checks it for null before calling isLoaded().
     */
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, because every banner slot, ad placeholder and
        // button is looked up in this layout.
        setContentView(R.layout.activity_language);

        // Gates all ad loading. Without a connection or with showAds off, no banners, native ad or
        // interstitial are requested, and only the buttons are wired.
        if (isNetworkAvailable() && AdConfig.showAds) {

            if (AdConfig.showAds) {
                try {
                    // Each banner block builds a fresh AdView on the application context with the
                    // shared bannerAdUnitId and BANNER size, then appends it to its own slot. Each
                    // block has its own try, so a failure such as a slot id missing from the
                    // layout (a null from findViewById) skips only that slot.
                    if (AdConfig.admobEnabled) {
                        AdView adView = new AdView(getApplicationContext());
                        AdRequest request = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(AdSize.BANNER);
                        adView.loadAd(request);
                        LinearLayout adlayout = (LinearLayout)findViewById(R.id.l_adview);
                        adlayout.addView(adView);
                    }
                } catch (Exception ignored) {
                }
                // Same steps as above, for the slot l_adview1.
                try {
                    if (AdConfig.admobEnabled) {
                        AdView adView = new AdView(getApplicationContext());
                        AdRequest request = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(AdSize.BANNER);
                        adView.loadAd(request);
                        LinearLayout adlayout = (LinearLayout)findViewById(R.id.l_adview1);
                        adlayout.addView(adView);
                    }
                } catch (Exception ignored) {
                }
                // Same steps, for the slot l_adview2.
                try {
                    if (AdConfig.admobEnabled) {
                        AdView adView = new AdView(getApplicationContext());
                        AdRequest request = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(AdSize.BANNER);
                        adView.loadAd(request);
                        LinearLayout adlayout = (LinearLayout)findViewById(R.id.l_adview2);
                        adlayout.addView(adView);
                    }
                } catch (Exception ignored) {
                }
                // Same steps, for the slot l_adview3.
                try {
                    if (AdConfig.admobEnabled) {
                        AdView adView = new AdView(getApplicationContext());
                        AdRequest request = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(AdSize.BANNER);
                        adView.loadAd(request);
                        LinearLayout adlayout = (LinearLayout)findViewById(R.id.l_adview3);
                        adlayout.addView(adView);
                    }
                } catch (Exception ignored) {
                }
                // Same steps, for the slot l_adview4.
                try {
                    if (AdConfig.admobEnabled) {
                        AdView adView = new AdView(getApplicationContext());
                        AdRequest request = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(AdSize.BANNER);
                        adView.loadAd(request);
                        LinearLayout adlayout = (LinearLayout)findViewById(R.id.l_adview4);
                        adlayout.addView(adView);
                    }
                } catch (Exception ignored) {
                }
                // Same steps, for the slot l_adview5, the sixth and last banner.
                try {
                    if (AdConfig.admobEnabled) {
                        AdView adView = new AdView(getApplicationContext());
                        AdRequest request = new AdRequest.Builder().build();
                        adView.setAdUnitId(AdConfig.bannerAdUnitId);
                        adView.setAdSize(AdSize.BANNER);
                        adView.loadAd(request);
                        LinearLayout adlayout = (LinearLayout)findViewById(R.id.l_adview5);
                        adlayout.addView(adView);
                    }
                } catch (Exception ignored) {
                }
            }

            // Reads the ad network name from the first config entry, so Splash_Screen.adConfigs
            // must hold at least one entry with a non-null adNetwork when this runs. This line is
            // outside any try block. A value other than "admob" or "fb" loads no native ad and no
            // interstitial.
            if(Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")){
                //native admob
                MobileAds.initialize(this, AdConfig.admobAppId);
                // Unlike the banners and the interstitial, this native ad unit id is written here
                // and not read from AdConfig.
                AdLoader.Builder ad = new AdLoader.Builder(this, "ca-app-pub-3940256099942544/2247696110");
                ad.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener()
                {
                    // Runs when the app-install ad arrives. It inflates admob_big_native with no
                    // parent, passes each asset view found by id to the ad view, fills in the
                    // text, icon and image, and finally swaps the result into the fl_adplaceholder
                    // frame.
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.admob_big_native, (ViewGroup) null);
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
                        ((ImageView) adView.c()).setImageDrawable(appInstallAd.getIcon().getDrawable());
                        // Only the first image is shown. An empty list leaves the image view as
                        // the layout inflated it.
                        List<com.google.android.gms.ads.formats.NativeAd.Image> images = appInstallAd.getImages();
                        if (images.size() > 0) {
                            ((ImageView) adView.g()).setImageDrawable(images.get(0).getDrawable());
                        }
                        // Price, store and star rating are optional. A null value hides the view
                        // with INVISIBLE, which keeps its space so the layout does not shift
                        // between ads.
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
                        // The rating is set before the view is made visible, so it never shows
                        // with a stale value.
                        if (appInstallAd.getStarRating() == null) {
                            adView.h().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView.h()).setRating(appInstallAd.getStarRating().floatValue());
                            adView.h().setVisibility(View.VISIBLE);
                        }
                        // Attaches the ad only after every asset view has been bound and filled,
                        // so the SDK sees the finished view.
                        adView.setNativeAd(appInstallAd);
                        // Clears the placeholder first, so the frame holds this ad view alone and
                        // not anything the layout put there.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
                // A failed native load is ignored, and the placeholder frame keeps whatever it
                // already held.
                ad.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                }).build().loadAd(new AdRequest.Builder().build());


                //intersttial admob
                interstitialAd = new InterstitialAd(this);
                if (AdConfig.showAds) {
                    try {
                        if (AdConfig.admobEnabled) {
                            // The unit id must be set before loadAd below. The listener is
                            // attached before the load so no callback is missed.
                            interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);

                            interstitialAd.setAdListener(new AdListener() {

                                @Override
                                public void onAdLoaded() {

                                }

                                @Override
                                public void onAdClosed() {
                                    // The interstitial is shown only by a button that first sets
                                    // selectedLanguageIndex to a value from 1 to 6, so in the
                                    // shown code every close ends the activity. For example,
                                    // button 8 stores 4, the ad closes, and the fourth check calls
                                    // finish().
                                    if (selectedLanguageIndex == 1) {
                                        finish();
                                    }
                                    if (selectedLanguageIndex == 2) {
                                        finish();
                                    }
                                    if (selectedLanguageIndex == 3) {
                                        finish();
                                    }
                                    if (selectedLanguageIndex == 4) {
                                        finish();
                                    }
                                    if (selectedLanguageIndex == 5) {
                                        finish();
                                    }
                                    if (selectedLanguageIndex == 6) {
                                        finish();
                                    }
                                }

                            });

                            AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
                            // Loading is asynchronous. Until it completes, isLoaded() is false,
                            // and a tap on an ad button finishes without showing anything.
                            interstitialAd.loadAd(adRequest);
                        }
                    } catch (Exception e) {
                    }
                }
            }else if(Splash_Screen.adConfigs.get(0).adNetwork.equals("fb")){
                // The placement id comes from the same first config entry that chose the network.
                nativeAd = new NativeAd(this, Splash_Screen.adConfigs.get(0).nativePlacementId);
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ignores callbacks for any ad object other than the one this activity
                        // created and still holds.
                        if (nativeAd == null || nativeAd != ad) {
                            return;
                        }

                        NativeAd currentNativeAd = nativeAd;

                        // Detaches the ad from any previously registered view before it is
                        // registered again below.
                        currentNativeAd.unregisterView();

                        nativeAdContainer = findViewById(R.id.native_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

                        // Inflated with attachToRoot false so the layout params come from the
                        // container, then added by hand on the next line.
                        nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
                        nativeAdContainer.addView(nativeAdView);

                        // The AdChoices view goes into the same native_ad_container at index 0, so
                        // it sits above the ad unit appended just before.
                        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
                        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), currentNativeAd, true);
                        adChoicesContainer.addView(adChoicesView, 0);

                        // These lookups go through the activity. They find the views inside
                        // fb_ad_unit only because that unit was added to the hierarchy above, and
                        // they depend on these ids being unique on the screen.
                        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

                        nativeAdTitle.setText(currentNativeAd.getAdvertiserName());
                        nativeAdBody.setText(currentNativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(currentNativeAd.getAdSocialContext());
                        // Hiding with INVISIBLE keeps the button's space. Its text is still set on
                        // the next line either way.
                        nativeAdCallToAction.setVisibility(currentNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(currentNativeAd.getAdCallToAction());
                        sponsoredLabel.setText(currentNativeAd.getSponsoredTranslation());

                        // Only the title and the call-to-action button respond to clicks; the body
                        // and social context do not.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Binds the inflated unit, media view and icon to the ad so the SDK can
                        // render media and track the clickable views listed above.
                        currentNativeAd.registerViewForInteraction(
                                nativeAdView,
                                nativeAdMedia,
                                nativeAdIcon,
                                clickableViews);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                // Asynchronous: the container stays empty until onAdLoaded runs, and errors are
                // ignored, so a failed load leaves it empty.
                nativeAd.loadAd();
            }
        }



        languageButton1 = findViewById(R.id.lng_1);
        languageButton2 = findViewById(R.id.lng_2);
        languageButton3 = findViewById(R.id.lng_3);
        languageButton4 = findViewById(R.id.lng_4);
        languageButton5 = findViewById(R.id.lng_5);
        languageButton6 = findViewById(R.id.lng_6);
        languageButton7 = findViewById(R.id.lng_7);
        languageButton8 = findViewById(R.id.lng_8);
        languageButton9 = findViewById(R.id.lng_9);
        languageButton10 = findViewById(R.id.lng_10);
        languageButton11 = findViewById(R.id.lng_11);
        languageButton12 = findViewById(R.id.lng_12);

        // The ad-showing buttons share this decision chain. With network, showAds, network
        // "admob", admobEnabled and a loaded interstitial, the ad is shown and onAdClosed finishes
        // later. Any failed condition finishes at once, so the activity always ends either way.
        languageButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    if (AdConfig.showAds) {
                        // Set before show() so onAdClosed can read it. It is also set on paths
                        // that end up finishing directly.
                        selectedLanguageIndex = 1;

                        // Read again at tap time, with the same requirement that the first config
                        // entry exists.
                        if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                            if (AdConfig.admobEnabled) {
                                // The null check covers the case where the network was off or ads
                                // were disabled at creation but the network is up at tap time.
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                } else {

                    finish();
                }
            }
        });

        // Finishes without checking the network or showing an ad, and leaves selectedLanguageIndex
        // unchanged.
        languageButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();

            }
        });

        // Same direct finish as button 2.
        languageButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();

            }
        });

        // Same chain as button 1; this button stores index 2.
        languageButton4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    if (AdConfig.showAds) {
                        selectedLanguageIndex = 2;

                        if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                            if (AdConfig.admobEnabled) {
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                } else {

                    finish();
                }
            }
        });

        // Same chain; this button stores index 3.
        languageButton5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    if (AdConfig.showAds) {
                        selectedLanguageIndex = 3;

                        if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                            if (AdConfig.admobEnabled) {
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                } else {

                    finish();
                }
            }
        });

        // Same direct finish as button 2.
        languageButton6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Same direct finish as button 2.
        languageButton7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Same chain; this button stores index 4.
        languageButton8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    if (AdConfig.showAds) {
                        selectedLanguageIndex = 4;

                        if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                            if (AdConfig.admobEnabled) {
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                } else {

                    finish();
                }
            }
        });

        // Same chain; this button stores index 5.
        languageButton9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    if (AdConfig.showAds) {
                        selectedLanguageIndex = 5;

                        if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                            if (AdConfig.admobEnabled) {
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                } else {

                    finish();
                }
            }
        });

        // Same direct finish as button 2.
        languageButton10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Same direct finish as button 2.
        languageButton11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // Same chain; this button stores index 6, the highest value onAdClosed checks.
        languageButton12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {

                    if (AdConfig.showAds) {
                        selectedLanguageIndex = 6;

                        if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                            if (AdConfig.admobEnabled) {
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                } else {

                    finish();
                }
            }
        });
    }

    /**
     * Back ends the activity directly and never shows the interstitial, even when one has loaded.
     */
    @Override
    public void onBackPressed() {

        finish();
    }
}
