/*
 * Declares the single call used to inject an AppSupportMapFragment.
 */
package app.alerts.ui;

import com.android.consumerapp.core.view.AppSupportMapFragment;

public interface MapFragmentInjector {

    void injectMapFragment(AppSupportMapFragment fragment);
}
