/*
 * Hosts one screen at a time, chosen by the string in the "fragment_wrapper_extra" intent extra.
 * For "HOME_MAP", onCreate copies the geofence edit, create and search flags and the account type
 * into a new argument bundle, and maps the type id to an AuthType. showFragment then builds the
 * fragment and adds it to fragment_container on the back stack, or finishes the activity when the
 * name is unknown. A later intent is stored in onNewIntent and handled in onResume, where the
 * intent's extras are passed as the argument bundle. onSaveInstanceState empties the saved state,
 * so no fragment manager state is restored.
 */
package com.android.consumerapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.RelativeLayoutBaseBinding;
import app.util.AuthTypeMapper;
import app.util.AuthType;
import geofence.map.GeofenceFragment;
import geofence.map.GeofenceMapFragment;

import com.android.consumerapp.account.view.SubscriptionInfoFragment;
import com.android.consumerapp.alerts.view.AlertsFragment;
import com.android.consumerapp.core.base.StatefulScreen;
import com.spireon.kahu.R;

import java.util.Objects;

public final class FragmentWrapperActivity extends FragmentWrapperActivityBase {
    private RelativeLayoutBaseBinding binding;
    /**
     * The fragment built by the latest showFragment call, or null when the name was null or
     * unknown; onBackPressed inspects it.
     */
    private Fragment currentFragment;
    private final String logTag = FragmentWrapperActivity.class.getName();
    /**
     * Set by onNewIntent and cleared in onResume once the new intent has been handled.
     */
    private boolean pendingNewIntent;
    /**
     * NOT_SET until a HOME_MAP launch in onCreate maps its ACCOUNT_TYPE extra; createFragment
     * reads it only for HOME_MAP.
     */
    private AuthType accountType;

    public FragmentWrapperActivity() {
        accountType = AuthType.NOT_SET;
    }

    /**
     * Maps the four known names to new screens and returns null for any other name. HOME_MAP is
     * built with the current accountType, so that field has to be set before this runs. Every
     * created screen is marked loaded before it is returned.
     */
    private final Fragment createFragment(String fragmentName) {
        StatefulScreen fragment = null;
        switch (fragmentName) {
            case "HOME_MAP":
                fragment = GeofenceMapFragment.Companion.newInstance(accountType);
                break;
            case "GEO_FENCE":
                fragment = new GeofenceFragment();
                break;
            case "ALERTS":
                fragment = new AlertsFragment();
                break;
            case "SUBSCRIPTION": {
                fragment = new SubscriptionInfoFragment();
            }
        }

        if (fragment != null) {
            fragment.setLoaded(true);
        }

        return fragment;
    }

    /**
     * A null or unknown name ends the activity. Otherwise the new fragment is added on top of any
     * earlier ones, not put in their place, and each call adds one back stack entry.
     */
    public void showFragment(String fragmentName, Bundle bundle) {
        currentFragment = fragmentName != null ? createFragment(fragmentName) : null;
        if (currentFragment == null) {
            if ("release".equalsIgnoreCase("debug")) {
                Log.w(logTag, "Not Implemented for the Fragment Name extra.");
            }

            finish();
        } else {
            // Only HOME_MAP receives the bundle as arguments; the other screens get no arguments.
            if ("HOME_MAP".equals(fragmentName) && currentFragment != null) {
                currentFragment.setArguments(bundle);
            }

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, currentFragment);
            fragmentTransaction.addToBackStack(null);
            // Committing while allowing state loss lets the transaction go through even if the
            // activity state has already been saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * While a SubscriptionInfoFragment that shows its toolbar is current, back is consumed and
     * nothing happens. Otherwise, with two or more back stack entries the top one is popped; with
     * one or none the activity finishes rather than leaving an empty container.
     */
    @Override
    @SuppressLint({"RestrictedApi"})
    public void onBackPressed() {
        Fragment fragment = currentFragment;
        SubscriptionInfoFragment subscriptionFragment;
        if (fragment instanceof SubscriptionInfoFragment) {
            subscriptionFragment = (SubscriptionInfoFragment) fragment;
        } else {
            subscriptionFragment = null;
        }

        if (subscriptionFragment != null && subscriptionFragment.showsToolbar()) {
            return;
        }

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_wrapper);
        // The layout's generated binding must be a RelativeLayoutBaseBinding, or this cast throws
        // ClassCastException.
        binding = (RelativeLayoutBaseBinding) viewBinding;
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("fragment_wrapper_extra")) {
            Bundle nameExtras = getIntent().getExtras();
            String fragmentName;
            if (nameExtras != null) {
                fragmentName = nameExtras.getString("fragment_wrapper_extra");
            } else {
                fragmentName = null;
            }

            Bundle bundle = null;
            // Missing boolean extras become false. A missing extras bundle gives ACCOUNT_TYPE -1,
            // but Bundle.getInt returns 0 for an absent key, so extras without ACCOUNT_TYPE give
            // 0.
            if (fragmentName != null && fragmentName.equals("HOME_MAP")) {
                bundle = new Bundle();

                Intent editIntent = getIntent();
                Bundle editExtras = editIntent != null ? editIntent.getExtras() : null;
                bundle.putBoolean("EDIT_GEOFENCE", editExtras != null && editExtras.getBoolean("EDIT_GEOFENCE"));
                bundle.putString("geofence", editExtras != null ? editExtras.getString("geofence") : null);

                Intent createIntent = getIntent();
                Bundle createExtras = createIntent != null ? createIntent.getExtras() : null;
                bundle.putBoolean("IS_CREATE_GEOFENCE", createExtras != null && createExtras.getBoolean("IS_CREATE_GEOFENCE"));

                Intent searchIntent = getIntent();
                Bundle searchExtras = searchIntent != null ? searchIntent.getExtras() : null;
                bundle.putBoolean("IS_OPEN_PLACE_SEARCH", searchExtras != null && searchExtras.getBoolean("IS_OPEN_PLACE_SEARCH"));

                Intent typeIntent = getIntent();
                Bundle typeExtras = typeIntent != null ? typeIntent.getExtras() : null;
                int accountTypeId = typeExtras != null ? typeExtras.getInt("ACCOUNT_TYPE") : -1;
                // accountType is updated here, before showFragment, so that createFragment passes
                // the mapped type to GeofenceMapFragment.
                accountType = AuthTypeMapper.companion.fromIndex(accountTypeId);

                Intent bundleIntent = getIntent();
                Bundle bundleExtras = bundleIntent != null ? bundleIntent.getExtras() : null;
                bundle.putInt("ACCOUNT_TYPE", bundleExtras != null ? bundleExtras.getInt("ACCOUNT_TYPE") : -1);
            }

            showFragment(fragmentName, bundle);
            Bundle remainingExtras = getIntent().getExtras();
            if (remainingExtras != null) {
                remainingExtras.remove("fragment_wrapper_extra");
            }
        } else {
            if ("release".equalsIgnoreCase("debug")) {
                Log.w(logTag, "No Fragment Name Extra supplied.");
            }

            finish();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. The work itself waits for onResume,
        // where fragment transactions run with the activity resumed.
        setIntent(intent);
        pendingNewIntent = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new intent with no extras bundle leaves hasFragmentName null, so requireNonNull
        // throws. Extras without the name key are ignored.
        if (pendingNewIntent) {
            Bundle extras = getIntent().getExtras();
            Boolean hasFragmentName = null;
            if (extras != null) {
                hasFragmentName = extras.containsKey("fragment_wrapper_extra");
            }

            Objects.requireNonNull(hasFragmentName);
            if (hasFragmentName) {
                Bundle nameExtras = getIntent().getExtras();
                String fragmentName;
                if (nameExtras != null) {
                    fragmentName = nameExtras.getString("fragment_wrapper_extra");
                } else {
                    fragmentName = null;
                }

                // A name key whose value is null also throws here.
                Objects.requireNonNull(fragmentName);
                // The whole extras bundle goes in unchanged, not the curated HOME_MAP bundle, and
                // accountType keeps whatever value onCreate set.
                showFragment(fragmentName, getIntent().getExtras());
                Bundle remainingExtras = getIntent().getExtras();
                if (remainingExtras != null) {
                    remainingExtras.remove("fragment_wrapper_extra");
                }
            }

            // Cleared whether or not a fragment was shown, so each new intent is handled only
            // once.
            pendingNewIntent = false;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything the base class saved, including fragment manager
        // state, so nothing is restored into a recreated activity.
        outState.clear();
    }

    public static final int MAX_FRAGMENT_CACHE = 8;
    public static final FragmentWrapperActivity.FragmentWrapperActivityCompanion Companion = new FragmentWrapperActivity.FragmentWrapperActivityCompanion();

    public static final class FragmentWrapperActivityCompanion {
        private FragmentWrapperActivityCompanion() {
        }
    }
}
