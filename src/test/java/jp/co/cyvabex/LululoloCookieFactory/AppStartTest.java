/*
 * Checks the launch path under Robolectric. The launcher intent starts the splash, which hands
 * over to GokupanLuluLolo after exactly 3000 ms of looper time and then finishes, unless back is
 * pressed first. The game screen then builds its ad frames and banner web view, and shows a text
 * ad dialog 3000 ms later. The tests also cover the banner when offline, a start from a push
 * notification and the manifest version name.
 */
package jp.co.cyvabex.LululoloCookieFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Run alone, this is the app's start (see README). */
    @Test
    public void launcherStartsGameScreenAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, App.launcherIntent()).setup().get();
        // 2900 ms followed by 100 ms brackets the handover: before 3000 ms nothing has been
        // started, and at 3000 ms the game intent appears and the splash is finishing.
        App.idle(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        App.idle(100);
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(GokupanLuluLolo.class.getName(), game.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNotNull(Robolectric.buildActivity(GokupanLuluLolo.class, game).setup().get().findViewById(R.id.ad_footer));
    }

    @Test
    public void backDuringSplashStartsNoGame() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, App.launcherIntent()).setup();
        // Back is pressed and the splash destroyed before the delay ends; idling the full 3000 ms
        // afterwards shows that the pending start was dropped.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        App.idle(3000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void gameScreenShowsAdFramesBannerAndAidTextDialog() {
        GokupanLuluLolo game = App.startGame();
        assertNotNull(game.findViewById(R.id.ad_footer));
        assertNotNull(game.findViewById(R.id.bottom_icon_left_frame));
        assertNotNull(game.findViewById(R.id.bottom_icon_right_frame));
        WebView banner = (WebView) ((ViewGroup) game.findViewById(R.id.top_banner_frame)).getChildAt(0);
        // The banner is the top frame's first child and loads the URL from the trans_url string
        // resource.
        assertEquals(game.getString(R.string.trans_url), shadowOf(banner).getLastLoadedUrl());
        // No dialog exists right after start. The AID text ad appears only after 3000 more ms, and
        // it is not cancelable, so back cannot dismiss it.
        assertNull(ShadowDialog.getLatestDialog());
        App.idle(3000);
        Dialog aid = ShadowDialog.getLatestDialog();
        assertTrue(aid.isShowing());
        assertFalse(shadowOf(aid).isCancelable());
        assertEquals("AID", App.latestDialogTitle());
        assertTrue(String.valueOf(shadowOf((AlertDialog) aid).getMessage()).startsWith("AID text ad"));
    }

    @Test
    public void offlineGameScreenDropsTheBanner() {
        App.goOffline();
        GokupanLuluLolo game = App.startGame();
        // With no active network, the top frame stays empty instead of holding the banner web
        // view.
        assertEquals(0, ((ViewGroup) game.findViewById(R.id.top_banner_frame)).getChildCount());
    }

    @Test
    public void launchFromNotificationReachesTheCallback() {
        Intent fromNotification = new Intent(App.context(), GokupanLuluLolo.class)
                .putExtra(KonectNotificationsAPI.EXTRA_SCENE, "daily");
        Robolectric.buildActivity(GokupanLuluLolo.class, fromNotification).setup();
        // The stub runs the callback only when the intent carries EXTRA_SCENE, so the later launch
        // from the launcher adds no second log entry.
        assertEquals("プッシュ通知から起動しました", App.logs("KonectNotificationCallback").get(0));
        App.startGame();
        assertEquals(1, App.logs("KonectNotificationCallback").size());
    }

    @Test
    public void versionNameComesFromTheManifest() {
        // Expects exactly the versionName that the test manifest declares.
        assertEquals("1.0", AdsViewHandler.getVersionName(App.context()));
    }
}
