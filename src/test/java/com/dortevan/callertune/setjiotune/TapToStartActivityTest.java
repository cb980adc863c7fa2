/*
 * On fb the splash leads to TapToStartActivity. The test checks that the screen kept the fetched
 * list in cachedAds, that start opens the main screen, that BACK from there returns to it, and
 * that BACK from it opens the exit screen.
 */
package com.dortevan.callertune.setjiotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapToStartActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void keepsTheFetchedAdsStartOpensTheMainScreenAndBackTheExitScreen() throws Exception {
        host.start("fb").step("wait 7").step("allow");
        // cachedAds is filled by onAdsLoaded; index 2 is the third app of the fetched list.
        assertEquals("Flash on Call", TapToStartActivity.cachedAds.get(2).appName);
        host.step("tap start_btn");
        assertTrue(host.front() instanceof Activity_Voda_MainActivity);
        host.step("back");
        assertTrue(host.front() instanceof TapToStartActivity);
        host.step("back");
        assertTrue(host.front() instanceof AdViewExitActivity);
    }
}
