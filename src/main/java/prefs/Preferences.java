/*
 * Hands every caller the same default SharedPreferences file through one static method.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The one preferences file the app keeps its settings in.
 */
public final class Preferences {

    /**
     * Private, so the class is used only through its static method.
     */
    private Preferences() {
    }

    /**
     * The app's default shared preferences; every PrefsStore, whatever context it holds, reads and
     * writes the same file.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
