// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging).
// Firebase needs Google Play services and Google's servers, which cannot run here, so no message
// or token ever arrives by itself: this is a plain Service whose callbacks do nothing until a
// subclass overrides them, and a test calls onMessageReceived/onNewToken on the service directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
