/*
 * Checks that the app starts as its manifest declares: the application class is right, and the
 * splash screen inflates its own layout.
 */
package com.android.consumerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.android.consumerapp.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromManifestAndShowsTheSplashScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        ViewGroup content = splash.findViewById(android.R.id.content);
        // Data binding tags the root of a layout it inflates as layout/ plus the layout name and
        // _0, so this tag shows the splash layout was used.
        assertEquals("layout/activity_splash_screen_0", content.getChildAt(0).getTag());
    }
}
