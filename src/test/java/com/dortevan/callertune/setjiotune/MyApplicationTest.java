/*
 * Calls MyApplication.fetchAds directly and records each listener callback in told, so the tests
 * can check how often it reported and which way. One test checks the list and AdMob ids taken from
 * the server's data. The other expects one failure when nothing is listening and another when the
 * server answers success 0.
 */
package com.dortevan.callertune.setjiotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final AppHost host = new AppHost();
    private final StringBuilder told = new StringBuilder();

    @After
    public void stopServer() {
        host.stop();
    }

    private void fetchAds() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).fetchAds(new MyApplication.AdLoadListener() {
            @Override
            public void onAdsLoaded() {
                told.append("loaded;");
            }

            @Override
            public void onAdsFailed() {
                told.append("failed;");
            }
        });
        host.step("wait 0");
    }

    @Test
    public void fetchAdsFillsTheListAndTheAdMobIdsFromTheFirstRecord() throws Exception {
        host.start("admob");
        fetchAds();
        // Fetching twice must call onAdsLoaded twice and still leave three items, so a second
        // fetch replaces the list rather than adding to it.
        fetchAds();
        assertEquals("loaded;loaded;", told.toString());
        assertEquals(3, MyApplication.adItems.size());
        assertEquals("Caller Name Announcer", MyApplication.adItems.get(1).appName);
        assertEquals("com.example.callername", MyApplication.adItems.get(1).packageName);
        float rating = MyApplication.adItems.get(0).rating;
        assertTrue(rating >= 4 && rating <= 5);
        assertTrue(AdConfig.admobEnabled);
        // The banner, native and interstitial ids are expected from the first record of the ad
        // list.
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdConfig.bannerAdUnitId);
        assertEquals("ca-app-pub-3940256099942544/2247696110", AdConfig.nativeAdUnitId);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdConfig.interstitialAdUnitId);
    }

    @Test
    public void fetchAdsTellsTheListenerOnceWhenTheServerCannotBeReachedOrHasNoAds() throws Exception {
        // Starting and then stopping the host leaves nothing to answer, so the first fetch must
        // fail.
        host.start("admob").stop();
        fetchAds();
        assertEquals("failed;", told.toString());
        // A local server on port 80 that answers only {"success":0} is reachable but gives no ads;
        // fetchAds must report a second failure and leave the list empty.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            byte[] page = "{\"success\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            fetchAds();
        } finally {
            server.stop(0);
        }
        assertEquals("failed;failed;", told.toString());
        assertTrue(MyApplication.adItems.isEmpty());
    }
}
