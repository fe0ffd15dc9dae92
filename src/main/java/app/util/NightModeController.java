package app.util;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Switches the app's night mode.
 */
public final class NightModeController {
    /**
     * Singleton that passes the given mode to AppCompatDelegate.O without checking it.
     */
    public static final NightModeController INSTANCE;

    private NightModeController() {
    }

    /**
     * Set night mode
     */
    public final void setNightMode(int nightMode) {
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    static {
        INSTANCE = new NightModeController();
    }
}
