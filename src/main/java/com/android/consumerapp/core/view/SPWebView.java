/*
 * A WebView that detects when its content has been scrolled to the bottom. On each scroll it
 * compares the top offset with the scaled content height; once that is reached, it sets
 * scrolledToEnd and selects and enables an optional linked Button. The flag latches: scrolling
 * back up does not clear it, and only setScrolledToEnd does.
 */
package com.android.consumerapp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.Button;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SPWebView extends WebView {

    public static final ContextHelper helper = new ContextHelper(null);

    public static final int STABLE_FLAG = 8;

    private Button button;

    private float scale = 1;

    private boolean scrolledToEnd;

    public SPWebView(Context context, AttributeSet attributeSet) {
        // ContextHelper.wrapContext returns the given context unchanged, so the WebView is built
        // on the caller's context.
        super(ContextHelper.wrapContext(helper, context), attributeSet);
    }

    public final boolean getScrolledToEnd() {
        return scrolledToEnd;
    }

    public final int getVerticalScrollRange() {
        return computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // This is WebView's own getScale() zoom factor, used to convert the content height to
        // on-screen pixels.
        float currentScale = getScale();
        // Enable the button once the content has been scrolled to (near) the bottom.
        if (top >= ((int) Math.floor((double) (((float) getContentHeight()) * currentScale))) - getHeight() - 10) {
            if (button != null)
                button.setSelected(true);
            if (button != null)
            button.setEnabled(true);
            scrolledToEnd = true;
        }
    }

    public final void setButton(Button button) {
        this.button = button;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setScrolledToEnd(boolean scrolledToEnd) {
        this.scrolledToEnd = scrolledToEnd;
    }

    public static final class ContextHelper {
        private ContextHelper() {
        }

        public ContextHelper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final Context wrapContext(ContextHelper contextHelper, Context context) {
            return contextHelper.resolveContext(context);
        }

        private final Context resolveContext(Context context) {
            return context;
        }
    }
}
