// Stand-in for the i-mobile interstitial SDK: a spot is shown, as a dialog, only once it has been
// registered and started; activityDestory forgets every spot, and a forced ad tells its listener when
// it is closed.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class ImobileSdkAd {
    private static final Set<String> registered = new HashSet<String>();
    private static final Set<String> started = new HashSet<String>();

    public static void registerSpot(Activity activity, String publisherId, String mediaId, String spotId) {
        registered.add(spotId);
    }

    public static void start(String spotId) {
        if (registered.contains(spotId)) {
            started.add(spotId);
        }
    }

    public static void showAd(Activity activity, String spotId) {
        show(activity, spotId);
    }

    public static void showAdForce(Activity activity, String spotId, final ImobileSdkAdListener listener) {
        AlertDialog dialog = show(activity, spotId);
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onAdCloseCompleted();
                }
            });
        }
    }

    public static void activityDestory() {
        registered.clear();
        started.clear();
    }

    private static AlertDialog show(Activity activity, String spotId) {
        if (!started.contains(spotId)) {
            Log.i("ImobileSdkAd", "spot " + spotId + " is not started");
            return null;
        }
        return new AlertDialog.Builder(activity).setTitle("i-mobile").setMessage("i-mobile interstitial " + spotId)
                .setPositiveButton("Close", null).show();
    }
}
