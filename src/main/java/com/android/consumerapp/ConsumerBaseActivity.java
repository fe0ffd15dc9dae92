/*
 * Declares one abstract type that combines the activity-level injection contracts. These are each
 * screen's injector interface, the places-visit listener, Hilt's ActivityComponent, its default
 * ViewModel factory entry point, the fragment component builder entry point and
 * GeneratedComponent. The class has no body, so every method of these interfaces is left to a
 * concrete subclass. Activity base classes such as WelcomeScreenActivityBase and
 * FragmentWrapperActivityBase cast their generated component to one injector interface and call
 * it. An instance of a subclass of this type passes any of those casts.
 */
package com.android.consumerapp;

import com.android.consumerapp.account.view.EditProfileActivityInjector;
import com.android.consumerapp.account.view.MultiAccountActivityInjector;
import com.android.consumerapp.account.view.ProfileActivityInjector;
import com.android.consumerapp.account.view.ThemeActivityInjector;
import com.android.consumerapp.alertSettings.view.ActivityInjector;
import com.android.consumerapp.alerts.view.AlertLocationActivityInjector;
import com.android.consumerapp.assetlocation.AssetLocationInjector;
import com.android.consumerapp.billing.BillingActivityInjector;
import com.android.consumerapp.core.base.BaseActivityInjector;
import com.android.consumerapp.eula.EulaActivityComponent;
import com.android.consumerapp.forgotPassword.ForgotPasswordInjector;
import com.android.consumerapp.home.view.HomeActivityInjector;
import com.android.consumerapp.maintenance.view.MaintenanceActivityInjector;
import com.android.consumerapp.recall.activities.RecallDetailsInjector;
import com.android.consumerapp.signin.view.SignInComponent;
import com.android.consumerapp.signup.view.SignupStepOneComponent;
import com.android.consumerapp.signup.view.SignupStepThreeComponent;
import com.android.consumerapp.signup.view.SignupStepTwoComponent;
import com.android.consumerapp.splash.SplashScreenInjector;
import com.android.consumerapp.trips.view.CityPlacesActivityInjector;
import com.android.consumerapp.trips.view.PlacesVisitListener;
import com.android.consumerapp.trips.view.TripTimelineInjector;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Dropping an interface from this list makes a cast to it fail with ClassCastException for any
 * component of this type. Interfaces that declare the same method name and parameters must agree
 * on return type, or this declaration does not compile.
 */
public abstract class ConsumerBaseActivity
        implements WelcomeScreenInjector,
        EditProfileActivityInjector,
        MultiAccountActivityInjector,
        ProfileActivityInjector,
        ActivityInjector,
        AssetLocationInjector,
        BillingActivityInjector,
        BaseActivityInjector,
        EulaActivityComponent,
        HelpActivityInjector,
        ForgotPasswordInjector,
        HomeActivityInjector,
        MaintenanceActivityInjector,
        RecallDetailsInjector,
        SignInComponent,
        SignupStepOneComponent,
        SignupStepThreeComponent,
        SignupStepTwoComponent,
        SplashScreenInjector,
        CityPlacesActivityInjector,
        PlacesVisitListener,
        TripTimelineInjector, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        VehicleRecoveryActivityInjector, AlertLocationActivityInjector,FragmentWrapperInjector, ThemeActivityInjector, GeneratedComponent{

}
