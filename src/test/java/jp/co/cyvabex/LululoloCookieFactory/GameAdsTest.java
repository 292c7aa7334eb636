/*
 * Drives the static AdsViewHandler ad calls against the stub ad SDKs on a started game screen.
 * Each check reads what a call leaves behind: children of the layout frames, started intents,
 * dialog titles or SharedPreferences. Every call is followed by idle(0), so work it posted to the
 * main looper has run before the check. A stub ad view counts as started while its text is
 * non-empty, which is what started reads.
 */
package jp.co.cyvabex.LululoloCookieFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import jp.co.imobile.android.AdIconView;
import jp.co.imobile.android.AdView;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
    private GokupanLuluLolo game;

    @Before
    public void startGame() {
        game = App.startGame();
    }

    private static boolean started(View ad) {
        return ((TextView) ad).getText().length() > 0;
    }

    @Test
    public void transAdsBannerHidesAndShows() {
        // Stop and start toggle the same banner view between GONE and VISIBLE instead of removing
        // or rebuilding it.
        View banner = ((ViewGroup) game.findViewById(R.id.top_banner_frame)).getChildAt(0);
        AdsViewHandler.stopTransAdsView();
        App.idle(0);
        assertEquals(View.GONE, banner.getVisibility());
        AdsViewHandler.startTransAdsView();
        App.idle(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void footerBannerStartsOnceAndStops() {
        ViewGroup footer = (ViewGroup) game.findViewById(R.id.ad_footer);
        AdsViewHandler.startImobileAdsView();
        App.idle(0);
        AdView first = (AdView) footer.getChildAt(0);
        assertTrue(started(first));
        // Expects 50 dp rounded to pixels; at density 1.5 that is 50 × 1.5 + 0.5 = 75.5, cast to
        // 75.
        int expected = (int) (50 * game.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(expected, first.getLayoutParams().height);

        // A second start stops the old banner and puts a new started AdView in its place, so the
        // footer still holds a single child.
        AdsViewHandler.startImobileAdsView();
        App.idle(0);
        assertEquals(1, footer.getChildCount());
        AdView second = (AdView) footer.getChildAt(0);
        assertTrue(!started(first) && started(second));

        // Stop hides the current banner, stops it and removes it, leaving the footer empty.
        AdsViewHandler.stopImobileAdsView();
        App.idle(0);
        assertEquals(View.INVISIBLE, second.getVisibility());
        assertTrue(!started(second));
        assertEquals(0, footer.getChildCount());
    }

    @Test
    public void iconsStartInBothFramesAndStopOnce() {
        AdsViewHandler.startImobileIcon();
        App.idle(0);
        AdIconView left = (AdIconView) ((ViewGroup) game.findViewById(R.id.bottom_icon_left_frame)).getChildAt(0);
        AdIconView right = (AdIconView) ((ViewGroup) game.findViewById(R.id.bottom_icon_right_frame)).getChildAt(0);
        assertTrue(started(left) && started(right));

        AdsViewHandler.stopImobileIcon();
        App.idle(0);
        assertTrue(!started(left) && !started(right));
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());
        // After the left icon is made visible again, a second stop leaves it visible, so stopping
        // again does not touch the icons.
        left.setVisibility(View.VISIBLE);
        AdsViewHandler.stopImobileIcon();
        App.idle(0);
        assertEquals(View.VISIBLE, left.getVisibility());
    }

    @Test
    public void linkAndWallsOpenOnline() {
        AdsViewHandler.openRururoroUrl();
        App.idle(0);
        Intent link = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link goes out as ACTION_VIEW to a click-tracking URL.
        assertTrue(link.getDataString().startsWith("http://www.click-track.example/click/"));

        // Online, this call shows the GameFeat wall as a dialog, and showAmoadGameAds starts
        // AMoAdSdkWallActivity.
        AdsViewHandler.startGFView();
        App.idle(0);
        assertEquals("GameFeat", App.latestDialogTitle());

        AdsViewHandler.showAmoadGameAds();
        App.idle(0);
        assertEquals(AMoAdSdkWallActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    /** Offline: each call shows the 通信エラー dialog and starts nothing. */
    @Test
    public void linkAndWallsShowOfflineDialog() {
        App.goOffline();
        for (Runnable call : new Runnable[] {
                AdsViewHandler::openRururoroUrl, AdsViewHandler::startGFView, AdsViewHandler::showAmoadGameAds}) {
            // Resetting before each call makes the checks see only this call's dialog, not one
            // left over from the previous call.
            ShadowDialog.reset();
            call.run();
            App.idle(0);
            assertEquals("通信エラー", App.latestDialogTitle());
            assertNull(shadowOf(game).getNextStartedActivity());
        }
    }

    @Test
    public void crossRoadWallAndInterstitial() {
        AdsViewHandler.startAdcropsView();
        App.idle(0);
        assertEquals("CrossRoad wall", App.latestDialogTitle());
        // The reset ensures that the second wall title comes from showCrossRoadWall and not from
        // startAdcropsView.
        ShadowDialog.reset();
        AdsViewHandler.showCrossRoadWall();
        App.idle(0);
        assertEquals("CrossRoad wall", App.latestDialogTitle());
        AdsViewHandler.showCrossRoadInter();
        App.idle(0);
        assertEquals("CrossRoad interstitial", App.latestDialogTitle());
    }

    /** Calls 1 and 3 show an interstitial, call 2 none. */
    @Test
    public void interstitialOnEveryOtherCall() {
        // The counts accumulate over the test: 1 after call 1, still 1 after call 2, and 2 after
        // call 3.
        int[] expected = {1, 1, 2};
        for (int call = 0; call < 3; call++) {
            AdsViewHandler.startAidImage();
            App.idle(0);
            assertEquals(expected[call], ShadowDialog.getShownDialogs().size());
        }
    }

    /** Each network's exit ad ends the game screen when closed, and isAdModExit is written. */
    @Test
    public void exitAdEndsTheGameScreen() {
        Set<String> seen = new HashSet<String>();
        // exitAidView shows the ad of one of three networks, so the loop runs until it has seen
        // three titles. Each pass clears the preferences and dialogs first, so it reads only its
        // own write.
        while (seen.size() < 3) {
            SharedPreferences prefs = game.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            prefs.edit().clear().commit();
            ShadowDialog.reset();
            AdsViewHandler.exitAidView();
            App.idle(0);
            String network = App.latestDialogTitle();
            seen.add(network);
            Boolean written = prefs.contains("isAdModExit") ? prefs.getBoolean("isAdModExit", false) : null;
            // AID writes isAdModExit false, i-mobile writes true, and the third network writes
            // nothing.
            assertEquals(network.equals("AID") ? Boolean.FALSE : network.equals("i-mobile") ? Boolean.TRUE : null,
                    written);
            // Closing the exit ad finishes the game screen, so a new GokupanLuluLolo is built for
            // the next pass.
            ShadowDialog.getLatestDialog().dismiss();
            App.idle(0);
            assertTrue(network, game.isFinishing());
            game = Robolectric.buildActivity(GokupanLuluLolo.class).setup().get();
        }
        assertTrue(seen.contains("CrossRoad interstitial"));
    }

    @Test
    public void destroyForgetsTheInterstitialSpot() {
        String spot = game.getString(R.integer.imobile_img_spot_id);
        ImobileSdkAd.showAd(game, spot);
        assertEquals("i-mobile", App.latestDialogTitle());
        ShadowDialog.reset();
        // After this call, showing the same spot gives no dialog.
        AdsViewHandler.destoryImobileInterstitial();
        App.idle(0);
        ImobileSdkAd.showAd(game, spot);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
