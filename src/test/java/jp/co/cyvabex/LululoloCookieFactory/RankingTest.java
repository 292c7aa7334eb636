/*
 * Checks AdsViewHandler.LobiSendScore and LobiGetRanking against the ranking stubs. The tests look
 * at which scores are kept in the LululoloCookieFactorySCORE preferences as scoreN, which are sent
 * to the stub API (logged under API), and how the ranking screen is opened. Pages 1, 2 and 3 map
 * to high_score, month_tickets and this_time_tickets.
 */
package jp.co.cyvabex.LululoloCookieFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kayac.lobi.ranking.sdk.NakamapRanking;
import com.kayac.lobi.ranking.sdk.activity.RankingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    private GokupanLuluLolo game;
    private SharedPreferences scores;

    @Before
    public void startGame() {
        game = App.startGame();
        scores = game.getSharedPreferences("LululoloCookieFactorySCORE", Context.MODE_PRIVATE);
    }

    private static void send(int score, int page) {
        AdsViewHandler.LobiSendScore(score, page);
        // Lets posted work and the callback's log lines run before the checks.
        App.idle(0);
    }

    /** A better score is kept and sent, and the callback logs the answer. */
    @Test
    public void higherScoresAreKeptAndSent() {
        send(120, 1);
        send(150, 1);
        assertEquals(150L, scores.getLong("score1", 0));
        assertEquals(Arrays.asList("sendRanking high_score 120", "sendRanking high_score 150"), App.logs("API"));
        // The second CALL log line answers the second send and starts with the stub's success code
        // 0.
        assertTrue(App.logs("CALL").get(1).startsWith("0    success"));
    }

    @Test
    public void scoreRules() {
        // A score equal to or below the kept 150 is not sent; each such call logs scoreBefore1
        // under xxx instead.
        send(150, 1);
        send(150, 1);
        send(90, 1);
        assertEquals(Arrays.asList("scoreBefore1", "scoreBefore1"), App.logs("xxx"));
        assertEquals(150L, scores.getLong("score1", 0));

        // A score of 0, a negative score and page 4 are neither stored nor sent, so API still
        // holds only the first send.
        send(0, 2);
        send(-5, 3);
        send(500, 4);
        assertFalse(scores.contains("score2") || scores.contains("score3") || scores.contains("score4"));
        assertEquals(1, App.logs("API").size());

        send(30, 2);
        send(40, 3);
        assertEquals(30L, scores.getLong("score2", 0));
        assertEquals(40L, scores.getLong("score3", 0));
        assertEquals(Arrays.asList("sendRanking high_score 150", "sendRanking month_tickets 30",
                "sendRanking this_time_tickets 40"), App.logs("API"));
    }

    @Test
    public void scoreIsKeptOnlyOnceSent() {
        // While the ranking is not ready the score is neither sent nor stored, so the same 150
        // counts as new once it is ready and goes out exactly once.
        NakamapRanking.ready = false;
        send(150, 1);
        NakamapRanking.ready = true;
        assertFalse(scores.contains("score1"));
        send(150, 1);
        assertEquals(150L, scores.getLong("score1", 0));
        assertEquals(Arrays.asList("sendRanking high_score 150"), App.logs("API"));
    }

    @Test
    public void rankingScreenListsKeptScores() {
        send(9000, 3);
        // Opens RankingActivity with EXTRA_PAGE 0. The stub screen lists the best score that the
        // API kept, here 9000 under this_time_tickets from page 3.
        AdsViewHandler.LobiGetRanking();
        App.idle(0);
        Intent open = shadowOf(game).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("EXTRA_PAGE", -1));
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, open).setup().get();
        TextView list = (TextView) ((ViewGroup) ranking.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(list.getText().toString(), list.getText().toString().contains("this_time_tickets: 9000"));

        // Offline, the same call shows 通信エラー and starts no ranking screen.
        App.goOffline();
        AdsViewHandler.LobiGetRanking();
        App.idle(0);
        assertEquals("通信エラー", App.latestDialogTitle());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
