/*
 * Sets up the game's Cocos2d-x activity, then creates an AdsViewHandler for it and registers a
 * NotificationsCallback with the push-notification API.
 */
package jp.co.cyvabex.LululoloCookieFactory;

import android.os.Bundle;

import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GokupanLuluLolo extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AdsViewHandler(this);
        KonectNotificationsAPI.initialize(this, new NotificationsCallback());
    }
}
