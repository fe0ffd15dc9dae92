/*
 * Launches the splash activity under Robolectric and then follows each activity it starts,
 * printing each one's class name and visible texts. start builds an activity and drains the main
 * looper so that posted work runs. It then prints the screen through the recursive printTexts walk
 * and reads the next started intent from the activity's shadow. startActivity rebuilds that
 * intent's class by name. The walk stops on a missing intent, on an intent with no component such
 * as an implicit action, or after five screens.
 */
package com.android.consumerapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.consumerapp.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start under Robolectric (README: the start command): the app class comes from the
 * manifest, the launcher activity is launched, and each activity that shows is printed with the
 * texts on it, following the screens that the start opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The null check and the bound on screens keep the walk finite. At most five activities
        // are printed, even when every screen starts another one.
        for (int screens = 0; activity != null && screens < 5; screens++) {
            ShadowLooper.idleMainLooper();
            System.out.println("Showing: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView(), "  ");
            // getNextStartedActivity takes the intent off the shadow's queue. Only the first
            // activity each screen started is followed, and any later ones it started are never
            // looked at.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = startActivity(next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) {
        try {
            // The class is loaded from the component's class name. The unchecked cast performs no
            // check of its own.
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside a
        // hidden or gone container is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        }
        // Children get the same indent as their parent, so the output is flat rather than nested
        // by depth.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
