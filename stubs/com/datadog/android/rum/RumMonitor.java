// Stand-in for com.datadog.android.rum.RumMonitor (dd-sdk-android 1.x, not served here): only the
// members this app calls. The monitor the Builder makes reports nowhere: actions are dropped.
package com.datadog.android.rum;

import java.util.Map;

public interface RumMonitor {
    void addUserAction(RumActionType type, String name, Map<String, Object> attributes);

    final class Builder {
        public RumMonitor build() {
            return (type, name, attributes) -> {
            };
        }
    }
}
