/*
 * Opens the what's-new pages from the account tab, steps through them with Next and closes them
 * with Done. It checks that opening the pages clears the dot WhatsNewFeature reports and that Done
 * removes the fragment. The pages live in a fragment with its own dialog window on the home
 * activity, located by shown().
 */
package com.android.consumerapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.consumerapp.Session;
import com.android.consumerapp.home.view.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.whatsnew.WhatsNewFragment;
import backend.LocalBackend;
import feature.WhatsNewFeature;

/** The what's-new pages opened from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewTest {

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
     * Returns the added WhatsNewFragment, or null. A fragment still listed by the manager but no
     * longer added counts as not shown.
     */
    private static WhatsNewFragment shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof WhatsNewFragment && f.isAdded()) {
                return (WhatsNewFragment) f;
            }
        }
        return null;
    }

    @Test
    public void whatsNewPagesStepWithNextAndCloseWithDone() {
        Session.signIn(backend);
        HomeActivity home = Session.home(backend);
        // A freshly signed-in account starts with the dot on; opening the pages clears it.
        assertTrue(WhatsNewFeature.Companion.shouldShowDot(home));
        ProfileTest.clickRow(AccountTabTest.accountTab(home), "What\u2019s new");
        Session.waitUntil(() -> shown(home) != null);
        assertFalse(WhatsNewFeature.Companion.shouldShowDot(home));

        WhatsNewFragment pages = shown(home);
        View root = pages.getDialog().getWindow().getDecorView();
        List<String> texts = Session.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("What\u2019s new", "A new look", "Next")));
        // Three Next clicks lead from the first page to the last, which offers Done instead; each
        // pass first asserts that Next is still there.
        for (int i = 0; i < 3; i++) {
            assertTrue(Session.texts(root).toString(), Session.texts(root).contains("Next"));
            ProfileTest.withText(root, "Next").performClick();
            // Lets the page change settle before the next lookup.
            Session.waitUntil(() -> false, 3);
        }
        assertTrue(Session.texts(root).containsAll(List.of("Light and dark themes", "Done")));
        ProfileTest.withText(root, "Done").performClick();
        // Done removes the fragment asynchronously, hence the wait before the final check.
        Session.waitUntil(() -> shown(home) == null);
        assertNull(shown(home));
    }
}
