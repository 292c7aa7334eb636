// Stand-in for the GameFeat ad service's controller: activation is logged and show opens a plain wall
// as a dialog.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class GameFeatAppController {
    public void activateGF(Activity activity, boolean a, boolean b, boolean c) {
        Log.i("GameFeat", "activated for " + activity.getPackageName());
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("GameFeat").setMessage("GameFeat app wall")
                .setPositiveButton("Close", null).show();
    }
}
