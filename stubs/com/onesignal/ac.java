// Stand-in for the OneSignal push SDK: a push service is not rebuilt, so this only takes the
// set-up chain that MyApplication calls.
package com.onesignal;

import android.content.Context;

public final class ac {
    private ac() {
    }

    /** How a notification shows while the app is in front. */
    public enum g {
        b
    }

    /** Starts the set-up for an application. */
    public static Builder b(Context context) {
        return new Builder();
    }

    public static final class Builder {
        /** How notifications show in front. */
        public Builder a(g displayOption) {
            return this;
        }

        /** Whether an unsubscribed user is told nothing. */
        public Builder a(boolean unsubscribeWhenNotificationsAreDisabled) {
            return this;
        }

        /** Ends the set-up: with no push service, nothing registers. */
        public void a() {
        }
    }
}
