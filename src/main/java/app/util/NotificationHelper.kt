/*
 * Builds stacked alert notifications. Alerts for screen 100 and for any other screen value are
 * kept in two in-memory lists, newest first, and each new alert re-posts its whole list as
 * expanded text. The screen value is used as the notification id and the delete intent's request
 * code, so a repeat alert for the same screen replaces the earlier one. Within this object only
 * clearAll empties the lists, and it also cancels all of the app's notifications.
 */
package app.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import announcements.AppNotificationManager
import com.android.consumerapp.ConsumerApplication
import com.android.consumerapp.core.utility.NotificationDeleteReceiver
import com.android.consumerapp.home.view.HomeActivity
import com.android.consumerapp.splash.SplashScreenActivity
import com.spireon.kahu.R

object NotificationHelper {
    /**
     * Alerts for any screen other than 100, newest first; exposed as a plain field to Java
     * callers.
     */
    @JvmField
    var splashAlerts = ArrayList<String>()
    /**
     * Alerts for screen 100, newest first.
     */
    @JvmField
    var homeAlerts = ArrayList<String>()


    /**
     * A null context throws at the !! before anything is cleared.
     */
    fun clearAll(context: Context?) {
        NotificationManagerCompat.from(context!!).cancelAll()
        homeAlerts.clear()
        splashAlerts.clear()
    }

    /**
     * For example, if homeAlerts holds ["B"] and "A" arrives for screen 100, the list becomes
     * ["A","B"], the text becomes "A\nB" and alertNumber is 2, so the multi-alert branch takes its
     * title from caps_new_alerts.
     */
    fun showNotification(context: Context, alert: String, title: String?, screen: Int) {
        var alertTitle: String? = title
        var alertDescription: String? = alert
        var alertMessage = ""
        val alertNumber: Int
        val activityClass: Class<*>
        var screenType = -1
        val inboxStyle = NotificationCompat.BigTextStyle()
        // screen 100 opens the home screen, anything else goes through the splash screen
        if (screen == 100) {
            homeAlerts.add(0, alert)
            alertNumber = homeAlerts.size
            for (i in 0 until alertNumber)
                alertMessage += if (i == 0) homeAlerts[i] else "\n" + homeAlerts[i]
            activityClass = HomeActivity::class.java
            // Sent as extra_default_home_screen; the splash path sends no extra because screenType
            // stays -1.
            screenType = 3
        } else {
            splashAlerts.add(0, alert)
            alertNumber = splashAlerts.size
            for (i in 0 until alertNumber)
                alertMessage += if (i == 0) splashAlerts[i] else "\n" + splashAlerts[i]
            activityClass = SplashScreenActivity::class.java
        }
        inboxStyle.bigText(alertMessage)

        val notifyIntent = Intent(context, activityClass)
        // reuse the running activity instead of stacking a new one
        notifyIntent.action = "action_open_map"
        notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (screenType != -1)
            notifyIntent.putExtra("extra_default_home_screen", screenType)

        val resultPendingIntent = PendingIntent.getActivity(
            context, 0, notifyIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        var summaryMessage = alert

        // Only when more than one alert is stacked: screen 100 gets a generic title, other screens
        // keep the caller's title, and the text becomes count-prefixed.
        if (alertNumber > 1) {
            alertTitle = if (screen == 100)
                context.getString(R.string.caps_new_alerts)
            else
                title
            alertDescription = alertNumber.toString() + " 2131886576"
            summaryMessage = alertNumber.toString() + " 2131886576"
            inboxStyle.setBigContentTitle(alertTitle).setSummaryText(alertDescription)
        }

        // Passes the screen value as notification_id to NotificationDeleteReceiver when the user
        // dismisses the notification.
        val deleteIntent = Intent(context, NotificationDeleteReceiver::class.java).apply {
            putExtra("notification_id", screen)
        }

        // Using screen as the request code keeps each screen's delete intent separate.
        val pendingDeleteIntent = PendingIntent.getBroadcast(
            context, screen, deleteIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        //Setting notification parameters with builder
        val applicationContext = (context.applicationContext as ConsumerApplication).also {
            // The channel is created before building because the builder targets the Announcements
            // channel; applicationContext must be ConsumerApplication or the cast throws.
            AppNotificationManager.createNotificationChannel2(it)
        }
        val notificationBuilder = NotificationCompat.Builder(applicationContext,"Announcements")
            .setSmallIcon(R.drawable.ic_notification)
            .setStyle(inboxStyle)
            .setContentTitle(alertTitle)
            .setSound(alarmSound)
            .setContentText(summaryMessage)
            .setContentIntent(resultPendingIntent)
            .setDeleteIntent(pendingDeleteIntent)
            .setAutoCancel(true)
            .build()
        // Posting with the same id replaces the earlier notification for that screen.
        NotificationManagerCompat
            .from(context)
            .notify(screen, notificationBuilder)
    }

    /**
     * notificationId is the screen value that showNotification posted with; a null context throws.
     */
    fun cancelNotification(context: Context?, notificationId: Int) {
        NotificationManagerCompat.from(context!!).cancel(notificationId)
    }

    fun openSettings(context: Context) {
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
        context.startActivity(intent)
    }
}
