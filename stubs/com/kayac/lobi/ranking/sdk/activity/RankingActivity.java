// Stand-in for the ranking service's ranking screen: lists the best score that the stand-in API keeps
// for each ranking.
package com.kayac.lobi.ranking.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.kayac.lobi.ranking.sdk.net.API;

import java.util.Map;

public class RankingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder list = new StringBuilder("Rankings (page " + getIntent().getIntExtra("EXTRA_PAGE", 0) + ")\n");
        for (Map.Entry<String, Long> entry : API.BEST.entrySet()) {
            list.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        TextView view = new TextView(this);
        view.setText(list);
        setContentView(view);
    }
}
