// Stand-in for com.google.firebase.FirebaseApp (firebase-common). Firebase needs Google Play
// services, a google-services configuration and Google's servers, none of which can run here, so
// this only records the app: initializeApp(Context) keeps the application context of the first
// call, and getInstance hands that app out.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Every call succeeds here, while the real call gives null when no google-services options
        // are found in the resources.
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new FirebaseApp(appContext != null ? appContext : context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp.initializeApp(Context) has not been called in this process");
        }
        return instance;
    }
}
