/*
 * Combines Hilt's ViewModelComponent with the ViewModel factories entry point as one abstract
 * generated-component type.
 */
package com.android.consumerapp;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ConsumerBaseWorker implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {}
