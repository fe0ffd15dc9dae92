/*
 * Checks that the app's cached maintenance schedules and recalls, which are kept per VIN, are
 * cleared when the driver logs out or an account is removed. Each test fills the caches by opening
 * the screens. It then reads the caches straight from the repositories through Vehicles.cached,
 * where null means there is no entry. The removal test also checks that only the removed account's
 * vehicle loses its entries.
 */
package com.android.consumerapp.service;

import static com.android.consumerapp.Session.context;
import static com.android.consumerapp.Session.open;
import static com.android.consumerapp.Session.waitUntil;
import static com.android.consumerapp.service.Vehicles.OTHER_VIN;
import static com.android.consumerapp.service.Vehicles.VIN;
import static com.android.consumerapp.service.Vehicles.cached;
import static com.android.consumerapp.service.Vehicles.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import com.android.consumerapp.Session;
import com.android.consumerapp.account.view.MultiAccountActivity;
import com.android.consumerapp.account.viewmodel.MultiAccountViewModel;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.maintenance.view.MaintainanceScheduleActivity;
import com.android.consumerapp.recall.activities.RecallNoticeListActivity;
import com.android.consumerapp.splash.SplashScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.data.repository.MaintenanceRepository;
import app.data.repository.RecallRepository;
import app.util.CommonUtils;
import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ServiceCachesTest {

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
    public void loggingOutClearsTheCachedScheduleAndRecalls() throws Exception {
        signIn(backend, 0);
        // Opening both screens fetches and caches the first vehicle's schedule and recalls.
        open(MaintainanceScheduleActivity.class, null);
        Activity screen = open(RecallNoticeListActivity.class, null);
        assertNotNull(schedule(VIN));
        assertNotNull(recalls(VIN));

        CommonUtils.logout(screen, 1); // log out and remove the account's data, as the account tab does
        // Clearing may finish after logout returns, so the test waits until both entries are gone
        // before asserting.
        waitUntil(() -> schedule(VIN) == null && recalls(VIN) == null);
        assertNull(schedule(VIN));
        assertNull(recalls(VIN));
        // Logout also starts the splash screen.
        assertEquals(SplashScreenActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removingAnAccountClearsOnlyItsVehicleFromTheCaches() throws Exception {
        // The first account gets the second vehicle and the added, non-primary account-2 gets the
        // first, so the cache holds schedules for two different VINs.
        signIn(backend, 1);
        open(MaintainanceScheduleActivity.class, null);
        UserAccount second = signIn(backend, 0, "account-2", false);
        open(MaintainanceScheduleActivity.class, null);
        // This runs while account-2 is selected, so only the first vehicle's recalls are cached.
        open(RecallNoticeListActivity.class, null);
        assertNotNull(schedule(OTHER_VIN));
        assertNotNull(schedule(VIN));
        assertNotNull(recalls(VIN));

        MultiAccountActivity accounts = open(MultiAccountActivity.class, null);
        // Removes account-2 through the view model bound to the accounts screen.
        new ViewModelProvider(accounts).get(MultiAccountViewModel.class).removeAccount(accounts, second);
        waitUntil(() -> schedule(VIN) == null && recalls(VIN) == null);
        assertNull(schedule(VIN));
        assertNull(recalls(VIN));
        // The first account's vehicle keeps its schedule, which shows the removal touched only the
        // removed account's VIN.
        assertNotNull(schedule(OTHER_VIN));
    }

    private static Object schedule(String vin) {
        try {
            // The lambda gets the scope and continuation that runBlocking supplies, and passes the
            // continuation to the suspend getter so that Java can call it.
            return cached((scope, c) -> MaintenanceRepository.Companion.get(context()).getMaintenanceByVin(vin, c));
        } catch (InterruptedException e) {
            // The checked InterruptedException is rethrown unchecked, so the helper can be called
            // from the lambdas passed to waitUntil.
            throw new IllegalStateException(e);
        }
    }

    private static Object recalls(String vin) {
        try {
            return cached((scope, c) -> RecallRepository.Companion.get(context()).findByVin(vin, c));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
