// Stand-in for the push-notification service's callback interface.
package com.unicon_ltd.konect.sdk;

import org.json.JSONObject;

public interface IKonectNotificationsCallback {
    void onLaunchFromNotification(String scene, String collapseKey, JSONObject data);

    void onCompleteAdRequest(String scene, boolean isSuccess);

    void onCloseAd(String scene, String from);

    void onShowAd(String scene);
}
