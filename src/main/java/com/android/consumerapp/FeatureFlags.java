/*
 * Holds compile-time constant switches; the private constructor keeps the class from being
 * instantiated.
 */
package com.android.consumerapp;

/**
 * Build-time switches for optional parts of screens.
 */
public final class FeatureFlags {
    /**
     * The help screen's call-support row; with the flag off, HelpActivity hides it.
     */
    public static final boolean leftLayoutEnabled = true;

    private FeatureFlags() {
    }
}
