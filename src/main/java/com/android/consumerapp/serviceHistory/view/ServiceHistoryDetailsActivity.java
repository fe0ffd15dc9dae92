/*
 * Shows one service history entry. onCreate inflates a data-bound layout and, when the intent
 * carries the item extra, places a detail fragment built from that item in the container.
 * setupToolbar is public and is not called from this class, so the title and up arrow appear only
 * once a caller supplies the title, after onCreate has set the binding. A back press and the
 * toolbar item with the checked id finish the activity, and each resume reapplies the status bar
 * color.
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
import com.android.consumerapp.serviceHistory.model.ServiceHistoryItem;

import app.databinding.ServiceHistoryDetailBinding;

import kotlin.jvm.internal.Intrinsics;

import app.servicehistory2.ServiceHistoryDetailFragment;

import app.util.ViewUtils;

public final class ServiceHistoryDetailsActivity extends BaseConsumerActivity {
    private ServiceHistoryDetailBinding binding;
    private ServiceHistoryDetailFragment detailsFragment;

    private final void addDetailsFragment() {
        // Without the extra nothing is added and the container stays empty; senders must use the
        // key exactly as spelled here.
        if (getIntent().hasExtra("SERVICE_HISTORY_TEM")) {
            ServiceHistoryDetailFragment.ServiceHistoryDetailFragmentCompanion companion = ServiceHistoryDetailFragment.Companion;
            Bundle extras = getIntent().getExtras();
            // The stored value is cast to ServiceHistoryItem, so a value of another type throws
            // ClassCastException; a null extras bundle passes null to newInstance.
            this.detailsFragment = companion.newInstance((ServiceHistoryItem) (extras != null ? extras.get("SERVICE_HISTORY_TEM") : null));
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "supportFragmentManager.beginTransaction()");
            ServiceHistoryDetailFragment serviceHistoryDetailFragment = this.detailsFragment;
            // Throws if newInstance returned null.
            Intrinsics.checkNotNull(serviceHistoryDetailFragment);
            fragmentTransaction.replace(com.spireon.kahu.R.id.fragmentContainer, serviceHistoryDetailFragment);
            fragmentTransaction.commit();
        }
    }

    public final void setupToolbar(String title) {
        // Throws on a null title before touching the toolbar.
        Intrinsics.checkNotNullParameter(title, "title");
        ServiceHistoryDetailBinding serviceHistoryDetailBinding = this.binding;
        setSupportActionBar(serviceHistoryDetailBinding != null ? serviceHistoryDetailBinding.toolbar : null);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setTitle(title);
        }
        ServiceHistoryDetailBinding serviceHistoryDetailBinding2 = this.binding;
        Toolbar toolbar;
        if (!(serviceHistoryDetailBinding2 == null || (toolbar = serviceHistoryDetailBinding2.toolbar) == null)) {
            toolbar.setNavigationIcon((int) com.spireon.kahu.R.drawable.ic_arrow_back);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the list screen, onCreate does not set up the toolbar here.
        this.binding = (ServiceHistoryDetailBinding) DataBindingUtil.setContentView(this, com.spireon.kahu.R.layout.activity_serivice_history_detail);
        addDetailsFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // On a match the activity finishes, but super still runs and decides the return value.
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
        viewHelper.applyStatusBarColor(window, com.spireon.kahu.R.color.tool_bar_color);
    }
}
