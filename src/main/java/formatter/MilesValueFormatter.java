/*
 * Builds a fresh DecimalFormat with English symbols for each label, so the separator is '.' in
 * every locale. DecimalFormat rounds half-even by default: 0.25 gives "0.2" and 0.75 gives "0.8".
 */
package formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Labels the miles axis of the trip dashboard's miles chart with at most one decimal, as trip
 * distances are shown elsewhere ("#.#" with '.' as separator): 2.46 gives "2.5", 3.0 gives "3".
 */
public class MilesValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(new Locale("en"))).format(value);
    }
}
