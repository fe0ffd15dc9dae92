/*
 * Contract that HiltBaseFragment calls once to inject a GeofenceMapFragment2.
 */
package geofence.map;

public interface ActivityInjector {
  void injectActivity(GeofenceMapFragment2 activity);
}
