package app.util;

import androidx.appcompat.app.g_2;

/**
 * Switches the app's night mode.
 */
public final class NightModeController {
    /**
     * Singleton that passes the given mode to g_2.O without checking it.
     */
    public static final NightModeController INSTANCE;

    private NightModeController() {
    }

    /**
     * Set night mode
     */
    public final void setNightMode(int nightMode) {
        g_2.O(nightMode);
    }

    static {
        INSTANCE = new NightModeController();
    }
}
