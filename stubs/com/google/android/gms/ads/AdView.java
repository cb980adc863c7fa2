// Stand-in for the Google Mobile Ads SDK (its ads come from a service that is not rebuilt here):
// just what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: once loaded with an ad unit id it shows a plain placeholder. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        AdRequest.later(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId) || adSize == null) {
                    return;
                }
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Banner ad " + adSize.width + "x" + adSize.height);
                removeAllViews();
                addView(placeholder);
            }
        });
    }
}
