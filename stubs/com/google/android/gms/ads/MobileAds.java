// Stand-in for the Google Mobile Ads SDK (not served here): just what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** The stand-in needs no set-up: its ads are placeholders. */
    public static void initialize(Context context, String appId) {
    }
}
