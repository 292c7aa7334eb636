/*
 * Receives notification and ad events through the Konect SDK callback interface. Each method only
 * writes a debug log line and ignores its arguments, so the scene, the collapse key and the
 * notification data are not used anywhere here.
 */
package jp.co.cyvabex.LululoloCookieFactory;

import android.util.Log;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;

import org.json.JSONObject;

public class NotificationsCallback implements IKonectNotificationsCallback {
    @Override
    public void onLaunchFromNotification(String scene, String collapseKey, JSONObject data) {
        Log.d("KonectNotificationCallback", "プッシュ通知から起動しました");
    }

    @Override
    public void onCompleteAdRequest(String scene,boolean isSuccess) {
        Log.d("KonectNotificationCallback", "ここで広告リクエストの成否を受け取る事が出来ます");
    }

    @Override
    public void onCloseAd(String scene, String from) {
        Log.d("KonectNotificationCallback", "ここで広告が閉じたイベントを受け取る事が出来ます");
    }

    @Override
    public void onShowAd(String scene) {
        Log.d("KonectNotificationCallback", "ここで広告が開いたイベントを受け取る事が出来ます");
    }
}
