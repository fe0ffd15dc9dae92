/*
 * Glide target that puts a loaded bitmap into the ivMap view of a widget's RemoteViews, which
 * Glide's AppWidgetTarget then pushes to the given widget ids.
 */
package com.android.consumerapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.transition.Transition;
import com.spireon.kahu.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AssetWidgetTarget extends AppWidgetTarget {

    /**
     * The views arrive wrapped in a Kotlin ObjectRef, and only its current element is read, once,
     * when the target is built.
     */
    AssetWidgetTarget(Ref.ObjectRef<RemoteViews> objectRef, Context context, int[] ints) {
        super(context, R.id.ivMap, ((RemoteViews) objectRef.element), ints);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        super.onResourceReady(resource, transition);
    }
}
