// Stand-in for the Google Mobile Ads SDK (its ads come from a service that is not rebuilt here):
// just what the app calls.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The code that a load with no ad unit id fails with. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {
        /** Marks a test device; the stand-in serves only placeholder ads anyway. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Runs the outcome of a load later on the main thread, as the SDK's callbacks come. */
    static void later(Runnable outcome) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(outcome);
    }
}
