/*
 * Called once by FragmentWrapperActivityBase to inject a FragmentWrapperActivity.
 */
package com.android.consumerapp;

public interface FragmentWrapperInjector {

	void injectFragmentWrapper(FragmentWrapperActivity activity);
}
