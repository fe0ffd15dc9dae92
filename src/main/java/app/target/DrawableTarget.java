/*
 * Drawable load callbacks whose start, failure and success hooks all default to doing nothing.
 */
package app.target;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {

    default void onLoadStarted(Drawable placeholder) {
    }

    default void onLoadFailed(Drawable errorDrawable) {
    }

    default void onLoadSucceeded(Drawable resource) {
    }

}
