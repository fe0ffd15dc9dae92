/*
 * Signs in the subscriber with the subscription from the backend's data file, opens home and
 * follows what home starts, which must be the expired screen. It checks the launch flags, the end
 * date and a carousel feature. It then checks the two buttons, which must lead to support and to
 * the account list.
 */
package com.android.consumerapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.android.consumerapp.Session;
import com.android.consumerapp.account.view.MultiAccountActivity;
import com.android.consumerapp.account.view.SupportActivity;
import com.android.consumerapp.billing.SubscriptionExpiredActivity;
import com.android.consumerapp.home.view.HomeActivity;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.util.DateUtils;
import backend.LocalBackend;

/**
 * The lock screen that home opens, in a task of its own, for a subscription past its grace period:
 * the renewal features, the end date, and the ways out (support, account details).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionExpiredTest {

    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void anEndedSubscriptionLocksTheAppWithItsEndDateAndTheWaysOut() {
        Session.signIn(backend, "subscriber@example.com");
        HomeActivity home = Session.home(backend);
        // The cast fails if home starts any other screen first.
        SubscriptionExpiredActivity expired = (SubscriptionExpiredActivity) Session.follow(home);

        int flags = expired.getIntent().getFlags();
        // Masks off all other flags, so both new-task and clear-task must be set; clear-task
        // removes home from the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The end date from the data file, formatted the way the screen shows it.
        assertEquals(DateUtils.INSTANCE.formatIsoAsShortDate("2024-01-01T00:00:00.000Z"),
                ((TextView) expired.findViewById(R.id.tv_expired_date)).getText().toString());
        // Looks inside the carousel for a feature title; a missing or empty title fails.
        TextView feature = expired.findViewById(R.id.carouselView).findViewById(R.id.tv_feature_title);
        assertTrue(feature.getText().length() > 0);

        expired.findViewById(R.id.btn_contact_customer_service).performClick();
        assertEquals(SupportActivity.class.getName(),
                Shadows.shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        expired.findViewById(R.id.tv_view_account_details).performClick();
        // Each click is read right after it, so this intent belongs to the account-details link
        // alone.
        Intent details = Shadows.shadowOf(expired).getNextStartedActivity();
        assertEquals(MultiAccountActivity.class.getName(), details.getComponent().getClassName());
        // The account list must be told that the expired screen opened it.
        assertTrue(details.getBooleanExtra("subscription_expired_account", false));
    }
}
