/*
 * Shared helpers for the Robolectric tests: they launch the splash as the launcher does, advance
 * the paused main looper so delayed and posted work runs, cut the network, and read back dialogs
 * and log lines. Delays are counted in looper time, not wall time.
 */
package jp.co.cyvabex.LululoloCookieFactory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as the launcher does and reads what it shows. */
final class App {
    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Fails the test unless the manifest's launcher entry is SplashActivity, so startGame always
     * begins at the splash.
     */
    static Intent launcherIntent() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    /** The splash from the launcher intent, then the game screen from the intent it starts. */
    static GokupanLuluLolo startGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        // 3000 ms is the splash delay that AppStartTest checks; with less, getNextStartedActivity
        // below would return null.
        idle(3000);
        return Robolectric.buildActivity(GokupanLuluLolo.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how these tests go offline, for the rest of the current test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String latestDialogTitle() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown; the cast fails if the latest dialog is not an
        // AlertDialog.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
