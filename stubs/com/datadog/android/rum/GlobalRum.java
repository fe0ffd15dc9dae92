// Stand-in for com.datadog.android.rum.GlobalRum (dd-sdk-android 1.x, not served here): only the
// members this app calls. It keeps the registered monitor and the global attributes; before a
// monitor is registered, get() hands out one that drops everything.
package com.datadog.android.rum;

import java.util.HashMap;
import java.util.Map;

public final class GlobalRum {
    private static final RumMonitor NO_OP = (type, name, attributes) -> {
    };
    private static RumMonitor monitor;
    private static final Map<String, Object> globalAttributes = new HashMap<>();

    private GlobalRum() {
    }

    public static synchronized RumMonitor get() {
        return monitor != null ? monitor : NO_OP;
    }

    /** Registers the monitor unless one already is; true when this one was registered. */
    public static synchronized boolean registerIfAbsent(RumMonitor rumMonitor) {
        if (monitor != null) {
            return false;
        }
        monitor = rumMonitor;
        return true;
    }

    /**
     * Only stored: nothing here reads these, whereas the SDK adds global attributes to the RUM
     * events it sends.
     */
    public static synchronized void addAttribute(String key, Object value) {
        globalAttributes.put(key, value);
    }

    public static synchronized void removeAttribute(String key) {
        globalAttributes.remove(key);
    }
}
