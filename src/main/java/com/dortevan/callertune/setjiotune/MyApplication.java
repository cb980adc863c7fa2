/*
 * Application class that installs multidex, starts OneSignal, downloads the list of promoted apps
 * and manages three chains of Facebook interstitials. fetchAds posts the package name to a server.
 * On success it replaces the static adItems, copies AdMob ids from the first entry into AdConfig
 * and reports to the listener stored in a field. Each of the three interstitial methods builds a
 * fresh ad using an id from Splash_Screen.adConfigs.get(0) and starts loading it. When that ad is
 * dismissed, if its step counter holds a set value, the method launches the matching activity from
 * a stored activity context and calls itself again. Other screens must set the public step
 * counters and contexts before a dismissal happens.
 */
package com.dortevan.callertune.setjiotune;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.multidex.MultiDex;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.onesignal.OneSignal;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {

    /**
     * Each of these is replaced with a new instance on every call to its show method.
     */
    public static InterstitialAd nameInterstitialAd;
    public static InterstitialAd phoneInterstitialAd;
    public static InterstitialAd languageInterstitialAd;
    /**
     * Read in the dismissal handlers: nameStep must be 2, phoneStep 3, and languageStep 4 or 5 to
     * trigger navigation.
     */
    public static int nameStep, phoneStep, languageStep;

    /**
     * Used to start the next activity on dismissal, so each must be set before its ad can be
     * dismissed.
     */
    public static Context nameActivityContext,phoneActivityContext, languageActivityContext;
    /**
     * Set to the application context in onCreate, so the ads are not tied to any activity's
     * lifetime.
     */
    private static Context nameAdContext,phoneAdContext, languageAdContext;

    /**
     * Shared with the exit and start screens, and replaced only when a fetch returns success 1.
     */
    public static ArrayList<AdItem> adItems = new ArrayList<>();
    private AsyncHttpClient httpClient = new AsyncHttpClient();
    int successCode;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes from secondary dex files can load before
        // onCreate or anything later uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        nameAdContext = getApplicationContext();
        phoneAdContext = getApplicationContext();
        languageAdContext = getApplicationContext();

        try {
            // Notifications arriving while the app is in focus appear as system notifications. Any
            // exception from setup is swallowed so that app start continues.
            OneSignal.startInit(this)
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public final void fetchAds(AdLoadListener listener) {
        // The listener is held in a field, so a second call replaces the listener that a
        // still-pending first request will report to.
        this.adLoadListener = listener;
        RequestParams params = new RequestParams();

        params.put("packagename", getApplicationContext().getPackageName());

        httpClient.post("http://ads.example/localadservice/getalladsnew.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Builds a new JSONObject from the response's string form before reading it.
                    JSONObject jsonRootObject = new JSONObject(String.valueOf(response));
                    successCode = jsonRootObject.getInt("success");

                    if (successCode == 1) {
                        // The list is cleared only after success is 1. If a JSONException occurs
                        // partway through the array, the list keeps only the entries added before
                        // it.
                        MyApplication.adItems.clear();
                        JSONArray jsonArray = jsonRootObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // Random displayed rating between 4 and 5
                            double ratingRandom = 4 + new Random().nextDouble() * (5 - 4);

                            String appName = jsonObject.getString("app_name");
                            String appUrl = jsonObject.getString("package_name");
                            String appIconUrl = jsonObject.getString("app_icon");
                            // getString throws JSONException when a key is missing, which aborts
                            // the whole parse and reports onAdsFailed.
                            String privacyPolicy = jsonObject.getString("privacypolicy");
                            String moreApps = jsonObject.getString("moreapps");
                            String admobInterstitialId = jsonObject.getString("admob_inter");
                            String admobBannerId = jsonObject.getString("admob_banner");
                            String admobNativeId = jsonObject.getString("admob_native");
                            String admobAppId = jsonObject.getString("admob_appid");

                            AdItem adItem = new AdItem();
                            adItem.appName = appName;
                            adItem.packageName = appUrl;
                            adItem.appIcon = appIconUrl;
                            adItem.privacyPolicy = privacyPolicy;
                            adItem.moreApps = moreApps;
                            // Stored as a float, so the double value is narrowed.
                            adItem.rating = (float) ratingRandom;

                            // The first entry supplies the AdMob ids
                            if (i == 0) {
                                // Only entry 0 sets the AdMob ids; later entries' ids are read and
                                // then ignored. With an empty data array no ids are set, yet
                                // onAdsLoaded still fires below with an empty list.
                                AdConfig.interstitialAdUnitId = admobInterstitialId;
                                AdConfig.bannerAdUnitId = admobBannerId;
                                AdConfig.nativeAdUnitId = admobNativeId;
                                AdConfig.admobAppId = admobAppId;

                                AdConfig.admobEnabled = true;
                            }

                            MyApplication.adItems.add(adItem);

                        }

                        if (adLoadListener != null) {
                            adLoadListener.onAdsLoaded();
                        }

                    } else if (adLoadListener != null) {
                        adLoadListener.onAdsFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (adLoadListener != null) {
                        adLoadListener.onAdsFailed();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if (adLoadListener != null) {
                    adLoadListener.onAdsFailed();
                }
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (adLoadListener != null) {
                    adLoadListener.onAdsFailed();
                }
            }
        });

    }
    /**
     * Receives the outcome of fetchAds: loaded after a successful parse, failed on a bad response,
     * a parse error or a network error.
     */
    public interface AdLoadListener {
        void onAdsLoaded();
        void onAdsFailed();
    }

    /**
     * appName, packageName and appIcon default to empty strings, while privacyPolicy and moreApps
     * default to null until fetchAds fills them.
     */
    public static final class AdItem {

        String appName = "";
        String packageName = "";
        String appIcon = "";
        String privacyPolicy;
        String moreApps;
        float rating;

    }
    AdLoadListener adLoadListener;


    public static void showNameInterstitial() {

        Context thisAdContext = nameAdContext;

        if (AdConfig.showAds) {

            // get(0) is outside the try, so an empty adConfigs throws out of this method. The ad
            // is built even when the id is an empty string.
            nameInterstitialAd = new InterstitialAd(thisAdContext, Splash_Screen.adConfigs.get(0).nameInterstitialId);
            try {

                nameInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {


                            // On dismissal with nameStep equal to 2, opens Activity_Voda_Name and
                            // loads a fresh ad for the next round; any other value only closes the
                            // ad.
                            if (nameStep == 2) {
                                Intent inn = new Intent(nameActivityContext, Activity_Voda_Name.class);
                                nameActivityContext.startActivity(inn);
                                showNameInterstitial();

                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                // Starts an asynchronous load. Any exception from the listener setup or the load
                // is swallowed.
                nameInterstitialAd.loadAd();

            } catch (Exception ignored) {
            }
        }
    }

    public static void showPhoneInterstitial() {

        Context thisAdContext = phoneAdContext;

        if (AdConfig.showAds) {

            // Same flow as the name chain, but with phoneInterstitialId and a trigger value of 3.
            phoneInterstitialAd = new InterstitialAd(thisAdContext, Splash_Screen.adConfigs.get(0).phoneInterstitialId);
            try {

                phoneInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {


                        // Only a phoneStep of 3 opens Activity_Voda_Phone and starts the next ad
                        // load.
                        if (phoneStep == 3) {
                            Intent inn = new Intent(phoneActivityContext, Activity_Voda_Phone.class);
                            phoneActivityContext.startActivity(inn);
                            showPhoneInterstitial();

                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                phoneInterstitialAd.loadAd();

            } catch (Exception ignored) {
            }
        }
    }

    public static void showLanguageInterstitial() {

        Context thisAdContext = languageAdContext;

        if (AdConfig.showAds) {

            // Uses languageInterstitialId from the first config; an empty adConfigs throws here.
            languageInterstitialAd = new InterstitialAd(thisAdContext, Splash_Screen.adConfigs.get(0).languageInterstitialId);
            try {

                languageInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {


                        // A languageStep of 4 opens the language screen, and 5 opens the privacy
                        // policy page in a browser. A single value can match only one of these,
                        // and both paths reload the ad.
                        if (languageStep == 4) {
                            Intent inn = new Intent(languageActivityContext, Activity_Voda_Language.class);
                            languageActivityContext.startActivity(inn);
                            showLanguageInterstitial();

                        }
                        if (languageStep == 5) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://policy.example/2019/09/privacy-policy.html"));
                            languageActivityContext.startActivity(browserIntent);
                            showLanguageInterstitial();

                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                languageInterstitialAd.loadAd();

            } catch (Exception ignored) {
            }
        }
    }
}
