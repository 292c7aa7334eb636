// Stand-in for the i-mobile icon view: a placeholder of the icon size from its params, showing its spot
// while started.
package jp.co.imobile.android;

import android.app.Activity;
import android.content.Context;

public class AdIconView extends AdView {
    AdIconView(Context context, int mediaId, int spotId, AdIconViewParams params) {
        super(context, mediaId, spotId);
        int size = (int) (params.iconSize * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        setGravity(params.iconGravity);
    }

    public static AdIconView create(Activity activity, int mediaId, int spotId, int iconCount,
            AdIconViewParams params) {
        return new AdIconView(activity, mediaId, spotId, params);
    }
}
