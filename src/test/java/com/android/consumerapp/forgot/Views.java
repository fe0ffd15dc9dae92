/*
 * Depth-first searches over a view tree let the tests pick fields by type and position, and
 * closeDialog ends an alert through its positive button and then drains the main looper.
 */
package com.android.consumerapp.forgot;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The forgot screens' fields have no ids of their own: finding them by type, and closing the alert. */
final class Views {

    private Views() {
    }

    /** The index-th view of the type on the screen, in layout order. */
    @SuppressWarnings("unchecked")
    static <T extends View> T nth(View root, Class<T> type, int index) {
        // Pre-order walk: a parent comes before its children and siblings keep child-index order,
        // so index 0 is the topmost match.
        List<View> found = new ArrayList<>();
        collect(root, type, found);
        // The cast holds because collect adds only instances of type; an index past the last match
        // throws IndexOutOfBoundsException.
        return (T) found.get(index);
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Taps the alert's button, as the user closes it. */
    static void closeDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, such as the dismissal, before the caller goes on.
        ShadowLooper.idleMainLooper();
    }
}
