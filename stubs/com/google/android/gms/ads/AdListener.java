// Stand-in for the Google Mobile Ads SDK (its ads come from a service that is not rebuilt here):
// just what the app calls.
package com.google.android.gms.ads;

/** Callbacks of an ad; the stand-in calls them later on the main thread. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
