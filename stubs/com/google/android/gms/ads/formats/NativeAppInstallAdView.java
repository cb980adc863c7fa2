// Stand-in for the Google Mobile Ads SDK (its ads come from a service that is not rebuilt here):
// just what the app calls.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Holds the views that show the assets of an app-install ad. */
public class NativeAppInstallAdView extends FrameLayout {
    private View headlineView;
    private View callToActionView;
    private View iconView;
    private View bodyView;
    private View storeView;
    private View priceView;
    private View imageView;
    private View starRatingView;

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(View view) {
        headlineView = view;
    }

    public void b(View view) {
        callToActionView = view;
    }

    public void c(View view) {
        iconView = view;
    }

    public void d(View view) {
        bodyView = view;
    }

    public void e(View view) {
        storeView = view;
    }

    public void f(View view) {
        priceView = view;
    }

    public void g(View view) {
        imageView = view;
    }

    public void h(View view) {
        starRatingView = view;
    }

    public View a() {
        return headlineView;
    }

    public View b() {
        return callToActionView;
    }

    public View c() {
        return iconView;
    }

    public View d() {
        return bodyView;
    }

    public View e() {
        return storeView;
    }

    public View f() {
        return priceView;
    }

    public View g() {
        return imageView;
    }

    public View h() {
        return starRatingView;
    }

    /** Binds the filled views to the ad; the placeholder ad takes no clicks, so nothing more. */
    public void setNativeAd(NativeAppInstallAd nativeAd) {
    }
}
