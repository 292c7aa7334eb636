// Stand-in for the CrossRoad cross-promotion ad service: the conversion is logged; the wall and the
// interstitial are dialogs, and the quitting interstitial ends the activity when it is closed.
package jp.co.cyvabex.crossroad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class CrossRoad {
    private final String appId;

    public CrossRoad(Activity activity, String appId) {
        this.appId = appId;
    }

    public void sendConversion(Activity activity) {
        Log.i("CrossRoad", "conversion sent for " + appId);
    }

    public void showWall(Activity activity) {
        show(activity, "CrossRoad wall");
    }

    public void showInterstitial(Activity activity) {
        show(activity, "CrossRoad interstitial");
    }

    public void showInterstitialAndQuit(final Activity activity) {
        show(activity, "CrossRoad interstitial").setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    private AlertDialog show(Activity activity, String title) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(appId)
                .setPositiveButton("Close", null).show();
    }
}
