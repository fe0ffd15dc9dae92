/*
 * At the start of a JUnit run, installs a process-wide default handler that prints the thread's
 * name and the stack trace of any uncaught exception.
 */
package com.android.consumerapp;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The process's default handler of uncaught exceptions, as a device has one: it reports the
 * exception. Without one, the crash handler that Mixpanel installs ends the whole test JVM
 * (System.exit(10)) on any background thread's exception.
 */
public class UncaughtExceptions extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        // Only the default handler is replaced. A handler set on an individual thread still takes
        // precedence for that thread.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught exception on " + thread.getName());
            e.printStackTrace();
        });
    }
}
