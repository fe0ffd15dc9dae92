/*
 * Holds final references to the views of a screen with a bottom navigation bar, a coordinator
 * layout, a relative content layout and a frame container, so callers reach them without lookups.
 * A subclass supplies the views through the constructor, which passes the binding component, root
 * view and count of observed local fields up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNavigation;
    public final CoordinatorLayout coordinatorLayout;
    public final RelativeLayout layoutContent;
    public final FrameLayout frameContainer;

    protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               BottomNavigationView bottomNavigation,
                               CoordinatorLayout coordinatorLayout,
                               RelativeLayout layoutContent,
                               FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.coordinatorLayout = coordinatorLayout;
        this.layoutContent = layoutContent;
        this.frameContainer = frameContainer;
    }

}
