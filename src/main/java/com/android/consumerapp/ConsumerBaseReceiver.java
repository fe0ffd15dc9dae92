/*
 * Combines the application-level contracts into one abstract type. It includes
 * ApplicationInjector, which ConsumerApplicationBase casts its generated component to, and the app
 * component and dependency interfaces. It also includes the Hilt entry points for the fragment
 * getContext flag, activity-retained component building and service component building.
 */
package com.android.consumerapp;

import app.di.AppComponent;
import app.di.AppDependencies;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ConsumerBaseReceiver implements ApplicationInjector,
        AppComponent,
        AppDependencies,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {

}
