/*
 * Robolectric tests of the exit screen. It shows the apps fetched by MyApplication.fetchAds in a
 * grid, and tapping an app opens its store page, or its web page when no store app can take the
 * link. BACK on this screen raises a dialog that asks whether to leave.
 */
package com.dortevan.callertune.setjiotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewExitActivityTest {
    private final AppHost host = new AppHost();

    @After
    public void stopServer() {
        host.stop();
    }

    private void toExitScreen() throws Exception {
        // Two BACK presses from the main screen reach the exit screen; backAsksWhetherToLeave
        // shows that TapToStartActivity lies beneath it.
        host.start("admob").step("wait 7").step("allow").step("back").step("back");
        assertTrue(host.front() instanceof AdViewExitActivity);
    }

    @Test
    public void showsTheFetchedAppsAndOpensTheTappedOnesStorePage() throws Exception {
        toExitScreen();
        // The one-second wait gives the fetched list and icons time to arrive before the grid is
        // read.
        host.step("wait 1");
        RecyclerView grid = host.front().findViewById(R.id.ad_recycle_view);
        assertEquals(3, grid.getAdapter().getItemCount());
        AdViewHolder first = (AdViewHolder) grid.findViewHolderForAdapterPosition(0);
        assertEquals("Ringtone Maker", first.nameView.getText().toString());
        assertNotNull(((ImageView) first.icon).getDrawable());
        // The rating is read back from its text view and only checked to lie in 4 to 5, not
        // against an exact value.
        float rating = Float.parseFloat(first.rateView.getText().toString());
        assertTrue(rating >= 4 && rating <= 5);
        host.step("tap-item 1");
        assertEquals("market://details?id=com.example.callername", host.otherApps.get(0).getDataString());
    }

    @Test
    public void withoutAStoreTheWebPageOpens() throws Exception {
        toExitScreen();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.flashoncall"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        host.step("tap-item 2");
        assertEquals(web.getDataString(), host.otherApps.get(0).getDataString());
    }

    @Test
    public void backAsksWhetherToLeave() throws Exception {
        toExitScreen();
        host.step("back");
        // exit_no closes the dialog and keeps the app open; after two more BACK presses, exit_yes
        // closes the app.
        assertNotNull(host.dialog());
        host.step("tap exit_no");
        assertNull(host.dialog());
        assertTrue(host.front() instanceof TapToStartActivity);
        host.step("back").step("back").step("tap exit_yes");
        assertNull(host.front());
    }
}
