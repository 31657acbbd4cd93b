/*
 * Stand-in for Firebase's FirebaseMessagingService (com.google.firebase.messaging): a Service
 * whose onMessageReceived a subclass overrides; no push service delivers here, so the host calls
 * onMessageReceived with a RemoteMessage it builds.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
