// Stand-in for the ranking service's API: keeps the best score sent to each ranking, logs each score it
// receives (tag "API") and answers the callback with success code 0 and the ranking's best.
package com.kayac.lobi.ranking.sdk.net;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class API {
    public interface Callback {
        void onResult(int code, JSONObject response);
    }

    public static final Map<String, Long> BEST = new TreeMap<String, Long>();

    public static void sendRanking(String rankingId, long score, Callback callback) {
        Log.i("API", "sendRanking " + rankingId + " " + score);
        Long best = BEST.get(rankingId);
        if (best == null || score > best) {
            BEST.put(rankingId, score);
        }
        Map<String, Object> response = new HashMap<String, Object>();
        response.put("ranking", rankingId);
        response.put("best", BEST.get(rankingId));
        callback.onResult(0, new JSONObject(response));
    }
}
