// Stand-in for com.datadog.android.core.configuration.Configuration (dd-sdk-android 1.x, not
// served here): only the Builder members this app calls; the built Configuration holds the
// choices made.
package com.datadog.android.core.configuration;

import com.datadog.android.DatadogSite;
import com.datadog.android.rum.tracking.ViewTrackingStrategy;

public final class Configuration {
    private final boolean logsEnabled;
    private final boolean tracesEnabled;
    private final boolean crashReportsEnabled;
    private final boolean rumEnabled;
    private final boolean interactionsTracked;
    private final boolean backgroundRumEventsTracked;
    private final boolean frustrationsTracked;
    private final DatadogSite site;
    private final BatchSize batchSize;
    private final UploadFrequency uploadFrequency;
    private final ViewTrackingStrategy viewTrackingStrategy;

    private Configuration(Builder builder) {
        logsEnabled = builder.logsEnabled;
        tracesEnabled = builder.tracesEnabled;
        crashReportsEnabled = builder.crashReportsEnabled;
        rumEnabled = builder.rumEnabled;
        interactionsTracked = builder.interactionsTracked;
        backgroundRumEventsTracked = builder.backgroundRumEventsTracked;
        frustrationsTracked = builder.frustrationsTracked;
        site = builder.site;
        batchSize = builder.batchSize;
        uploadFrequency = builder.uploadFrequency;
        viewTrackingStrategy = builder.viewTrackingStrategy;
    }

    public static final class Builder {
        private final boolean logsEnabled;
        private final boolean tracesEnabled;
        private final boolean crashReportsEnabled;
        private final boolean rumEnabled;
        private boolean interactionsTracked;
        private boolean backgroundRumEventsTracked;
        private boolean frustrationsTracked = true;
        private DatadogSite site = DatadogSite.US1;
        private BatchSize batchSize = BatchSize.AVERAGE;
        private UploadFrequency uploadFrequency = UploadFrequency.MEDIUM;
        private ViewTrackingStrategy viewTrackingStrategy;

        public Builder(boolean logsEnabled, boolean tracesEnabled, boolean crashReportsEnabled, boolean rumEnabled) {
            this.logsEnabled = logsEnabled;
            this.tracesEnabled = tracesEnabled;
            this.crashReportsEnabled = crashReportsEnabled;
            this.rumEnabled = rumEnabled;
        }

        /**
         * Like the other RUM setters here, this takes effect even when rumEnabled is false,
         * whereas the SDK's Builder ignores RUM calls and logs an error when RUM is off.
         */
        public Builder trackInteractions() {
            interactionsTracked = true;
            return this;
        }

        public Builder useSite(DatadogSite site) {
            this.site = site;
            return this;
        }

        public Builder trackBackgroundRumEvents(boolean enabled) {
            backgroundRumEventsTracked = enabled;
            return this;
        }

        public Builder setBatchSize(BatchSize batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        public Builder trackFrustrations(boolean enabled) {
            frustrationsTracked = enabled;
            return this;
        }

        public Builder useViewTrackingStrategy(ViewTrackingStrategy strategy) {
            viewTrackingStrategy = strategy;
            return this;
        }

        public Builder setUploadFrequency(UploadFrequency uploadFrequency) {
            this.uploadFrequency = uploadFrequency;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
