/*
 * Assigns an AccountManager to a GeofenceMapFragment2's userAccountManager field from outside that
 * class.
 */
package geofence.map;

import account.AccountManager;

public final class ActivityFieldInjector {
  public static void injectUserAccountManager(
      GeofenceMapFragment2 geofenceMapFragment, AccountManager primaryService) {
    geofenceMapFragment.userAccountManager = primaryService;
  }
}
