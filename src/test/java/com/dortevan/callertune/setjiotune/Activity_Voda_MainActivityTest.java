/*
 * Robolectric tests of the main screen driven through AppHost. Each test starts the app with a
 * network name, scripts steps such as waits, permission answers, taps and BACK presses, and then
 * checks the front activity and its views. The host is stopped after every test.
 */
package com.dortevan.callertune.setjiotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity_Voda_MainActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void showsABannerAndANativeAdAndOpensTheNameScreen() throws Exception {
        // Waiting past the splash and allowing the permissions leads to the main screen on admob.
        // There, one banner child and an app-install native ad with an Install button are expected
        // before the button opens the name screen.
        host.start("admob").step("wait 7").step("allow");
        ViewGroup banner = host.front().findViewById(R.id.l_adview);
        assertEquals(1, banner.getChildCount());
        ViewGroup nativeAd = host.front().findViewById(R.id.fl_adplaceholder);
        assertTrue(nativeAd.getChildAt(0) instanceof NativeAppInstallAdView);
        assertEquals("Install", ((TextView) host.front().findViewById(R.id.appinstall_call_to_action)).getText().toString());
        host.step("tap button");
        assertTrue(host.front() instanceof Activity_Voda_Name);
    }

    @Test
    public void offlineBackLeavesOnlyOnASecondBackWithinTwoSeconds() throws Exception {
        // Offline, BACK needs a second press within two seconds: a press 2.1 s after the first
        // only shows the toast again, while a press 1.9 s after that one closes the app and leaves
        // no front activity.
        host.start("admob").step("wait 7").step("allow").step("offline").step("back");
        assertTrue(host.screen().contains("toast: Please click BACK again to exit."));
        host.step("wait 2.1").step("back");
        assertTrue(host.screen().contains("toast: Please click BACK again to exit."));
        host.step("wait 1.9").step("back");
        assertNull(host.front());
    }
}
