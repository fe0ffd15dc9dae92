/*
 * Contract that fills in the dependencies of a FirebaseNotificationMessagingService;
 * HiltMessagingService calls it once, when the service is created.
 */
package com.android.consumerapp.core.firebase;

public interface ServiceInjector {
    void inject(FirebaseNotificationMessagingService firebaseNotificationMessagingService);
}
