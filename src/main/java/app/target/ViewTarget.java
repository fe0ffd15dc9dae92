/*
 * Drawable load callback that also exposes the view it targets.
 */
package app.target;

import android.view.View;

public interface ViewTarget<T extends View> extends DrawableTarget {

    T getView();

}
