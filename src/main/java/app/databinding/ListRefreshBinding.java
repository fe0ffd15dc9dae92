/*
 * Abstract binding for a list screen that holds the root layout, RecyclerView, SwipeRefreshLayout
 * and an empty-state text view in final fields. It declares no variables, so callers drive these
 * views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class  ListRefreshBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final AppCompatTextView emptyText;

    /**
     * The views are assigned after the parent constructor returns, and subclasses must pass them
     * in this parameter order.
     */
    protected ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout
        , AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;

        this.recyclerView = recyclerView;

        this.swipeRefreshLayout = swipeRefreshLayout;

        this.emptyText = emptyText;

    }

}
