/*
 * Splash activity that waits six seconds, checks storage and camera permissions, then downloads
 * this package's ad network configuration. On a success reply with data, it fills the static
 * adConfigs from the data array. It then loads an interstitial from AdMob or Facebook, chosen by
 * the first entry's network, and shows it once loaded. After that ad closes or fails, it opens
 * TapToStartActivity when local ads are enabled, otherwise Activity_Voda_MainActivity, and
 * finishes. When the device is offline or the request fails, it goes straight to the main
 * activity. The failure path first stores a single config with local ads enabled and every id
 * empty, so later adConfigs.get(0) calls find an entry. The offline path leaves adConfigs as it
 * was.
 */
package com.dortevan.callertune.setjiotune;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash_Screen extends AppCompatActivity{
    private Context context;
    private Activity activity;
    /**
     * Delay in milliseconds before the permission check and fetch begin.
     */
    private final int timeoutMillis = 6000;
    /**
     * Kept so that onDestroy can remove the pending delayed runnable.
     */
    private Handler handler;
    /**
     * Overwritten by each parsed entry; the routing decisions read adConfigs.get(0) instead.
     */
    boolean localAdEnabled;

    InterstitialAd fbInterstitial;
    com.google.android.gms.ads.InterstitialAd admobInterstitial;

    private AsyncHttpClient httpClient = new AsyncHttpClient();
    int successCode = 0;

    String checkAd;

    /**
     * Static and read elsewhere through get(0), so its first entry sets the ad network for the
     * whole app.
     */
    public static ArrayList<AdNetworkConfig> adConfigs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen flags and the no-title feature are applied before setContentView, as window
        // features require.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);

        handler = new Handler();
        // Runs on the main thread after the delay. context and activity are assigned at the end of
        // onCreate, which completes before the runnable can run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // LOLLIPOP is API 21, so this branch covers API 22 and later.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        int permissionWriteStorage = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int permissionCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                        // Continues as soon as either permission is granted
                        if ((permissionWriteStorage != PackageManager.PERMISSION_GRANTED) && (permissionCamera != PackageManager.PERMISSION_GRANTED)) {
                            // Request code 1 matches onRequestPermissionsResult, which continues
                            // with fetchDemoApp whatever the user chose.
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);



                        } else {
                            fetchDemoApp();
                        }
                    } else {
                        fetchDemoApp();
                    }
                } catch (Exception ignored) {
                }
            }
        }, timeoutMillis);

        context = this;
        activity = this;
    }
    /**
     * Posts the package name and routes to the next screen based on the reply. Network callbacks
     * arrive later, so this method returns before any navigation happens.
     */
    public final void fetchDemoApp() {

        if (isNetworkAvailable()) {

            try {
                RequestParams params = new RequestParams();

                params.put("packagename", context.getPackageName());
                httpClient.post("http://ads.example/adservice/get_demoapp.php", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {

                            JSONObject jsonRootObject = new JSONObject(String.valueOf(response));

                            successCode = jsonRootObject.getInt("success");

                            // Requires both success 1 and a non-empty data array; anything else
                            // goes to the else branch and the failure route.
                            if (successCode == 1 && jsonRootObject.getJSONArray("data").length() > 0) {

                                // Cleared only once the reply passed the checks, so earlier
                                // entries survive a bad reply until onFailure replaces them.
                                adConfigs.clear();
                                JSONArray jsonArray = jsonRootObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Log.i("ARRAY : ", "" + jsonObject);
                                    // getBoolean and getString throw JSONException on a missing
                                    // key, which jumps to the catch below and starts no activity.
                                    localAdEnabled = jsonObject.getBoolean("check_localad");
                                    checkAd = jsonObject.getString("check_ad");
                                    String admobInterstitialId = jsonObject.getString("admob_interid");
                                    String admobAppId = jsonObject.getString("admob_appid");
                                    String fbBannerId = jsonObject.getString("fb_bannerad");
                                    String fbNativeId = jsonObject.getString("fb_nativead");
                                    String splashInterstitialId = jsonObject.getString("fb_interad");
                                    String nameInterstitialId = jsonObject.getString("fb_interad2");
                                    String phoneInterstitialId = jsonObject.getString("fb_interad3");
                                    // fb_interad through fb_interad4 supply the splash, name,
                                    // phone and language interstitial ids, in that order.
                                    String languageInterstitialId = jsonObject.getString("fb_interad4");


                                    AdNetworkConfig adConfig = new AdNetworkConfig();

                                    adConfig.setLocalAdEnabled(localAdEnabled);
                                    adConfig.setAdNetwork(checkAd);
                                    adConfig.setAdmobInterstitialId(admobInterstitialId);
                                    adConfig.setAdmobAppId(admobAppId);
                                    adConfig.setFbBannerId(fbBannerId);
                                    adConfig.setNativePlacementId(fbNativeId);
                                    adConfig.setSplashInterstitialId(splashInterstitialId);
                                    adConfig.setNameInterstitialId(nameInterstitialId);
                                    adConfig.setPhoneInterstitialId(phoneInterstitialId);
                                    adConfig.setLanguageInterstitialId(languageInterstitialId);
                                    adConfigs.add(adConfig);


                                }

                                // Only entry 0 decides the network. For any value other than
                                // "admob" or "fb", neither branch runs and nothing here starts the
                                // next screen.
                                if (adConfigs.get(0).adNetwork.equals("admob")) {

                                    try {

                                        // Initializes the Mobile Ads SDK with the app id from the
                                        // first config before building the interstitial.
                                        MobileAds.initialize(Splash_Screen.this, adConfigs.get(0).admobAppId);

                                        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(Splash_Screen.this);
                                        admobInterstitial.setAdUnitId(adConfigs.get(0).admobInterstitialId);
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        admobInterstitial.loadAd(adRequest);

                                        admobInterstitial.setAdListener(new AdListener() {

                                            @Override
                                            public void onAdLoaded() {
                                                // Shows the ad as soon as it loads; onAdClosed then
                                                // handles navigation.
                                                admobInterstitial.show();
                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                // A failed load routes the same way as a closed ad,
                                                // so the user still leaves the splash.
                                                if (adConfigs.get(0).localAdEnabled) {
                                                    Intent intent = new Intent(Splash_Screen.this, TapToStartActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(Splash_Screen.this, Activity_Voda_MainActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }


                                            @Override
                                            public void onAdOpened() {

                                            }

                                            @Override
                                            public void onAdLeftApplication() {

                                            }

                                            @Override
                                            public void onAdClosed() {

                                                // Picks the next screen from localAdEnabled:
                                                // TapToStartActivity when true, otherwise the main
                                                // activity, and finishes the splash either way.
                                                if (adConfigs.get(0).localAdEnabled) {
                                                    Intent intent = new Intent(Splash_Screen.this, TapToStartActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(Splash_Screen.this, Activity_Voda_MainActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                            }


                                        });

                                    } catch (Exception ignored) {
                                    }
                                } else if (adConfigs.get(0).adNetwork.equals("fb")) {

                                    // Loading starts before the listener is attached; the try
                                    // covers only the listener setup.
                                    fbInterstitial = new InterstitialAd(Splash_Screen.this, adConfigs.get(0).splashInterstitialId);
                                    fbInterstitial.loadAd();


                                    try {

                                        fbInterstitial.setAdListener(new InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {

                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {

                                                if (adConfigs.get(0).localAdEnabled) {
                                                    Intent intent = new Intent(Splash_Screen.this, TapToStartActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(Splash_Screen.this, Activity_Voda_MainActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                                // Cleared once dismissed, after navigation has
                                                // already been started.
                                                fbInterstitial = null;
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {

                                                // A load error routes the same way as a dismissal.
                                                if (adConfigs.get(0).localAdEnabled) {
                                                    Intent intent = new Intent(Splash_Screen.this, TapToStartActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent(Splash_Screen.this, Activity_Voda_MainActivity.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                    startActivity(intent);
                                                    finish();
                                                }

                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                fbInterstitial.show();

                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {

                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {

                                            }
                                        });

                                    } catch (Exception ignored) {
                                    }

                                }

                            } else {
                                // Reuses this handler's string-body onFailure, passing the reply
                                // as text and a null throwable.
                                onFailure(statusCode, headers, String.valueOf(response), null);
                            }
                        } catch (JSONException e) {
                            // A parse error is only printed, and no activity is started on this
                            // path.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                        // Local ads are enabled and every id is empty, so adNetwork matches
                        // neither "admob" nor "fb" on later screens.
                        AdNetworkConfig adConfig = new AdNetworkConfig();
                        adConfig.setLocalAdEnabled(Boolean.TRUE);
                        adConfig.setAdNetwork("");
                        adConfig.setAdmobInterstitialId("");
                        adConfig.setAdmobAppId("");
                        adConfig.setFbBannerId("");
                        adConfig.setNativePlacementId("");
                        adConfig.setSplashInterstitialId("");
                        adConfig.setNameInterstitialId("");
                        adConfig.setPhoneInterstitialId("");
                        adConfig.setLanguageInterstitialId("");

                        // Replaces whatever was there, leaving exactly one entry.
                        adConfigs.clear();
                        adConfigs.add(adConfig);

                        Intent intent = new Intent(Splash_Screen.this, Activity_Voda_MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // The (String) cast selects the string overload, so a JSON error body
                        // follows the same route.
                        onFailure(statusCode, headers, (String) null, throwable);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });


            } catch (Exception ignored) {
            }
        } else {

            // Offline case: goes directly to the main activity without changing adConfigs.
            Intent intent = new Intent(this, Activity_Voda_MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result for request code 1 continues the fetch, whether the permissions were granted
        // or denied.
        if (requestCode == 1)
            fetchDemoApp();

    }


    /**
     * Returns true only when an active network exists and reports both available and connected.
     * Any exception yields false.
     */
    private boolean isNetworkAvailable() {
        boolean isAvailable = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                    isAvailable = true;
                }
            }

        } catch (Exception ex)
        {
            ex.getMessage();
        }

        return isAvailable;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so the delayed permission check cannot run
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
