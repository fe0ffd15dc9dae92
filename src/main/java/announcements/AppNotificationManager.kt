/*
 * Keeps one process-wide AppNotificationManager in a companion field and registers the
 * announcements notification channel. getOrCreate builds the instance on the first call. Later
 * calls return that instance and ignore their argument until setInstance replaces or clears it.
 */
package announcements

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.android.consumerapp.ConsumerApplication
import com.spireon.kahu.R

open class AppNotificationManager private constructor(var application: ConsumerApplication) {
    companion object {
        private var instance: AppNotificationManager? = null
        /**
         * Registers a channel with id "Announcements" and default importance, taking its name and
         * description from string resources. Registering the same id again updates the existing
         * channel's name and description.
         */
        fun createNotificationChannel2(application: ConsumerApplication) {
            val name: CharSequence = application.getString(R.string.channel_name)
            val description = application.getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("Announcements", name, importance)
            channel.description = description

            // Register the channel with the system
            val notificationManager: NotificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        fun getOrCreate(application: ConsumerApplication): AppNotificationManager {
            if(getInstance() == null) {
                setInstance(AppNotificationManager(application))
            }
            return getInstance() as AppNotificationManager
        }
        fun getInstance(): AppNotificationManager? {
            return instance
        }

        fun setInstance(manager: AppNotificationManager?) {
            instance = manager
        }
    }
}
