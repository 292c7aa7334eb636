// Stand-in for the AID ad service's AdController: showDialog makes a dialog in the current creative
// style (a text ad or a placeholder image ad), hands it to dialogDidCreated and shows it; the exit
// dialog ends the activity when it is closed.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

public class AdController {
    public enum CreativeStyle { PLAIN_TEXT, POPUP_IMAGE }

    public enum DialogType { ON_DEMAND, ON_EXIT }

    private final String mediaCode;
    private final Activity activity;
    private CreativeStyle style = CreativeStyle.POPUP_IMAGE;

    public AdController(String mediaCode, Activity activity) {
        this.mediaCode = mediaCode;
        this.activity = activity;
    }

    public void setCreativeStyle(CreativeStyle style) {
        this.style = style;
    }

    public void startPreloading() {
        Log.i("AdController", "preloading ads for " + mediaCode);
    }

    public void showDialog(final DialogType type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("AID");
        if (style == CreativeStyle.PLAIN_TEXT) {
            builder.setMessage("AID text ad (" + mediaCode + ")");
        } else {
            View image = new View(activity);
            image.setBackgroundColor(0xFF00897B);
            image.setMinimumHeight(300);
            builder.setView(image);
        }
        builder.setPositiveButton("Close", null);
        Dialog dialog = builder.create();
        if (type == DialogType.ON_EXIT) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    activity.finish();
                }
            });
        }
        dialogDidCreated(dialog);
        dialog.show();
    }

    protected void dialogDidCreated(Dialog d) {
        Log.i("AdController", "dialog created");
    }
}
