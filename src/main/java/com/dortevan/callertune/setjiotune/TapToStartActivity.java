package com.dortevan.callertune.setjiotune;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Shown after the splash screen when local ads are on. It fetches the ad list, which the exit
 * screen shows as a grid. Its button opens the main screen; BACK opens the exit screen.
 */
public class TapToStartActivity extends AppCompatActivity {
    public static ArrayList<MyApplication.AdItem> cachedAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);

        ((MyApplication) getApplication()).fetchAds(new MyApplication.AdLoadListener() {
            @Override
            public void onAdsLoaded() {
                cachedAds = MyApplication.adItems;
            }

            @Override
            public void onAdsFailed() {
            }
        });

        findViewById(R.id.start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TapToStartActivity.this, Activity_Voda_MainActivity.class));
                // On fb the main screen's button shows the name interstitial that this loads.
                if (!Splash_Screen.adConfigs.isEmpty() && Splash_Screen.adConfigs.get(0).adNetwork.equals("fb")) {
                    MyApplication.showNameInterstitial();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AdViewExitActivity.class));
    }
}
