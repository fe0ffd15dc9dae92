/*
 * Holds shared Boolean constants; the default value is the same true value.
 */
package com.android.consumerapp;

public final class BooleanConstants {
    public final static Boolean TRUE_VALUE = true;
    public final static Boolean DEFAULT_VALUE = TRUE_VALUE;
}
