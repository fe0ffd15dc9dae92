/*
 * Glide target that puts a loaded bitmap into the ivMap view and pushes the views to the given
 * widget ids; it reads the holder's RemoteViews once, when constructed, and onResourceReady adds
 * nothing to the base behavior.
 */
package com.android.consumerapp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.spireon.kahu.R;

import kotlin.jvm.internal.Ref;

import com.bumptech.glide.request.target.AppWidgetTarget;

import com.bumptech.glide.request.transition.Transition;

public final class WidgetMapTarget extends AppWidgetTarget {

    WidgetMapTarget(Ref.ObjectRef<RemoteViews> remoteViewsRef, Context context, int[] appWidgetIds) {
        super(context, R.id.ivMap, remoteViewsRef.element, appWidgetIds);
    }

    @Override
    public void onResourceReady(Bitmap resource,
            Transition<? super Bitmap> glideAnimation) {
        super.onResourceReady(resource, glideAnimation);
    }
}
