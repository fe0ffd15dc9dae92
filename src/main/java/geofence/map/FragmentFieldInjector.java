/*
 * Fills three fields of an AbstractGeofenceMapFragment directly, one static setter per dependency,
 * so injection code can set them without constructor parameters.
 */
package geofence.map;

import app.cache.PrefsStore;
import discovery.FeatureDiscoveryManager;
import app.util.RatingPrompt;

/**
 * Static setters, one per dependency. Field and parameter names differ, for example secondaryService
 * is stored in featureDiscoveryManager.
 */
public final class FragmentFieldInjector {
  public static void injectPrimaryService(
      AbstractGeofenceMapFragment abstractGeofenceMapFragment, RatingPrompt primaryService) {
    abstractGeofenceMapFragment.appRater = primaryService;
  }

  public static void injectSecondaryService(
      AbstractGeofenceMapFragment abstractGeofenceMapFragment, FeatureDiscoveryManager secondaryService) {
    abstractGeofenceMapFragment.featureDiscoveryManager = secondaryService;
  }

  /**
   * Each setter overwrites whatever the field held before; nothing checks for null.
   */
  public static void injectTertiaryService(
      AbstractGeofenceMapFragment abstractGeofenceMapFragment, PrefsStore tertiaryService) {
    abstractGeofenceMapFragment.preferences = tertiaryService;
  }
}
