/*
 * Package-private resource id, readable only within valsaren.
 */
package valsaren;

/**
 * Text the progress dialog shows when no message is given.
 */
final class StringIds {
    static final int defaultProgressMessage = com.spireon.kahu.R.string.loading;
}
