// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging).
// Firebase needs Google Play services and Google's servers, which cannot run here, so no message
// or token ever arrives by itself: this is a plain Service whose callbacks do nothing until a
// subclass overrides them. As on a device, the service is started with an intent (action
// com.google.firebase.MESSAGING_EVENT with the message's data as extras, or
// com.google.firebase.messaging.NEW_TOKEN with a "token" extra), which a test or the start command
// builds, and the callback runs on a background thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "firebase-messaging");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        executor.execute(() -> {
            if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (intent != null && "com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
            stopSelfResult(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding gives null here, while the library's service always hands back its own binder.
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
