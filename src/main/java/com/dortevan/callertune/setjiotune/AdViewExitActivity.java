/*
 * Shows an exit screen with a banner ad and a four-column grid of promoted apps, each opening its
 * Play Store listing when tapped. The banner comes from AdMob or Facebook Audience Network, chosen
 * by the adNetwork of the first entry in Splash_Screen.adConfigs. The grid items come from
 * TapToStartActivity.cachedAds. Pressing back opens a bottom sheet: yes finishes the task's
 * activities, and no reopens TapToStartActivity. Everything depends on static lists filled by
 * earlier screens, so when ads are on, adConfigs must already hold an entry.
 */
package com.dortevan.callertune.setjiotune;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

public class AdViewExitActivity extends Activity implements View.OnClickListener {

    /**
     * Assigned only when the back-press dialog is built, and reassigned on every press.
     */
    private ImageView yesButton, noButton;
    private RecyclerView adRecyclerView;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);

        context = this;

        // The adConfigs.get(0) reads below sit outside the try blocks, so an empty adConfigs
        // throws here whenever showAds is true.
        if (AdConfig.showAds) {

            if (Splash_Screen.adConfigs.get(0).adNetwork.equals("admob")) {
                try {
                    // admobEnabled is set to true by MyApplication.fetchAds only when its first
                    // promoted-app entry was parsed.
                    if (AdConfig.admobEnabled) {

                        // The unit id comes from AdConfig.bannerAdUnitId, which fetchAds copies
                        // from its first entry.
                        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(getApplicationContext());
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.setAdUnitId(AdConfig.bannerAdUnitId);
                        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                        mAdView.loadAd(adRequest);

                        // The AdMob banner goes into l_adview, while the Facebook banner goes into
                        // adViewContainer.
                        LinearLayout adContainer = findViewById(R.id.l_adview);
                        adContainer.addView(mAdView);
                    }
                } catch (Exception ignored) {
                }
            } else if (Splash_Screen.adConfigs.get(0).adNetwork.equals("fb")) {
                try {

                    RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

                    AdView adView =
                            new AdView(AdViewExitActivity.this, Splash_Screen.adConfigs.get(0).fbBannerId, AdSize.BANNER_320_50);

                    adContainer.addView(adView);
                    adView.loadAd();

                } catch (Exception ignored) {
                }
            }

        }

        // The guard checks MyApplication.adItems, but the adapter reads
        // TapToStartActivity.cachedAds, so both must be non-empty for the grid to appear.
        if (MyApplication.adItems != null && (MyApplication.adItems.size() > 0)) {

            boolean adExists = (TapToStartActivity.cachedAds != null && (TapToStartActivity.cachedAds.size() > 0));
            if (adExists) {

                adRecyclerView = (RecyclerView) findViewById(R.id.ad_recycle_view);
                adRecyclerView.setHasFixedSize(true);
                adRecyclerView.setNestedScrollingEnabled(true);
                // Four columns; orientation value 1 is the vertical constant of the RecyclerView
                // layout managers.
                GridLayoutManager mLayoutManager = new GridLayoutManager(context, 4);
                mLayoutManager.setOrientation(1);
                adRecyclerView.setLayoutManager(mLayoutManager);

                // The adapter reads cachedAds directly, so that list must not shrink while the
                // grid is on screen.
                RecyclerView.Adapter adapter = new ExitAdListAdapter(context);
                adRecyclerView.setAdapter(adapter);

                // Opens the clicked app in the Play Store, falling back to the web page
                ItemClickSupport.of(adRecyclerView).setOnItemClickListener(
                        new ItemClickSupport.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                                            TapToStartActivity.cachedAds.get(position).packageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    // Runs when no installed app handles the market scheme, so the
                                    // web listing opens in a browser instead.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" +
                                            TapToStartActivity.cachedAds.get(position).packageName)));
                                }
                            }
                        }
                );


            }

        }

    }

    @Override
    public void onBackPressed() {

        // A new dialog is built on every back press, and super.onBackPressed is never called, so
        // back alone never leaves this screen.
        final BottomSheetDialog dialog = new BottomSheetDialog(AdViewExitActivity.this, R.style.SheetDialog);

        View view = getLayoutInflater().inflate(R.layout.bottom_dialog, null);
        dialog.setContentView(view);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.show();

        yesButton = view.findViewById(R.id.exit_yes);
        noButton = view.findViewById(R.id.exit_no);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // Finishes this activity and those below it in the task with the same affinity.
                finishAffinity();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Starts TapToStartActivity without finishing this activity, so the exit screen
                // stays beneath it in the back stack.
                Intent inn = new Intent(AdViewExitActivity.this, TapToStartActivity.class);
                startActivity(inn);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }

    public final class ExitAdListAdapter extends RecyclerView.Adapter {

        private Context context;
        /**
         * Keeps the enclosing activity so Picasso can use it as its context.
         */
        private AdViewExitActivity exitActivity;

        public ExitAdListAdapter(Context context) {
            this.exitActivity = AdViewExitActivity.this;
            this.context = context;
        }

        @Override
        public final int getItemCount() {
            // Reads the live list size on each call.
            return TapToStartActivity.cachedAds.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            return new AdViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AdViewHolder h = (AdViewHolder) holder;

            try {
                // Any exception while binding is swallowed, which leaves a recycled holder showing
                // whatever it displayed before.
                Picasso.with(this.exitActivity).load(TapToStartActivity.cachedAds.get(position).appIcon).into(h.icon);
                h.nameView.setText(TapToStartActivity.cachedAds.get(position).appName);
                // setTextSize(float) uses sp units; setSelected(true) lets a marquee-ellipsized
                // TextView scroll.
                h.nameView.setTextSize(11);
                h.nameView.setSelected(true);
                // Float.toString prints every digit, for example 4.3719873 rather than 4.4.
                h.rateView.setText(Float.toString(TapToStartActivity.cachedAds.get(position).rating));
                h.rateView.setSelected(true);

            } catch (Exception ignored) {
            }
        }
    }

}
