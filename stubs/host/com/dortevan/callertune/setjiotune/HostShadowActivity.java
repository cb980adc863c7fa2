// Part of the device stand-in (AppHost): Robolectric marks only the calling activity finished on
// finishAffinity, where a device closes every activity of the task; this tells AppHost so.
package com.dortevan.callertune.setjiotune;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class HostShadowActivity extends ShadowActivity {
    static boolean affinityFinished;

    @Implementation
    @Override
    protected void finishAffinity() {
        super.finishAffinity();
        affinityFinished = true;
    }
}
