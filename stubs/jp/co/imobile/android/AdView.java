// Stand-in for the i-mobile banner view: a placeholder that shows its spot while started and is blank
// once stopped.
package jp.co.imobile.android;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final String spot;

    AdView(Context context, int mediaId, int spotId) {
        super(context);
        spot = "i-mobile ad " + mediaId + "/" + spotId;
        setGravity(Gravity.CENTER);
    }

    public static AdView create(Activity activity, int mediaId, int spotId) {
        return new AdView(activity, mediaId, spotId);
    }

    public void start() {
        setText(spot);
        setBackgroundColor(0xFFFFD54F);
    }

    public void stop() {
        setText("");
        setBackgroundColor(0);
    }
}
