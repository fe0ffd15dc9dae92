/*
 * Exposes the app's accent color resource id as a constant for this package.
 */
package app.whatsnew;

public final class ColorIds {
    public static final int ACCENT_COLOR = com.spireon.android.customer.R.color.accentColor;
}
