/*
 * A subclass of the platform ProgressBar that only provides the context-and-attributes constructor
 * used for XML inflation.
 */
package com.android.consumerapp.core.view;

import android.content.Context;
import android.util.AttributeSet;

public final class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
