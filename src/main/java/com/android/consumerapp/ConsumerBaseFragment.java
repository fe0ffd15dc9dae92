/*
 * Merges the fragment-level contracts into one abstract type. It covers injector interfaces for
 * the account, alerts, dashboard map, geofence map, dealer and recall screens, and the listener
 * and callback interfaces used by trip, dashboard and account selection screens. It also covers
 * Hilt's FragmentComponent, its default ViewModel factory entry point and GeneratedComponent. With
 * no body, every method of these interfaces is left to a concrete subclass, and an instance of
 * that subclass can be cast to any of them.
 */
package com.android.consumerapp;

import geofence.map.ActivityInjector;
import geofence.map.DialogFragmentInjector;
import geofence.map.FragmentInjector;

import app.account.selection.AccountSelectionListener;
import app.alerts.ui.MapFragmentInjector;
import app.recall.ui.RecallListInjector;
import lorlatia.view.DealerInjector;

import com.android.consumerapp.account.view.AccountFragmentInjector;
import com.android.consumerapp.alerts.view.AlertLocationFragmentInjector;
import com.android.consumerapp.alerts.view.AlertAdapterInjector;
import com.android.consumerapp.alerts.view.AlertsHomeFragmentInjector;
import com.android.consumerapp.alerts.view.ListFragmentInjector;
import com.android.consumerapp.core.base.BaseFragmentInjector;
import com.android.consumerapp.core.base.BaseScreenInjector;
import com.android.consumerapp.dashboard.DashboardListener;
import com.android.consumerapp.dashboard.DashboardMapsInjector;
import com.android.consumerapp.dashboard.DashboardFragmentListener;
import com.android.consumerapp.trips.view.DirectionsListener;
import com.android.consumerapp.trips.view.ItemSelectionListener;
import com.android.consumerapp.trips.view.PanelCallback;
import com.android.consumerapp.trips.view.RouteListener;
import com.android.consumerapp.trips.view.TripSelectionListener;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The geofence.map ActivityInjector here is a different type from the alertSettings one merged
 * into ConsumerBaseActivity. Interfaces that declare the same method name and parameters must
 * agree on return type, or this does not compile.
 */
public abstract class ConsumerBaseFragment implements AccountFragmentInjector, AlertLocationFragmentInjector,
        AlertAdapterInjector, AlertsHomeFragmentInjector, ListFragmentInjector, BaseScreenInjector, BaseFragmentInjector,
        MapFragmentInjector, DashboardListener, DashboardMapsInjector, DashboardFragmentListener,
        ActivityInjector, DialogFragmentInjector, FragmentInjector,DealerInjector,
        RecallListInjector, TripSelectionListener, RouteListener, PanelCallback, ItemSelectionListener, DirectionsListener,
        VehicleRecoveryFragmentInjector, AccountSelectionListener, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {}
