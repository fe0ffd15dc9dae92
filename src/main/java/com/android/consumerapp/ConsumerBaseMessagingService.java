/*
 * Combines the core.firebase ServiceInjector with Hilt's ServiceComponent as one abstract
 * generated-component type.
 */
package com.android.consumerapp;

import com.android.consumerapp.core.firebase.ServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ConsumerBaseMessagingService implements ServiceInjector, ServiceComponent, GeneratedComponent {
}
