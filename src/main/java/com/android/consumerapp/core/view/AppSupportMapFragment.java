/*
 * A map fragment that puts the map view built by its parent class inside a DirectionsSource
 * container. That container is what onCreateView returns as the fragment's root view.
 */
package com.android.consumerapp.core.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.alerts.ui.DirectionsSource;
import app.alerts.ui.HiltSupportMapFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AppSupportMapFragment extends HiltSupportMapFragment {

    /**
     * The unwrapped map view from the parent's onCreateView. getView returns this rather than the
     * DirectionsSource wrapper, so callers of getView see only the map.
     */
    private View fragmentView;

    public DirectionsSource touchView;

    @Override
    public View getView() {
        return fragmentView;
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView or setTouchView
     * has assigned the wrapper.
     */
    public final DirectionsSource getTouchView() {
        DirectionsSource directionsSource = touchView;
        if (directionsSource != null) {
            return directionsSource;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mTouchView");
        return null;
    }

    public final void setTouchView(DirectionsSource directionsSource) {
        Intrinsics.checkNotNullParameter(directionsSource, "<set-?>");
        touchView = directionsSource;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // Wrap the map view so touches on it can be observed.
        setTouchView(new DirectionsSource(getActivity()));
        getTouchView().addView(fragmentView);
        return getTouchView();
    }
}
