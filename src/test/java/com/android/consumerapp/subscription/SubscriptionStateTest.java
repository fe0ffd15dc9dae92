/*
 * Checks how AppExperienceController.Companion.resolveState turns a subscription's end date and
 * grace-period end date into an AppExperienceState. Each subscription is built as JSON and read
 * through Gson, so only those two fields are set. All dates are taken relative to the current
 * instant, so the expected states hold whatever day the tests run. The second test changes the
 * shared AppConfig renewal-days setting and restores it in a finally block, because the setting
 * outlives the test and would otherwise change later results.
 */
package com.android.consumerapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.consumerapp.appexperience.AppExperienceController;
import com.android.consumerapp.appexperience.AppExperienceController.AppExperienceState;
import com.android.consumerapp.core.model.SubscriptionInfoModelItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import app.config.AppConfig;
import app.util.DateUtils;

/**
 * The subscription check (AppExperienceController) from the end and grace dates around now: the
 * grace day counts to its end, an elapsed grace period wins over everything, and the warning window
 * is the configured number of days before the end day.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionStateTest {

    /**
     * Writes instants in UTC with a literal Z and milliseconds, the shape the subscription dates
     * are given in; withZone is required because an Instant has no calendar fields to format
     * without a zone.
     */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(ZoneOffset.UTC);

    private static String days(long fromNow) {
        // Moves the current instant by whole 24-hour days at the same clock time, so days(-1) is
        // exactly one day ago and days(10) ten days ahead.
        return ISO.format(Instant.now().plus(fromNow, ChronoUnit.DAYS));
    }

    private static AppExperienceState state(String endDate, String graceEndDate) {
        // A null date is added as a JSON null, which Gson leaves as a null field; this is how the
        // tests cover missing dates.
        JsonObject item = new JsonObject();
        item.addProperty("endDate", endDate);
        item.addProperty("gracePeriodEndDate", graceEndDate);
        return AppExperienceController.Companion.resolveState(new Gson().fromJson(item, SubscriptionInfoModelItem.class));
    }

    @Test
    public void stateFollowsTheEndAndGraceDates() {
        // Midnight of today in the device's zone: a grace period ending at that instant must still
        // read as in grace, since the grace day counts to its end and not to its first moment.
        String startOfToday = ISO.format(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());

        assertEquals(AppExperienceState.EXPIRED, state(days(-40), days(-1)));
        // past the end day, the grace period runs to the end of its last day
        AppExperienceState grace = state(days(-20), days(10));
        assertEquals(AppExperienceState.EXPIRED_IN_GRACE_PERIOD, grace);
        assertEquals(Integer.valueOf(10), grace.getDaysLeft());
        assertEquals(AppExperienceState.EXPIRED_IN_GRACE_PERIOD, state(days(-20), startOfToday));

        // An end 10 days away falls inside the default warning window, while an end 60 days away
        // falls outside it and resolves to null, meaning active.
        String end = days(10);
        AppExperienceState soon = state(end, days(40));
        assertEquals(AppExperienceState.EXPIRING_SOON, soon);
        assertEquals(DateUtils.INSTANCE.formatIsoAsShortDate(end), soon.getEndDate());
        assertNull(state(days(60), days(90)));
    }

    @Test
    public void noSettingOrMissingDatePassesAnEndedSubscription() {
        int renewalDays = AppConfig.INSTANCE.getRenewalDays();
        try {
            // With renewal days at 0 there is no warning window, so an end 10 days away gives
            // null, while a grace period that ended a day ago still gives EXPIRED, even with no
            // end date.
            AppConfig.INSTANCE.setRenewalDays(0);
            assertEquals(AppExperienceState.EXPIRED, state(days(-40), days(-1)));
            assertEquals(AppExperienceState.EXPIRED, state(null, days(-1)));
            assertNull(state(days(10), days(40)));
            // A 90-day window takes in an end 60 days away.
            AppConfig.INSTANCE.setRenewalDays(90);
            assertEquals(AppExperienceState.EXPIRING_SOON, state(days(60), days(90)));
        } finally {
            AppConfig.INSTANCE.setRenewalDays(renewalDays);
        }
        // no subscription or no dates: active
        assertNull(AppExperienceController.Companion.resolveState(null));
        assertNull(state(null, null));
    }
}
