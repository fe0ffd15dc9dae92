/*
 * Turns a chart x value into a 12-hour label. A fraction is dropped first, so 13.7 gives "1pm",
 * and 12 gives "12pm".
 */
package formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels the hour axis of the trip dashboard's miles chart, whose x values are the hours of the
 * day 0..23: 0 gives "12am", 13 gives "1pm".
 */
public class HourLabelFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        int hour = (int) value;
        int clockHour = hour % 12 == 0 ? 12 : hour % 12;
        return clockHour + (hour < 12 ? "am" : "pm");
    }
}
