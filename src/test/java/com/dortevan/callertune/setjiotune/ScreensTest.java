/*
 * Walks the admob flow from the main screen through the name, email, phone and privacy screens to
 * the language screen. At each screen it checks that every banner holder and fl_adplaceholder hold
 * one child. It also checks that each of the 12 language buttons returns to the privacy screen,
 * and that the buttons still move on when ads are switched off.
 */
package com.dortevan.callertune.setjiotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The name, email, phone, privacy and language screens on admob. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final AppHost host = new AppHost();

    @After
    public void stopServer() {
        host.stop();
    }

    /**
     * Each banner container listed and the native holder fl_adplaceholder must hold exactly one
     * child.
     */
    private void assertAds(int... bannerIds) {
        for (int id : bannerIds) {
            assertEquals(1, ((ViewGroup) host.front().findViewById(id)).getChildCount());
        }
        assertEquals(1, ((ViewGroup) host.front().findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    private void toPrivacyScreen() throws Exception {
        // On the main screen, the button opens the name screen; from there, name_btn, email_btn
        // and ph_no each open the next screen.
        host.start("admob").step("wait 7").step("allow").step("tap button");
        assertAds(R.id.l_adview);
        host.step("tap name_btn");
        assertTrue(host.front() instanceof Activity_Voda_Email);
        assertAds(R.id.l_adview);
        host.step("tap email_btn");
        assertTrue(host.front() instanceof Activity_Voda_Phone);
        assertAds(R.id.l_adview);
        host.step("tap ph_no");
        assertTrue(host.front() instanceof Activity_Voda_Privacy);
        assertAds(R.id.l_adview);
    }

    @Test
    public void eachScreenShowsItsAdsAndItsButtonGoesOn() throws Exception {
        toPrivacyScreen();
        host.step("tap privacy");
        // On admob the privacy button opens a different policy URL from the one opened on fb in
        // InterstitialChainTest.
        assertEquals("https://app-policy.example/privacy-policy.html", host.otherApps.get(0).getDataString());
        host.step("tap lnguag");
        assertTrue(host.front() instanceof Activity_Voda_Language);
        // Only the language screen is checked for six banner holders, l_adview through l_adview5.
        assertAds(R.id.l_adview, R.id.l_adview1, R.id.l_adview2, R.id.l_adview3, R.id.l_adview4, R.id.l_adview5);
    }

    @Test
    public void everyLanguageButtonClosesTheLanguageScreen() throws Exception {
        toPrivacyScreen();
        // Each of lng_1 to lng_12 must close the language screen and return to the privacy screen
        // beneath it.
        for (int i = 1; i <= 12; i++) {
            host.step("tap lnguag");
            assertTrue(host.front() instanceof Activity_Voda_Language);
            host.step("tap lng_" + i);
            assertTrue("lng_" + i, host.front() instanceof Activity_Voda_Privacy);
        }
    }

    @Test
    public void withAdsSwitchedOffOnlineEachButtonStillGoesOn() throws Exception {
        host.start("admob").step("wait 7").step("allow");
        // With showAds off, every button must still open the next screen.
        AdConfig.showAds = false;
        host.step("tap button").step("tap name_btn");
        assertTrue(host.front() instanceof Activity_Voda_Email);
        host.step("tap email_btn").step("tap ph_no");
        assertTrue(host.front() instanceof Activity_Voda_Privacy);
        for (int i = 1; i <= 12; i++) {
            host.step("tap lnguag").step("tap lng_" + i);
            assertTrue("lng_" + i, host.front() instanceof Activity_Voda_Privacy);
        }
        AdConfig.showAds = true;
        // Second case: ads are on but admobEnabled is off; BACK returns to the phone screen, and
        // ph_no must still reach the privacy screen.
        AdConfig.admobEnabled = false;
        host.step("back").step("tap ph_no");
        assertTrue(host.front() instanceof Activity_Voda_Privacy);
    }
}
