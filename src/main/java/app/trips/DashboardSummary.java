/*
 * Turns one set of trip dashboard metrics, plus a list of trip events, into the strings, counts,
 * pie slices, chart points and icons a dashboard screen displays. The geofence list is read once
 * in the constructor, and findGeofenceName and describeEvent resolve geofence names from it.
 * setMetrics stores the DashboardMetrics that nearly every getter reads; until it is called, those
 * getters fall back to "--", "0" or empty results. countEvents fills three counters on its own,
 * independently of the metrics, and getSpeedEventCount, getGeofenceEventCount and
 * getLowBatteryVoltage only return what its most recent call found.
 */
package app.trips;

import android.content.Context;

import app.analytics.AnalyticsManager;
import app.util.IntentUtils;

import account.AccountManager;

import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.geofence.model.Geofence;
import com.android.consumerapp.trips.model.DashboardMetrics;
import com.android.consumerapp.trips.model.Event;
import com.android.consumerapp.trips.model.TimeLineEvent;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.spireon.kahu.R;

import app.config.AppConfig;

import kotlin.text.StringsKt;

import com.github.mikephil.charting.data.LineDataSet;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import kotlin.jvm.internal.Intrinsics;

import format.DistanceFormatter;

public class DashboardSummary {
    /**
     * Supplied through setMetrics; null until then, and each getter checks it for null on every
     * call.
     */
    private DashboardMetrics dashboardMetrics;
    private final AccountManager accountManager;
    private final Context context;
    /**
     * Taken from the first account's preferences at construction and never refreshed; null when
     * there is no account manager, no first account or no preferences.
     */
    private List<Geofence> geofenceList;

    private int speedEventCount;
    private int geofenceEventCount;
    private String lowBatteryVoltage;

    public DashboardSummary(final Context context, final AccountManager accountManager) {
        this.context = context;
        this.accountManager = accountManager;

        // The nested conditionals collapse any missing link in the account, preferences and
        // geofence chain to a null list.
        final UserAccount account = (accountManager != null) ? accountManager.getFirstAccount() : null;
        this.geofenceList = (account != null) ? (account.getPreferences() != null) ? account.getPreferences().getGeofence() : null : null;
    }

    /**
     * Scans the cached geofences in order and returns the name of the first one whose id equals
     * the argument. Intrinsics.areEqual treats two nulls as equal, so a null id matches a geofence
     * with a null id. "--" is returned for a null or empty list, for no match, or for a match with
     * no name.
     */
    private String findGeofenceName(final String geofenceId) {
        if (geofenceList != null && !geofenceList.isEmpty()) {
            for (final int itemIndex : CollectionsKt.getIndices(this.geofenceList)) {
                final Geofence geofence = this.geofenceList.get(itemIndex);
                final String currentGeofenceId = geofence != null ? geofence.getId() : null;

                if (Intrinsics.areEqual(currentGeofenceId, geofenceId)) {
                    return geofence != null && geofence.getName() != null ? geofence.getName() : "--";
                }
            }
        }
        return "--";
    }

    /**
     * Recounts from zero on each call, so calling it twice on the same list does not double the
     * counts. Each event's type must be non-null, because a switch on a String throws on null.
     * Types outside the three cases are ignored.
     */
    public void countEvents(final ArrayList<Event> eventList) {
        this.speedEventCount = 0;
        this.geofenceEventCount = 0;
        this.lowBatteryVoltage = null;

        for (final Event event : eventList) {
            switch (event.getType()) {
                case "SPEED":
                    this.speedEventCount++;
                    break;
                case "GEO_ENTER":
                case "GEO_EXIT":
                    this.geofenceEventCount++;
                    break;
                case "EXT_PWR_LOW":
                    // Only voltages at or below the value from AppConfig.INSTANCE.getMonthlyRate()
                    // qualify. When several events qualify, the last one in list order wins.
                    if (event.getBatteryVoltage() != null &&
                            Float.parseFloat(event.getBatteryVoltage().toString()) <= AppConfig.INSTANCE.getMonthlyRate()) {
                        // "#.0" keeps one decimal and drops a leading zero, so 11.86 becomes
                        // "11.9" and 0.5 becomes ".5" before the volt suffix is appended.
                        this.lowBatteryVoltage = (new DecimalFormat("#.0"))
                                .format(Float.parseFloat(event.getBatteryVoltage().toString()))
                                + this.context.getString(R.string.suffix_volt);
                    }
                    break;
            }
        }
    }

    /**
     * A total distance of exactly 0.0 gives "--". With no metrics the comparison is against null,
     * which is not equal, so the result is the speed string built from "0.0".
     */
    public String getAverageSpeedText() {
        return Intrinsics.areEqual(this.dashboardMetrics != null ? this.dashboardMetrics.getTotalDistance() : null, 0.0D)
                ? "--"
                : String.format(this.context.getString(R.string.speed_miles), formatDecimal(this.dashboardMetrics != null ? this.dashboardMetrics.getAverageSpeed() : null));
    }

    /**
     * Returns four slices in a fixed order: the remainder, night, mid-day and morning. The first
     * slice is 24 minus the three raw values, so the inputs are treated as hours. For example, 2,
     * 3 and 1 leave a remainder of 18.
     */
    public ArrayList<PieEntry> getTimeOfDayEntries() {
        final ArrayList<PieEntry> entries = new ArrayList<>();

        // Without metrics every value is 0, and the remainder slice then covers all 24.
        final float nightTime = this.dashboardMetrics != null ? (float) this.dashboardMetrics.getNightTimeTravelledRaw() : 0;
        final float midDayTime = this.dashboardMetrics != null ? (float) this.dashboardMetrics.getMidDayTimeTravelledRaw() : 0;
        final float morningTime = this.dashboardMetrics != null ? (float) this.dashboardMetrics.getMorningTimeTravelledRaw() : 0;

        // The first slice is the rest of the 24 hours not spent travelling
        entries.add(new PieEntry(24 - nightTime - midDayTime - morningTime, this.context.getString(R.string.suffix_volt)));
        entries.add(new PieEntry(nightTime, this.context.getString(R.string.night)));
        entries.add(new PieEntry(midDayTime, this.context.getString(R.string.evening)));
        entries.add(new PieEntry(morningTime, this.context.getString(R.string.morning)));

        return entries;
    }

    public String getNightTimeText() {
        return this.dashboardMetrics != null && this.dashboardMetrics.getNightTimeTravelled() != null
                ? this.dashboardMetrics.getNightTimeTravelled() : "0";
    }

    /**
     * Maps the total distance, truncated to whole units, to a bucket from 1 to 6 for non-negative
     * distances. For example, 2.7 gives 2 + 1 = 3, and 5.9 gives 6. Anything at 6 or above, and
     * missing metrics, also give 6.
     */
    public int getDistanceBucket() {
        return (this.dashboardMetrics == null) ? 6 : ((int) dashboardMetrics.getTotalDistance()) < 6 ?
                ((int) dashboardMetrics.getTotalDistance()) + 1 : 6;
    }

    /**
     * Returns "--" for exactly 0.0. Otherwise the distance goes through DistanceFormatter and gets
     * the miles suffix appended.
     */
    public String getDistanceText() {
        return Intrinsics.areEqual(this.dashboardMetrics != null ? this.dashboardMetrics.getTotalDistance() : null, 0.0D)
                ? "--"
                : (new StringBuilder())
                .append(DistanceFormatter.format(this.dashboardMetrics != null ? this.dashboardMetrics.getTotalDistance() : 0.0D))
                .append(this.context.getString(R.string.suffix_miles))
                .toString();
    }

    /**
     * Splits total minutes into whole hours and the remaining minutes, truncating fractions. For
     * example, 135.0 gives "2h 15m", 45.0 gives "45m", and missing metrics or a null duration give
     * "00m".
     */
    public String getDurationText() {
        final Double totalTimeValue = this.dashboardMetrics != null ? this.dashboardMetrics.getTotalTimeDurationInMins() : null;
        final int hours = totalTimeValue != null ? (int) (totalTimeValue / 60) : 0;
        final int minutes = totalTimeValue != null ? (int) (totalTimeValue % 60) : 0;

        return hours > 0
                ? String.format("%dh %02dm", hours, minutes)
                : String.format("%02dm", minutes);
    }

    public String getTripCountText() {
        return this.dashboardMetrics != null
                ? Integer.valueOf(this.dashboardMetrics.getTotalNumberOfTrips()).toString()
                : "0";
    }

    /**
     * Counts entries in the metrics' alert list; a missing list or missing metrics give "0".
     */
    public String getAlertCountText() {
        if (this.dashboardMetrics != null) {
            final List<Event> alertList = this.dashboardMetrics.getTotalAlertList();
            if (alertList != null) {
                return String.valueOf(alertList.size());
            }
        }
        return "0";
    }

    /**
     * Uses the same zero-distance rule as getAverageSpeedText, so top speed shows "--" whenever
     * the total distance is exactly 0.0.
     */
    public String getTopSpeedText() {
        return Intrinsics.areEqual(this.dashboardMetrics != null ? this.dashboardMetrics.getTotalDistance() : null, 0.0D)
                ? "--"
                : String.format(this.context.getString(R.string.speed_miles), formatDecimal(this.dashboardMetrics != null ? this.dashboardMetrics.getTopSpeed() : null));
    }

    public int getSpeedEventCount() {
        return this.speedEventCount;
    }

    public String getMidDayTimeText() {
        return this.dashboardMetrics != null && this.dashboardMetrics.getMidDayTimeTravelled() != null
                ? this.dashboardMetrics.getMidDayTimeTravelled() : "0";
    }

    public String getMorningTimeText() {
        return this.dashboardMetrics != null && this.dashboardMetrics.getMorningTimeTravelled() != null
                ? this.dashboardMetrics.getMorningTimeTravelled() : "0";
    }

    /**
     * Builds at most one line data set, styled from the context argument rather than the stored
     * context. A null context leaves the label, colour and fill drawable unset.
     */
    public ArrayList<ILineDataSet> buildSpeedChartData(final Context context) {
        final ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        final ArrayList<Entry> entries = new ArrayList<>();

        if (this.dashboardMetrics != null) {
            final HashMap<Integer, Double> timeDurationMap = this.dashboardMetrics.getTimeDurationMap();
            final int timeMapSize = (timeDurationMap != null) ? timeDurationMap.size() : 0;
            final HashMap<Integer, Double> distanceMap = this.dashboardMetrics.getDistanceMap();
            final int distanceMapSize = (distanceMap != null) ? distanceMap.size() : 0;

            // Points are built only when the time-duration and distance maps have the same size.
            // Two null maps both count as 0 and so pass.
            if ((timeMapSize == distanceMapSize)) {
                // Cumulative distance for each hour of the day
                float totalDistance = 0.0f;
                // Always produces 24 points, one per hour, with each y value being the running
                // total so far. For example, a distance map of {1: 2.0, 3: 1.5} gives 0, 2, 2,
                // 3.5, and then 3.5 for every later hour. Hours missing from the map add 0.
                for (int i = 0; i < 24; i++) {
                    final HashMap<Integer, Double> distanceMap1 = this.dashboardMetrics.getDistanceMap();

                    final Double distanceValue = (distanceMap1 != null) ? distanceMap1.get(Integer.valueOf(i)) : null;
                    final float distance = ((distanceValue != null) ?
                            (float) distanceValue.doubleValue() : 0.0f);
                    totalDistance += distance;
                    entries.add(new Entry(i, totalDistance));
                }
            }
        }

        // Entries are empty only when the metrics are missing or the map sizes differ; in that
        // case an empty list is returned.
        if (entries.size() > 0) {
            final LineDataSet dataSet = new LineDataSet(entries,
                    context != null ? context.getString(R.string.label_miles_per_hour) : null);

            if (context != null) {
                dataSet.setColor(ContextCompat.getColor(context, R.color.graph_filled_color));
            }
            dataSet.setDrawFilled(true);
            dataSet.setDrawValues(false);
            dataSet.setDrawCircles(false);
            dataSet.setFillDrawable(context != null ? ContextCompat.getDrawable(context,
                    R.drawable.timeline_chart_fill_gradiant) : null);
            dataSets.add(dataSet);
        }
        return dataSets;
    }

    /**
     * Chooses a one-line title for a timeline event. Start and stop movement or trip events show
     * the formatted location address. Speed events show the parsed speed with the mph suffix,
     * geofence events show the geofence name, and low-power events show the raw voltage with the
     * volt suffix. Any other type, or a null event, keeps "--". Type matching here is
     * case-sensitive.
     */
    public String describeEvent(final TimeLineEvent timeLineEvent) {
        String eventTitleText = "--";
        final Event event = timeLineEvent.getEvent();

        if (event != null) {
            final String eventType = event.getType();

            if (!Intrinsics.areEqual(eventType, Event.EventTypes.EVENT_TYPE_MOVE_START_ON.toString()) &&
                    !Intrinsics.areEqual(eventType, Event.EventTypes.EVENT_TYPE_MOVE_STOP.toString()) &&
                    !Intrinsics.areEqual(eventType, Event.EventTypes.EVENT_TYPE_TRIP_START.toString()) &&
                    !Intrinsics.areEqual(eventType, Event.EventTypes.EVENT_TYPE_TRIP_STOP.toString())) {

                if (Intrinsics.areEqual(eventType, "SPEED")) {
                    final Event tripEvent = timeLineEvent.getEvent();
                    if (tripEvent != null) {
                        final String eventSpeed = tripEvent.getSpeed();
                        if (eventSpeed != null) {
                            double speed = 0.0;
                            // An unparseable speed string leaves the value at 0, so the title
                            // reads "0.0" plus the suffix instead of failing.
                            try {
                                speed = Double.parseDouble(eventSpeed);
                            } catch (final Exception ignored) {}
                            eventTitleText = formatDecimal(speed) + this.context.getString(R.string.suffix_mph);
                        }
                    }
                } else if (Intrinsics.areEqual(eventType, "GEO_ENTER") || Intrinsics.areEqual(eventType, "GEO_EXIT")) {
                    final String geofenceId = event.getEventData() != null ? event.getEventData().getGeofenceId() : null;
                    eventTitleText = findGeofenceName(geofenceId);
                } else if (Intrinsics.areEqual(eventType, "EXT_PWR_LOW")) {
                    if (event.getBatteryVoltage() != null && event.getBatteryVoltage().toString() != null) {
                        // Unlike countEvents, the voltage is shown unrounded and without the
                        // threshold check.
                        eventTitleText = event.getBatteryVoltage().toString() + this.context.getString(R.string.suffix_volt);
                    }
                }
            } else {
                eventTitleText = IntentUtils.INSTANCE.formatAddress(timeLineEvent.getEvent() != null ?
                        timeLineEvent.getEvent().getLocation() : null);
            }
        }
        return eventTitleText;
    }

    /**
     * Compares types ignoring case. A start event gets the start icon, and a move or trip stop
     * gets the stop icon. Any other alert-type event is delegated to the mapper, which includes
     * trip start only if isAlertType says so. All remaining cases return -1, so callers must treat
     * -1 as "no icon".
     */
    public int getEventIcon(final TimeLineEvent timeLineEvent, final AlertCodeMapper alertsUiManager) {
        if (timeLineEvent.getEvent() != null) {
            final Event event = timeLineEvent.getEvent();

            if (StringsKt.equals(event.getType(), Event.EventTypes.EVENT_TYPE_MOVE_START_ON.toString(), true)) {
                return R.drawable.ic_event_start;
            } else if (StringsKt.equals(event.getType(), Event.EventTypes.EVENT_TYPE_MOVE_STOP.toString(), true)
                    || StringsKt.equals(event.getType(), Event.EventTypes.EVENT_TYPE_TRIP_STOP.toString(), true)) {
                return R.drawable.ic_event_stop;
            } else if (event.isAlertType()) {
                return alertsUiManager.getIconResId(timeLineEvent.getEvent() != null ? timeLineEvent.getEvent().getType() : null);
            }
        }

        return -1;
    }

    public int getGeofenceEventCount() {
        return this.geofenceEventCount;
    }

    public String getLowBatteryVoltage() {
        return this.lowBatteryVoltage;
    }

    /**
     * Null and NaN both become "0.0". Other values get one decimal and grouping separators from
     * the default locale; in an English locale, 1234.56 becomes "1,234.6".
     */
    private String formatDecimal(final Double value) {
        return (value == null || Double.isNaN(value.doubleValue())) ? "0.0"
                : String.format("%,.1f", Arrays.copyOf(new Object[]{value}, 1));
    }

    /**
     * Empty means no metrics or zero trips. Each call that returns true also records the
     * empty-dashboard page in analytics, so repeated calls log repeatedly.
     */
    public boolean showEmptyState() {
        if ((this.dashboardMetrics == null) || (dashboardMetrics != null && dashboardMetrics.getTotalNumberOfTrips() == 0)) {
            AnalyticsManager.Companion.getInstance().trackPage("SCREEN_EMPTY_TRIP_DASHBOARD");
            return true;
        }
        return false;
    }

    /**
     * Delegates to showEmptyState, so it also records the analytics page view.
     */
    public boolean checkEmptyState() {
        return showEmptyState();
    }

    /**
     * Replaces the metrics that every text, bucket and chart getter reads; a null value returns
     * them all to their empty defaults.
     */
    public void setMetrics(final DashboardMetrics dashboardMetrics) {
        this.dashboardMetrics = dashboardMetrics;
    }

    public static final DashboardSummaryCompanion Companion = new DashboardSummaryCompanion();

    public static final class DashboardSummaryCompanion {
        private DashboardSummaryCompanion() {}
    }
}
