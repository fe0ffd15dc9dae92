/*
 * Implements TelemetryLogger with methods that record, send and store nothing. Each method only
 * runs Kotlin-style null checks on the parameters it treats as required, which throw on a null
 * there, and then returns. Callers can pass it wherever a TelemetryLogger is needed and get no
 * other side effect. Which parameters may be null differs from method to method, so callers
 * switching to a real logger see the same contract.
 */
package app.telemetry;

import config.AgentConfiguration;

import monitor.ActionType;
import monitor.ErrorSource;
import monitor.EventKind;

import java.util.Map;

import tracking.NetworkTracking;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpTelemetryLogger implements TelemetryLogger {
  @Override
  public void startResource(String key, String method, String url, Map<String, ? extends Object> attributes) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(method, "method");
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
  }

  @Override
  public void addAction(ActionType actionType, String name, Map<String, ? extends Object> attributes) {
    Intrinsics.checkNotNullParameter(actionType, "type");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
  }

  @Override
  public void addError(String message, ErrorSource errorSource, Throwable throwable, Map<String, ? extends Object> attributes) {
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(errorSource, "source");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
  }

  @Override
  public void startView(Object key, String name, Map<String, ? extends Object> attributes) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
  }

  @Override
  public void startAction(ActionType actionType, String name, Map<String, ? extends Object> attributes) {
    Intrinsics.checkNotNullParameter(actionType, "type");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
  }

  @Override
  public void endTrace(Object key, long duration, NetworkTracking.RequestEventType requestEventType) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(requestEventType, "type");
  }

  /**
   * Takes no arguments, so it does nothing at all.
   */
  @Override
  public void flush() {
  }

  @Override
  public void stopResource(String key, Integer statusCode, Long size, EventKind eventKind, Map<String, ? extends Object> attributes) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(eventKind, "kind");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
  }

  @Override
  public void stopResourceWithError(String key, Integer statusCode, String message, ErrorSource errorSource, Throwable throwable, Map<String, ? extends Object> attributes) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(errorSource, "source");
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
  }

  @Override
  public void stopView(Object key, Map<String, ? extends Object> attributes) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
  }

  @Override
  public void stopAction(ActionType actionType, String name, Map<String, ? extends Object> attributes) {
    Intrinsics.checkNotNullParameter(actionType, "type");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
  }

  @Override
  public void recordTarget(long duration, String target) {
    Intrinsics.checkNotNullParameter(target, "target");
  }

  @Override
  public void recordViewEvent(String viewId, AppRater appRater) {
    Intrinsics.checkNotNullParameter(viewId, "viewId");
    Intrinsics.checkNotNullParameter(appRater, "event");
  }

  @Override
  public void logError(String message, ErrorSource errorSource, Throwable throwable) {
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(errorSource, "source");
    Intrinsics.checkNotNullParameter(throwable, "throwable");
  }

  @Override
  public void logException(String message, Throwable throwable) {
    Intrinsics.checkNotNullParameter(message, "message");
  }

  @Override
  public void applyConfiguration(AgentConfiguration agentConfiguration) {
    Intrinsics.checkNotNullParameter(agentConfiguration, "configuration");
  }

  @Override
  public void logMessage(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
  }
}
