// Stand-in for the OneSignal push SDK: a push service is not rebuilt, so this only takes the
// set-up chain that MyApplication calls.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private OneSignal() {
    }

    /** How a notification shows while the app is in front. */
    public enum OSInFocusDisplayOption {
        Notification
    }

    /** Starts the set-up for an application. */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static final class Builder {
        /** How notifications show in front. */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        /** Whether a user who turns notifications off is unsubscribed. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /** Ends the set-up: with no push service, nothing registers. */
        public void init() {
        }
    }
}
