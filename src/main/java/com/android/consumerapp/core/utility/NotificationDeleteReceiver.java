/*
 * A broadcast receiver that empties one of NotificationHelper's alert collections, chosen by the
 * int extra "notification_id": 100 clears homeAlerts and 101 clears splashAlerts.
 */
package com.android.consumerapp.core.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import app.util.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDeleteReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        BaseBundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        if (bundle != null) {
            // getInt yields 0 when the key is missing, and 0 or any other unmatched id clears
            // nothing. A null intent or one without extras is ignored as well.
            int i = bundle.getInt("notification_id");
            if (i != 100) {
                if (i == 101) {
                    NotificationHelper.splashAlerts.clear();
                    return;
                }
                return;
            }
            NotificationHelper.homeAlerts.clear();
        }
    }
}
