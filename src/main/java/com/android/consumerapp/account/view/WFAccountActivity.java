/*
 * Activity that hosts AccountFragment in its container. The fragment is created with the API flag
 * off and with the loaded flag set, so it shows its back arrow. Back navigation closes the
 * activity.
 */
package com.android.consumerapp.account.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.FragmentContainerBinding3;

import com.android.consumerapp.core.base.BaseConsumerActivity;

import com.spireon.kahu.R;

public final class WFAccountActivity extends BaseConsumerActivity {

    private FragmentContainerBinding3 binding;
    private AccountFragment accountFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain fragmentContainer for the replace below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wf_account);
        setUpAccountFragment();
    }

    private void setUpAccountFragment() {
        // A new fragment is created on every onCreate, including recreation, and it replaces
        // whatever the container held.
        this.accountFragment = AccountFragment.Companion.newInstance(false);

        accountFragment.setLoaded(true);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The transaction is not added to the back stack, so back leaves the activity instead of
        // removing the fragment.
        fragmentTransaction.replace(R.id.fragmentContainer, accountFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs even if super has already finished the activity; a second call has no
        // further effect.
        finish();
    }
}
