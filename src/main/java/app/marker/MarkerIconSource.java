/*
 * A DrawableTarget that also supplies the icon a crossfade starts from.
 */
package app.marker;

import android.graphics.drawable.Drawable;
import app.target.DrawableTarget;

public interface MarkerIconSource extends DrawableTarget {
    Drawable getIcon();
}
