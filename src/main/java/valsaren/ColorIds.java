/*
 * Package-private constants, so only code in valsaren reads these resource ids.
 */
package valsaren;

/**
 * Color resources of the map type menu: the highlighted label of the active type, and the tint of
 * the satellite icon.
 */
final class ColorIds {
    static final int selectedItemText = com.spireon.kahu.R.color.branding_color;
    static final int satelliteIconTint = com.spireon.kahu.R.color.text_color_dark;
}
