/*
 * Static-only helper with a private constructor. Each call builds a fresh DecimalFormat with
 * English symbols, so the output does not depend on the device locale.
 */
package format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats a distance in miles for display with at most one decimal and '.' as separator, as
 * IntentUtils.formatDistance does: 12.34 gives "12.3", 7.0 gives "7".
 */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    public static String format(double distance) {
        return new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(new Locale("en"))).format(distance);
    }
}
