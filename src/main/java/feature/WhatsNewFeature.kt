/*
 * Compares the stored version string with the running app version: any other value means the dot
 * shows. markShown stores the current version, so the dot stays hidden until the app version
 * changes.
 */
package feature

import android.content.Context
import app.cache.PrefsStore
import app.config.AppConfig

/**
 * Remembers whether the what's-new pages of this app version were opened. Until they are, the
 * account tab and the what's-new row show a dot.
 */
class WhatsNewFeature {
    companion object {
        private const val SHOWN_VERSION_KEY = "whats_new_shown_version"

        fun shouldShowDot(context: Context): Boolean =
            PrefsStore.Companion.getString(SHOWN_VERSION_KEY, context) != AppConfig.INSTANCE.appVersion

        fun markShown(context: Context) {
            PrefsStore.Companion.putString(SHOWN_VERSION_KEY, AppConfig.INSTANCE.appVersion, context)
        }
    }
}
