/*
 * Fixed spacing sizes, from small to extra large, as plain integers.
 */
package app.whatsnew;

public class SpacingValues {
    public static final int SPACING_SMALL = 9;
    public static final int SPACING_MEDIUM = 10;
    public static final int SPACING_LARGE = 30;
    public static final int SPACING_XLARGE = 33;
}
