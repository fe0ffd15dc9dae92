/*
 * Describes the bindable surface of a list screen: fixed references to its title, subtitle,
 * footer, list, refresh wrapper, add button, overlay and empty-state views, plus three variables
 * that a concrete subclass must implement. The protected fields loading, touchListener and
 * clickListener hold the latest values passed to the abstract setters, and which views they affect
 * is up to the implementing subclass. The toolbar is itself a nested binding, so its own variables
 * are set through toolbarInclude rather than here.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainContentBinding extends ViewDataBinding {

    public final TextView textEmpty;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView textTitle;
    public final FloatingActionButton fabAdd;
    public final RelativeLayout layoutEmpty;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Nested binding for the included toolbar layout; its views and its click listener are reached
     * through this object, not through fields of this class.
     */
    public final ToolbarBinding6 toolbarInclude;
    public final View viewOverlay;
    public final TextView textFooter;
    public final TextView textSubtitle;
    public final TextView textEmptyHint;
    /**
     * Values last passed to the setters below; they keep their defaults, false and null, until a
     * setter runs.
     */
    protected boolean loading;
    protected View.OnTouchListener touchListener;
    protected View.OnClickListener clickListener;

    protected MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView textEmpty, CoordinatorLayout coordinatorLayout,
                                 TextView textTitle,
                                 FloatingActionButton fabAdd, RelativeLayout layoutEmpty,
                                 RecyclerView recyclerView,
                                 SwipeRefreshLayout swipeRefresh, ToolbarBinding6 toolbarInclude,
                                 View viewOverlay,
                                 TextView textFooter, TextView textSubtitle, TextView textEmptyHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textEmpty = textEmpty;
        this.coordinatorLayout = coordinatorLayout;
        this.textTitle = textTitle;
        this.fabAdd = fabAdd;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbarInclude = toolbarInclude;
        this.viewOverlay = viewOverlay;
        this.textFooter = textFooter;
        this.textSubtitle = textSubtitle;
        this.textEmptyHint = textEmptyHint;
    }

    public abstract void setLoading(boolean loading);

    /**
     * Both listener setters accept null, as the annotations declare, so a caller can detach a
     * listener.
     */
    public abstract void setTouchListener(@Nullable View.OnTouchListener touchListener);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
