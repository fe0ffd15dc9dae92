/*
 * A ScrollView that passes every touch event to a required touchListener and scrolls only while
 * scrollingEnabled is true, which starts out false. Regardless of that flag, it takes a gesture
 * away from its children once the finger moves more than 10 pixels vertically. It consumes every
 * event that reaches onTouchEvent.
 */
package com.android.consumerapp.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class LockableScrollView extends ScrollView {

    private boolean scrollingEnabled;

    public Function1<? super MotionEvent, Unit> touchListener;

    private boolean touchIntercepted;

    public LockableScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final boolean isScrollingEnabled() {
        return scrollingEnabled;
    }

    public final void enableScrolling(final boolean value) {
        scrollingEnabled = value;
    }

    /**
     * Throws UninitializedPropertyAccessException if no listener was set. Both touch handlers call
     * it first, so setTouchListener must run before the view receives any touch.
     */
    public final Function1<MotionEvent, Unit> getTouchListener() {
        Function1<? super MotionEvent, Unit> listener = touchListener;
        if (listener != null) {
            return (Function1<MotionEvent, Unit>) listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("touchListener");
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        getTouchListener().invoke(motionEvent);
        if (scrollingEnabled) {
            // ScrollView's own return value is discarded; the result comes only from the checks
            // below.
            super.onInterceptTouchEvent(motionEvent);
        }
        int action = motionEvent.getAction();
        if (action != 0) {
            // Intercept a vertical drag of more than 10px once per gesture.
            if (action == 2 && !touchIntercepted && motionEvent.getHistorySize() > 0 && Math.abs(motionEvent.getY(0) - motionEvent.getHistoricalY(0)) > 10.0f) {
                touchIntercepted = true;
                return true;
            }
        } else {
            touchIntercepted = false;
        }
        return false;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        getTouchListener().invoke(motionEvent);
        if (scrollingEnabled) {
            super.onTouchEvent(motionEvent);
        }
        // Returns true even when scrolling is disabled, so events are never handed back to the
        // parent.
        return true;
    }

    public final void setTouchListener(Function1<? super MotionEvent, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        touchListener = listener;
    }
}
