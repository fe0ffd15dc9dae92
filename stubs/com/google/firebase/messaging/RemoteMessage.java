// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging), which cannot run
// here without Google Play services: a message holding its data map, built with
// new RemoteMessage.Builder(to).setData(map).build().
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    private RemoteMessage(Builder builder) {
        this.data = Collections.unmodifiableMap(new HashMap<>(builder.data));
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(this);
        }
    }
}
