/*
 * Contract that HiltBaseDialogFragment calls once to inject a RouteView.
 */
package geofence.map;

public interface DialogFragmentInjector {
    void injectDialogFragment(RouteView dialogFragment);
}
