/*
 * Base binding for a screen with an expandable list inside a content layout, an empty-state layout
 * with an icon and status text, a nested scroll container and a swipe-to-refresh wrapper. It
 * declares no bindable variables, so all it offers is these seven views, each marked non-null and
 * assigned once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ExpandableListBinding
    extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final android.widget.ExpandableListView expandableList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final android.widget.LinearLayout emptyLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.TextView statusText;

    protected ExpandableListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ExpandableListView expandableList
        , androidx.appcompat.widget.AppCompatImageView iconView
        , android.widget.LinearLayout emptyLayout
        , android.widget.LinearLayout contentLayout
        , androidx.core.widget.NestedScrollView scrollContainer
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.widget.TextView statusText
    ) {
        // localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
        // observable fields; the subclass chooses the count.
        super(bindingComponent, root, localFieldCount);
        this.expandableList = expandableList;
        this.iconView = iconView;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.scrollContainer = scrollContainer;
        this.swipeRefresh = swipeRefresh;
        this.statusText = statusText;
    }

}
