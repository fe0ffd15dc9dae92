package com.android.consumerapp.home.view;

/**
 * HomeActivityInjector provides inject method for HomeActivity class
 */
public interface HomeActivityInjector {
  /**
   * Inject fields for the target object as per registered instance
   * @param homeActivity object which needs to be injected
   */
  void inject(HomeActivity homeActivity);
}
