/*
 * Extends AgentListener with methods for configuration, tracing, flushing, logging, target timing
 * and view events that any logger must also provide. NoOpTelemetryLogger implements every one of
 * them as an argument check with no further effect.
 */
package app.telemetry;

import config.AgentConfiguration;

import monitor.AgentListener;
import monitor.ErrorSource;

import tracking.NetworkTracking;

public interface TelemetryLogger extends AgentListener {
    void applyConfiguration(AgentConfiguration configuration);

    void endTrace(Object key, long duration, NetworkTracking.RequestEventType type);

    void flush();

    void logError(String message, ErrorSource source, Throwable throwable);

    void logException(String message, Throwable throwable);

    void logMessage(String message);

    void recordTarget(long duration, String target);

    void recordViewEvent(String viewId, AppRater event);
}
