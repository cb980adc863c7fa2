/*
 * Follows the fb flow from TapToStartActivity through the name, email, phone, privacy and language
 * screens. It checks that each button opens the next screen, that the name interstitial is loaded
 * again after it is used, and the values of MyApplication's step counters along the way.
 */
package com.dortevan.callertune.setjiotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On fb, MyApplication's interstitials lead from screen to screen. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialChainTest {
    private final AppHost host = new AppHost();

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void eachDismissedInterstitialOpensTheNextScreenAndLoadsTheNextOne() throws Exception {
        host.start("fb").step("wait 7").step("allow").step("tap start_btn");
        assertEquals("Test advertiser", ((TextView) host.front().findViewById(R.id.native_ad_title)).getText().toString());
        // Tapping start_btn on fb loads the name interstitial before the main screen's button
        // needs it, as TapToStartActivity shows.
        assertTrue(MyApplication.nameInterstitialAd.isAdLoaded());
        host.step("tap button");
        assertTrue(host.front() instanceof Activity_Voda_Name);
        // After the first name interstitial, nameStep is 2 and a name interstitial is loaded
        // again.
        assertEquals(2, MyApplication.nameStep);
        assertTrue(MyApplication.nameInterstitialAd.isAdLoaded());

        host.step("tap name_btn");
        assertTrue(host.front() instanceof Activity_Voda_Email);
        host.step("tap email_btn");
        assertTrue(host.front() instanceof Activity_Voda_Phone);
        assertEquals(3, MyApplication.phoneStep);

        host.step("tap ph_no");
        assertTrue(host.front() instanceof Activity_Voda_Privacy);
        host.step("tap privacy");
        // Opening the privacy page leaves languageStep at 5, and going on to the language screen
        // leaves it at 4.
        assertEquals(5, MyApplication.languageStep);
        assertEquals("https://policy.example/2019/09/privacy-policy.html", host.otherApps.get(0).getDataString());
        host.step("tap lnguag");
        assertTrue(host.front() instanceof Activity_Voda_Language);
        assertEquals(4, MyApplication.languageStep);
    }
}
