/*
 * Holds the dialog style resource id that the what's-new fragment applies.
 */
package app.whatsnew;

public final class ThemeIds {
    public static final int THEME_WHATS_NEW = com.spireon.android.customer.R.style.DialogStyleWhatsNew;
}
