/*
 * Inflates the fragment_svr_card_home layout through data binding and keeps the resulting binding
 * for as long as the fragment lives. initViews does nothing, so the card shows only what the
 * layout binds by itself.
 */
package com.android.consumerapp.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.SubscriptionCardBinding;
import com.spireon.kahu.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Home card of the dashboard for vehicle recovery. It is injected through HiltPartsFragmentBase
 * and shows the fragment_svr_card_home layout.
 */
public final class SvrCardHomeFragment extends HiltPartsFragmentBase {
    private SubscriptionCardBinding binding;

    @Override
    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself; passing true would give the view a parent twice and throw.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_svr_card_home, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo…d_home, container, false)");
        // The cast holds only while this layout generates SubscriptionCardBinding; any other
        // binding class throws ClassCastException here.
        this.binding = (SubscriptionCardBinding) inflate;
        return this.binding.getRoot();
    }
}
