/*
 * Checks how screens are wired. Data binding must place the recall details layout into an
 * activity, keep its included sheets inside the root, and carry a setter's value to a view once
 * pending bindings run. The splash activity must get its injected fields as the very instances the
 * Hilt entry point hands out, and create its view model during onCreate.
 */
package com.android.consumerapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.android.consumerapp.Session;
import com.android.consumerapp.appexperience.AppExperienceViewModel;
import com.android.consumerapp.lorlatia.model.LorlaTia;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ExpandableActivityBinding;
import backend.LocalBackend;
import app.di.AppComponent;
import dagger.hilt.EntryPoints;

@RunWith(RobolectricTestRunner.class)
public class ScreenPlumbingTest {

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
    public void contentViewBindingFindsItsViewsAndIncludeAndShowsWhatItsSetterGets() {
        AppCompatActivity activity = Session.open(AppCompatActivity.class, null);

        // As RecallDetailsActivity does: the layout includes the dealer bottom sheet.
        ExpandableActivityBinding binding =
                DataBindingUtil.setContentView(activity, R.layout.activity_recall_details);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The binding's root must be the content view's first child, which shows that
        // setContentView placed this layout rather than inflating a detached copy.
        assertSame(content.getChildAt(0), binding.getRoot());
        assertNotNull(binding.toolbar);
        assertNotNull(binding.expandableList);
        assertTrue(isInside(binding.bottomDetails.modelText, binding.getRoot()));
        assertTrue(isInside(binding.alertBottom.getRoot(), binding.getRoot()));

        // A dealer parsed from a one-field JSON object is enough to test that the sheet's text
        // follows the setter.
        binding.bottomDetails.setDealer(
                new Gson().fromJson("{\"dealershipName\":\"Springfield Motors\"}", LorlaTia.class));
        // Data binding defers updates to the next frame. Without this flush, the text would still
        // be empty when asserted.
        binding.executePendingBindings();

        assertEquals("Springfield Motors", binding.bottomDetails.modelText.getText().toString());
    }

    @Test
    public void splashGetsItsFieldsAndViewModelFromTheComponent() {
        SplashScreenActivity splash = Session.open(SplashScreenActivity.class, null);

        AppComponent component = EntryPoints.get(splash.getApplication(), AppComponent.class);
        // These same-instance checks prove the activity's fields came from the component rather
        // than being built separately.
        assertSame(component.getRemoteConfigManager(), splash.firebaseUtils);
        assertSame(component.getPrefsStore(), splash.getPreferences());
        assertSame(component.getAccountManager(), splash.getUserAccountManager());

        // Created in onCreate through the Hilt factory (its constructor takes use cases), and kept
        // in the activity's store.
        assertTrue(splash.getViewModelStore().keys().toString()
                .contains(AppExperienceViewModel.class.getCanonicalName()));
        assertNotNull(new ViewModelProvider(splash).get(AppExperienceViewModel.class));
    }

    /**
     * Climbs from the view through its parents until it meets root, stopping when a parent is not
     * a View, as at the top of the window. Returns true only when root is the view itself or one
     * of its ancestors.
     */
    private static boolean isInside(View view, View root) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }
}
