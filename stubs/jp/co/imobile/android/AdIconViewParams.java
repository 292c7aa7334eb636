// Stand-in for the i-mobile icon view's parameters: the icon size in dp and its gravity.
package jp.co.imobile.android;

import android.content.Context;

public class AdIconViewParams {
    int iconSize;
    int iconGravity;

    public AdIconViewParams(Context context) {
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setIconGravity(int iconGravity) {
        this.iconGravity = iconGravity;
    }
}
