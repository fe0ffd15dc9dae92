/*
 * Picks the dark option on the theme screen reached from the account tab. It then checks that the
 * choice is stored in preferences, applied as the default night mode, sent to the backend and
 * shown back on the tab. Picking the same option a second time must send nothing, which the test
 * proves by comparing PUT counts before and after.
 */
package com.android.consumerapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.Session;
import com.android.consumerapp.account.view.AccountFragment;
import com.android.consumerapp.account.view.ThemeActivity;
import com.android.consumerapp.home.view.HomeActivity;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cache.PrefsStore;
import backend.LocalBackend;

/** The theme row of the account tab and the theme screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    /**
     * Depth-first search that returns the row itself if it is a RadioButton, otherwise the first
     * one below it, or null when there is none.
     */
    static RadioButton radio(View row) {
        if (row instanceof RadioButton) {
            return (RadioButton) row;
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                RadioButton found = radio(((ViewGroup) row).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void themeChosenIsStoredAppliedSentAndShownOnTheAccountTab() {
        Session.signIn(backend);
        HomeActivity home = Session.home(backend);
        AccountFragment account = AccountTabTest.accountTab(home);
        // The theme entry is the fragment's contentLayout, not a row of itemList, so clickRow
        // cannot reach it.
        account.getBinding().contentLayout.performClick();
        ThemeActivity theme = (ThemeActivity) Session.follow(home);
        RecyclerView list = theme.findViewById(R.id.rvTheme);
        // PUTs already sent before the pick are counted, so the wait below targets only the one
        // the click causes.
        int sent = Session.requests(backend, "PUT", "preferences/consumerMobile.SkyLink/appTheme").size();

        // The second row is the dark option, as the assertions that follow show.
        radio(list.getChildAt(1)).performClick();
        Session.waitUntil(() -> Session.requests(backend, "PUT", "preferences/consumerMobile.SkyLink/appTheme").size() > sent);

        // The stored value and the applied mode are the same AppCompatDelegate constant; 0 is only
        // the fallback when nothing is stored.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PrefsStore.Companion.getInt("themePrefs", 0, Session.context()));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        List<LocalBackend.RecordedRequest> puts = Session.requests(backend, "PUT", "preferences/consumerMobile.SkyLink/appTheme");
        // Only the latest PUT is checked, because earlier ones may have been sent before the pick.
        assertTrue(puts.get(puts.size() - 1).body, puts.get(puts.size() - 1).body.contains("\"value\":\"dark\""));

        // choosing the stored theme again sends nothing
        radio(list.getChildAt(1)).performClick();
        // A never-true condition just lets pending work run before the count is compared.
        Session.waitUntil(() -> false, 10);
        assertEquals(puts.size(), Session.requests(backend, "PUT", "preferences/consumerMobile.SkyLink/appTheme").size());

        // Finishing the theme screen and opening home again lets the tab show its label for the
        // stored theme.
        theme.finish();
        account = AccountTabTest.accountTab(Session.home(backend));
        assertEquals("Dark", account.getBinding().secondLabel.getText().toString());
    }
}
