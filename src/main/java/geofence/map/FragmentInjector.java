/*
 * Contract that HiltBaseListFragment calls once to inject a GeofenceMapFragment.
 */
package geofence.map;

public interface FragmentInjector {
  void injectFragment(GeofenceMapFragment geofenceMapFragment);
}
