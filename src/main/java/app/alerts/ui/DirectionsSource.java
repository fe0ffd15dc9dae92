/*
 * Adds no behaviour to FrameLayout and offers only the context constructor, so it is built in
 * code, not inflated from XML.
 */
package app.alerts.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Wrapper that AppSupportMapFragment puts around the map view, so touches on the map pass
 * through it.
 */
public class DirectionsSource extends FrameLayout {
    public DirectionsSource(Context context) {
        super(context);
    }
}
