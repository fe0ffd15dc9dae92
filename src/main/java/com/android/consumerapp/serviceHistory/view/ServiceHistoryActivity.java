/*
 * Shows the service history screen. onCreate inflates a data-bound layout, configures the toolbar
 * from that binding and then places a newly created history fragment in the container. A back
 * press and the toolbar item with the checked id both finish the activity, and every resume
 * reapplies the status bar color.
 */
package com.android.consumerapp.serviceHistory.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import app.databinding.FragmentContainerBinding2;

import kotlin.jvm.internal.Intrinsics;

import app.servicehistory2.ServiceHistoryFragment;

import app.util.ViewUtils;

public final class ServiceHistoryActivity extends BaseConsumerActivity {
    private FragmentContainerBinding2 binding;
    private ServiceHistoryFragment fragment;

    private final void addFragment() {
        // A new fragment is made on every onCreate, including after recreation, and replace swaps
        // out whatever the container already holds.
        this.fragment = ServiceHistoryFragment.Factory.createInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "supportFragmentManager.beginTransaction()");
        ServiceHistoryFragment serviceHistoryFragment = this.fragment;
        // Throws if the factory returned null.
        Intrinsics.checkNotNull(serviceHistoryFragment);
        fragmentTransaction.replace(com.spireon.kahu.R.id.fragmentContainer, serviceHistoryFragment);
        // commit schedules the transaction rather than running it at once.
        fragmentTransaction.commit();
    }

    private final void setupToolbar() {
        FragmentContainerBinding2 fragmentContainerBinding = this.binding;
        // With a null binding the action bar is set from null and the null checks below skip the
        // remaining steps.
        setSupportActionBar(fragmentContainerBinding != null ? fragmentContainerBinding.toolbar : null);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setTitle(getString(com.spireon.kahu.R.string.service_history_title));
        }
        FragmentContainerBinding2 fragmentContainerBinding2 = this.binding;
        Toolbar toolbar;
        if (!(fragmentContainerBinding2 == null || (toolbar = fragmentContainerBinding2.toolbar) == null)) {
            toolbar.setNavigationIcon((int) com.spireon.kahu.R.drawable.ic_arrow_back);
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs even if super handled the press without closing the activity.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before setupToolbar, which reads its toolbar.
        this.binding = (FragmentContainerBinding2) DataBindingUtil.setContentView(this, com.spireon.kahu.R.layout.activity_serivice_history);
        setupToolbar();
        addFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Compares with a fixed id constant; on a match the activity finishes, but super still
        // runs and its result is returned.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewUtils viewHelper = ViewUtils.INSTANCE;
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // Runs on every resume, not only at creation.
        viewHelper.applyStatusBarColor(window, com.spireon.kahu.R.color.tool_bar_color);
    }
}
