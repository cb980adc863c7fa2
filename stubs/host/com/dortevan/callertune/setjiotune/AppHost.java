// Stand-in for the device that runs the app: under Robolectric it starts the app from the
// manifest's launcher activity, with the stand-in ad server (stubs/adserver) behind ads.example,
// and does the host's part and no more: the clock, the permission prompt, taps, BACK and the
// network. stubs/run-app runs it with the steps to do; the tests drive it the same way.
package com.dortevan.callertune.setjiotune;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import adserver.AdServer;

/**
 * Drives the app under Robolectric as a device would. start resets the app's static state, starts
 * the ad server and launches the launcher activity. step performs one action, and after each one
 * settle runs the main looper until the looper, loopj request threads and the activity stack have
 * all stayed quiet. Activities sit on a stack of controllers with the top one resumed. screen()
 * prints the front activity, its open dialog, any new toast and intents for other apps, then
 * forgets those intents.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /** How long nothing may happen before a step counts as done, in milliseconds. */
    private static final long QUIET_MILLIS = 300;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
    /** Intents for other apps (a web or store page) since the screen was last printed. */
    public final List<Intent> otherApps = new ArrayList<>();
    private ActivityController<? extends Activity> resumed;
    private NetworkInfo network;
    private HttpServer server;
    private int toastsSeen;

    /** stubs/run-app: the setup from -Dsetup, the steps from -Dsteps, separated by ';'. */
    @Test
    public void run() throws Exception {
        start(System.getProperty("setup", "admob"));
        try {
            System.out.print(screen());
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.isBlank()) {
                    System.out.println("> " + step.trim());
                    step(step.trim());
                    System.out.print(screen());
                }
            }
        } finally {
            stop();
        }
    }

    /** Starts the ad server with a setup of stubs/adserver, then the app as a device would. */
    public AppHost start(String setup) throws Exception {
        // A new process: the app's static state starts anew.
        Splash_Screen.adConfigs.clear();
        MyApplication.adItems.clear();
        MyApplication.nameInterstitialAd = null;
        MyApplication.phoneInterstitialAd = null;
        MyApplication.languageInterstitialAd = null;
        TapToStartActivity.cachedAds = new ArrayList<>();
        AdConfig.showAds = true;
        AdConfig.admobEnabled = false;
        server = AdServer.start("127.0.0.1", 80, new File("stubs/adserver", setup));
        network = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return this;
    }

    /** Stops the ad server, as if it went down. */
    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** wait SECONDS, allow, deny, tap ID, tap-item N, back, offline, online. */
    public AppHost step(String step) throws Exception {
        String[] words = step.split("\\s+", 2);
        switch (words[0]) {
            case "wait":
                // Unlike a device's clock, "wait 1.5" advances Robolectric's main-looper clock by
                // 1500 ms at once, runs what falls due, and takes no real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                break;
            case "allow":
                answerPermissions(PackageManager.PERMISSION_GRANTED);
                break;
            case "deny":
                answerPermissions(PackageManager.PERMISSION_DENIED);
                break;
            case "tap":
                tap(words[1]);
                break;
            case "tap-item":
                tapItem(Integer.parseInt(words[1]));
                break;
            case "back":
                back();
                break;
            case "offline":
                shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
                break;
            case "online":
                shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
        return this;
    }

    /** The activity in front, or null once the app has closed. */
    public Activity front() {
        return screens.isEmpty() ? null : screens.peek().get();
    }

    /** The dialog that is open, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context owner = dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner == front() ? dialog : null;
    }

    /** What the screen in front shows: activity, texts and buttons, dialog, toast, other apps. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity front = front();
        if (front == null) {
            out.append("[the app has closed]\n");
        } else {
            out.append('[').append(front.getClass().getSimpleName()).append("]\n");
            describe(front.getWindow().getDecorView(), out);
            ShadowActivity.PermissionsRequest request = shadowOf(front).getLastRequestedPermission();
            if (request != null && !answered.contains(request)) {
                out.append("  permission prompt: ").append(Arrays.toString(request.requestedPermissions)).append('\n');
            }
        }
        if (dialog() != null) {
            out.append("  dialog:\n");
            describe(dialog().getWindow().getDecorView(), out);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (Intent intent : otherApps) {
            out.append("  opens another app: ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
        }
        otherApps.clear();
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() > 0 && app.getPackageName().equals(packageOf(view.getId()))) {
            id = " #" + app.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof Button) {
            out.append("  button").append(id).append(": ").append(((Button) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  text").append(id).append(": ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && !id.isEmpty()) {
            out.append("  image").append(id).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private String packageOf(int id) {
        try {
            return app.getResources().getResourcePackageName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void answerPermissions(int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(front()).getLastRequestedPermission();
        // Each prompt can be answered once: a second allow or deny of the same request fails to
        // add to answered and throws.
        if (request == null || !answered.add(request)) {
            throw new IllegalStateException("no permission prompt is open");
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        front().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void tap(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = null;
        if (dialog() != null) {
            view = dialog().findViewById(id);
        } else if (front() != null) {
            view = front().findViewById(id);
        }
        if (view == null || !view.isShown()) {
            throw new IllegalStateException("nothing to tap on screen: " + idName);
        }
        view.performClick();
    }

    private void tapItem(int position) {
        RecyclerView list = dialog() == null ? front().findViewById(R.id.ad_recycle_view) : null;
        RecyclerView.ViewHolder item = list == null ? null : list.findViewHolderForAdapterPosition(position);
        if (item == null) {
            throw new IllegalStateException("no item " + position + " on screen");
        }
        item.itemView.performClick();
    }

    private void back() {
        if (dialog() != null) {
            dialog().onBackPressed();
        } else if (front() != null) {
            front().onBackPressed();
        }
    }

    /** Runs the main thread until it, the network and the screens have been quiet a while. */
    private void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis();
        // Quietness is measured in real time. Each pass sleeps 10 ms, and any pending message,
        // running loopj request or screen change restarts the 300 ms window.
        while (System.currentTimeMillis() - quietSince < QUIET_MILLIS) {
            boolean busy = !main.isIdle() || networkBusy();
            main.idle();
            busy |= followScreens();
            if (busy) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
    }

    private static boolean networkBusy() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.loopj.android.http.AsyncHttpRequest")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the activities that were started and closes the finished ones; true if any. */
    private boolean followScreens() {
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Only intents for a component of this package open a screen. The permission-request
            // intent is skipped, and the rest go to otherApps.
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                launch(intent);
            } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                otherApps.add(intent);
            }
            changed = true;
        }
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing() || HostShadowActivity.affinityFinished) {
                if (screen == resumed) {
                    screen.pause();
                    resumed = null;
                }
                screen.stop().destroy();
                screens.remove(screen);
                changed = true;
            }
        }
        HostShadowActivity.affinityFinished = false;
        if (resumed == null && !screens.isEmpty()) {
            resumed = screens.peek().resume();
        }
        return changed;
    }

    private void launch(Intent intent) {
        if (resumed != null) {
            resumed.pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            resumed = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        screens.push(resumed);
    }
}
