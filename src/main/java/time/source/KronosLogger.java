/*
 * Receives Kronos sync callbacks. Only errors are reported, sent to RemoteLogger at ERROR level in
 * the MAINTAINER category with the host in the message; start and success do nothing beyond the
 * null check.
 */
package time.source;

import logging.Logging;

import ntp.Logger;

import kotlin.jvm.internal.Intrinsics;

import reporting.RemoteLogger;

public final class KronosLogger implements Logger {

    @Override
    public void onSyncStart(String host) {
        Intrinsics.checkNotNullParameter(host, "host");
    }

    @Override
    public void onSyncSuccess(long offset, long duration) {
    }

    @Override
    public void onSyncError(String host, Throwable throwable) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        RemoteLogger.getInstance().log(Logging.Level.ERROR, Logging.Category.MAINTAINER, "Kronos onError @host:" + host, throwable);
    }
}
