/*
 * Exercises the analytics hits and AppsWebViewActivity, the in-app apps page opened through
 * AdsViewHandler.openShibusanWebAct. Each test starts the game first, because the page's start
 * intent is read back from the game activity. The EasyTracker stub logs each hit with all of its
 * fields merged, so the tests match on &cd, &ec, &ea, &el and &t substrings of the last log line.
 * The offline cases check dialog titles and the absence of started intents instead.
 */
package jp.co.cyvabex.LululoloCookieFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsPageTest {
    private GokupanLuluLolo game;

    @Before
    public void startGame() {
        game = App.startGame();
    }

    private AppsWebViewActivity openAppsPage() {
        // idle(0) lets anything the call posted run before the start intent is read from the game.
        AdsViewHandler.openShibusanWebAct();
        App.idle(0);
        Intent open = shadowOf(game).getNextStartedActivity();
        AppsWebViewActivity page = Robolectric.buildActivity(AppsWebViewActivity.class, open).setup().get();
        // A second idle runs anything the page posted during setup, before the tests read its
        // logs.
        App.idle(0);
        return page;
    }

    private static String lastHit() {
        List<String> hits = App.logs("EasyTracker");
        // With no EasyTracker log line this throws IndexOutOfBoundsException, so a missing hit
        // fails the test.
        return hits.get(hits.size() - 1);
    }

    @Test
    public void screenViewAndEventHitsCarryTheCallersNames() {
        // The screen name becomes &cd of an appview hit. For an event, the first argument becomes
        // &ec and the second &el, while &ea holds ボタンタップ, which is not a caller argument.
        AdsViewHandler.startGAView("タイトル画面");
        App.idle(0);
        String view = lastHit();
        assertTrue(view, view.contains("&cd=タイトル画面") && view.contains("&t=appview"));
        AdsViewHandler.startGAEvent("タイトル画面", "スタート");
        App.idle(0);
        String hit = lastHit();
        assertTrue(hit, hit.contains("&ec=タイトル画面") && hit.contains("&ea=ボタンタップ")
                && hit.contains("&el=スタート") && hit.contains("&t=event"));
    }

    /** The page opens, loads its URL, sends its screen view and sends links out. */
    @Test
    public void appsPageLoadsAndSendsLinksOut() {
        AppsWebViewActivity page = openAppsPage();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(page.getString(R.string.Shibusan_webView_url), shadowOf(web).getLastLoadedUrl());
        assertTrue(lastHit().contains("&cd=渋三あっぷす画面"));
        assertNull(ShadowDialog.getLatestDialog());

        // A return of true means the web view does not load the link itself; the page instead
        // sends the same URL out as an ACTION_VIEW intent.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://apps.example/app/1"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://apps.example/app/1", out.getDataString());
    }

    @Test
    public void appsPageErrorsShowDialogs() {
        // Offline, the open call shows 接続できません。 and starts no page.
        App.goOffline();
        AdsViewHandler.openShibusanWebAct();
        App.idle(0);
        assertEquals("接続できません。", App.latestDialogTitle());
        assertNull(shadowOf(game).getNextStartedActivity());

        // Built with no intent while still offline, the page shows 通信エラー during its own setup.
        AppsWebViewActivity page = Robolectric.buildActivity(AppsWebViewActivity.class).setup().get();
        assertEquals("通信エラー", App.latestDialogTitle());
        // The store button starts nothing offline and adds one more 通信エラー dialog, making three
        // dialogs in this test: one from the open call, one from setup and one from the click.
        page.findViewById(R.id.store_button).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        assertEquals("通信エラー", App.latestDialogTitle());

        WebView web = page.findViewById(R.id.web_view);
        // A load error hides the web view and shows 接続できません。.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "https://apps.example/");
        assertEquals(View.GONE, web.getVisibility());
        assertEquals("接続できません。", App.latestDialogTitle());
    }

    /** The buttons send their events; close finishes, store opens the store page. */
    @Test
    public void closeAndStoreButtons() {
        AppsWebViewActivity page = openAppsPage();
        // The click logs an event hit labelled with the button's name, then opens the store's
        // developer page as an ACTION_VIEW intent.
        page.findViewById(R.id.store_button).performClick();
        App.idle(0);
        assertTrue(lastHit().contains("&el=渋三あっぷす_「ストア」ボタン"));
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));

        // Close also logs its event hit and then finishes the page.
        page.findViewById(R.id.back_button).performClick();
        App.idle(0);
        assertTrue(lastHit().contains("&el=渋三あっぷす_「閉じる」ボタン"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backKeyWalksHistoryThenFinishes() {
        AppsWebViewActivity page = openAppsPage();
        WebView web = page.findViewById(R.id.web_view);
        // With two history entries the web view can go back, so the first back press calls goBack
        // once and returns true without finishing. With no history left, the second press finishes
        // the page.
        shadowOf(web).pushEntryToHistory("https://apps.example/");
        shadowOf(web).pushEntryToHistory("https://apps.example/more");
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    /** Images per state and the 640-px design scale; without images the button fades. */
    @Test
    public void customButtonImagesScaleAndFade() {
        AppsWebViewActivity page = openAppsPage();
        CustomNormalButton close = page.findViewById(R.id.back_button);
        Drawable background = close.getBackground();
        // The background is a state list: its current drawable is btn_close normally and
        // btn_close_tap while pressed.
        assertEquals(R.drawable.btn_close, shadowOf(background.getCurrent()).getCreatedFromResId());
        close.setPressed(true);
        assertEquals(R.drawable.btn_close_tap, shadowOf(background.getCurrent()).getCreatedFromResId());
        // Sizes are designed for a 640 px wide screen. On a 320 px wide screen the scale is 0.5,
        // so 200 × 80 becomes 100 × 40 px, truncated to int.
        float scale = page.getResources().getDisplayMetrics().widthPixels / 640.0f;
        assertEquals((int) (200 * scale), close.getLayoutParams().width);
        assertEquals((int) (80 * scale), close.getLayoutParams().height);

        // Without image attributes the button has no state images and instead starts an animation
        // on touch down.
        CustomNormalButton plain = new CustomNormalButton(page, Robolectric.buildAttributeSet().build());
        assertNull(plain.getAnimation());
        long now = SystemClock.uptimeMillis();
        plain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNotNull(plain.getAnimation());
    }
}
