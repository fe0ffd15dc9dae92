/*
 * Hosts the recall notice list screen. onCreate inflates the layout, makes its toolbar the action
 * bar with an up arrow and a title, then places one RecallNoticeListFragment in the container. The
 * same fragment instance is initialised again after a matching activity result. Each start records
 * the page in analytics, and each resume recolours the status bar.
 */
package com.android.consumerapp.recall.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsManager;

import com.android.consumerapp.core.base.BaseConsumerActivity;
import com.spireon.kahu.R;

import app.databinding.BaseToolbarBinding;

import kotlin.jvm.internal.Intrinsics;

import app.recall.ui.RecallNoticeListFragment;

import app.util.ViewUtils;

public final class RecallNoticeListActivity extends BaseConsumerActivity {
    private BaseToolbarBinding binding;

    /**
     * Created once with the activity and shared by setupFragment and onActivityResult, so both act
     * on the same fragment.
     */
    private final RecallNoticeListFragment recallFragment = RecallNoticeListFragment.Companion.create();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish after the default back handling closes the screen in the same press,
        // whatever that handling did.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (BaseToolbarBinding) DataBindingUtil.setContentView(this, R.layout.activity_recall_notice_list);
        // Both steps rely on the content view just set: the toolbar comes from binding, and the
        // fragment container comes from the layout.
        setupToolbar();
        setupFragment();
    }

    private final void setupFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
        // replace rather than add, so after the activity is recreated, any fragment already in the
        // container is swapped out instead of a second one being stacked on it.
        beginTransaction.replace(R.id.fragmentContainer, this.recallFragment);
        beginTransaction.commit();
    }

    private final void setupToolbar() {
        Toolbar toolbar2;
        BaseToolbarBinding baseToolbarBinding2 = this.binding;
        // A null binding or toolbar passes null to setSupportActionBar. Each following step is
        // null-checked, so setup continues without failing.
        setSupportActionBar((baseToolbarBinding2 == null || (toolbar2 = baseToolbarBinding2.toolbar) == null) ? null : toolbar2);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setTitle(getString(R.string.recall_title));
        }
        BaseToolbarBinding baseToolbarBinding3 = this.binding;
        if (baseToolbarBinding3 != null) {
            Toolbar toolbar = baseToolbarBinding3.toolbar;
            if (toolbar != null) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 together with result code -1 makes the list fragment initialise its
        // views again; this runs before the default handling.
        if (requestCode == 1 && resultCode == -1) {
            this.recallFragment.initViews();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewUtils viewHelper = ViewUtils.INSTANCE;
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // Applied on every resume, not only at creation, so the colour is set again whenever the
        // screen comes back to the foreground.
        viewHelper.applyStatusBarColor(window, com.spireon.kahu.R.color.tool_bar_color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The matching item closes the screen, but the item is still passed to super and its
        // result is returned.
        if (item.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every start, so returning from another activity records the page again.
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_RECALL_NOTICE_LIST");
    }
}
