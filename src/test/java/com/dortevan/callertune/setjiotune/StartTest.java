/*
 * Tests the splash screen. After its delay it asks for permissions, unless CAMERA is already
 * granted or the device runs Lollipop or below. It then opens the main screen, or
 * TapToStartActivity when the config turns local ads on. It also checks Splash_Screen.adConfigs
 * for the server's config, when offline, and when the request fails or brings no data.
 */
package com.dortevan.callertune.setjiotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppHost host = new AppHost();

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void bothPermissionsAllowedGoOnToTheMainScreenWithTheServersConfig() throws Exception {
        // The prompt is checked as text on the host's screen and then allowed.
        host.start("admob").step("wait 7");
        assertTrue(host.screen().contains("permission prompt"));
        host.step("allow");
        assertTrue(host.front() instanceof Activity_Voda_MainActivity);
        // adConfigs holds the records parsed from get_demoapp; on admob the first record carries
        // the AdMob app id.
        assertEquals("admob", Splash_Screen.adConfigs.get(0).adNetwork);
        assertEquals("ca-app-pub-3940256099942544~3347511713", Splash_Screen.adConfigs.get(0).admobAppId);
    }

    @Test
    public void localAdsLeadToTheTapToStartScreen() throws Exception {
        // The fb config turns local ads on, which sends the splash to TapToStartActivity instead
        // of the main screen.
        host.start("fb").step("wait 7").step("allow");
        assertTrue(host.front() instanceof TapToStartActivity);
        assertEquals("IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID_NATIVE", Splash_Screen.adConfigs.get(0).nativePlacementId);
    }

    @Test
    public void theSplashWaitsSixSecondsAndDeniedPermissionsStillGoOn() throws Exception {
        // The prompt must not be up at 5.9 s but must be up by 6.1 s, which places the splash
        // delay between them; denying the permissions still goes on.
        host.start("admob").step("wait 5.9");
        assertFalse(host.screen().contains("permission prompt"));
        host.step("wait 0.2").step("deny");
        assertTrue(host.front() instanceof Activity_Voda_MainActivity);
    }

    @Test
    public void aPermissionGrantedBeforeSkipsThePrompt() throws Exception {
        // Granting only CAMERA is enough to skip the prompt, since no allow step follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host.start("fb").step("wait 7");
        assertTrue(host.front() instanceof TapToStartActivity);
    }

    @Test
    public void offlineGoesStraightToTheMainScreen() throws Exception {
        // Offline, adConfigs stays empty, unlike the failed requests below, which give one default
        // record.
        host.start("admob").step("offline").step("wait 7").step("allow");
        assertTrue(host.front() instanceof Activity_Voda_MainActivity);
        assertTrue(Splash_Screen.adConfigs.isEmpty());
    }

    @Test
    public void onLollipopAndBelowTheSplashGoesOnWithoutAPrompt() throws Exception {
        host.start("admob");
        // SDK_INT is lowered only while the splash runs and is set to VANILLA_ICE_CREAM in
        // finally, even if a step throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            host.step("wait 7");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        assertTrue(host.front() instanceof Activity_Voda_MainActivity);
        assertEquals("admob", Splash_Screen.adConfigs.get(0).adNetwork);
    }

    @Test
    public void aFailedRequestOrAnAnswerWithoutConfigGivesAnEmptyDefaultConfigAndTheMainScreen() throws Exception {
        // Four answers are tried: no server, a 500, success 0, and success 1 with an empty data
        // list. Each must give one default record, with an empty network name and local ads on,
        // and still lead to the main screen.
        String[][] answers = {{null, null}, {"500", "Internal Server Error"}, {"200", "{\"success\":0}"},
                {"200", "{\"success\":1,\"data\":[]}"}};
        for (String[] answer : answers) {
            host.start("admob").stop();
            HttpServer server = null;
            if (answer[0] != null) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
                server.createContext("/", exchange -> {
                    byte[] page = answer[1].getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(Integer.parseInt(answer[0]), page.length);
                    exchange.getResponseBody().write(page);
                    exchange.close();
                });
                server.start();
            }
            try {
                host.step("wait 7").step("deny");
            } finally {
                if (server != null) {
                    server.stop(0);
                }
            }
            // The answer body is the assert message, so a failure names its case (null when there
            // is no server).
            assertTrue(answer[1], host.front() instanceof Activity_Voda_MainActivity);
            assertEquals(1, Splash_Screen.adConfigs.size());
            assertEquals("", Splash_Screen.adConfigs.get(0).adNetwork);
            assertTrue(Splash_Screen.adConfigs.get(0).localAdEnabled);
        }
    }
}
