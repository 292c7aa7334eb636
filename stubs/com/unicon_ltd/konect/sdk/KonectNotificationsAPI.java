// Stand-in for the push-notification service's registration: when the activity was started from a
// notification (its intent carries EXTRA_SCENE), the callback's onLaunchFromNotification runs.
package com.unicon_ltd.konect.sdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

public class KonectNotificationsAPI {
    public static final String EXTRA_SCENE = "konect.scene";
    public static final String EXTRA_COLLAPSE_KEY = "konect.collapse_key";

    public static void initialize(Activity activity, IKonectNotificationsCallback callback) {
        Intent intent = activity.getIntent();
        if (intent != null && intent.hasExtra(EXTRA_SCENE)) {
            callback.onLaunchFromNotification(intent.getStringExtra(EXTRA_SCENE),
                    intent.getStringExtra(EXTRA_COLLAPSE_KEY), new JSONObject());
        }
    }
}
