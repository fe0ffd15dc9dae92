/*
 * Holds a swipe-refresh list layout: a frame container, a header, a recycler view, a refresh
 * layout and a text view. It also has one bindable loading flag, which subclasses set through
 * setLoading and keep in the protected field. The constructor takes the container before the
 * header, the reverse of the field order, and only copies the mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeListBinding extends ViewDataBinding {

    protected boolean loading;
    public final LinearLayout header;
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyText;

    protected SwipeListBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , LinearLayout header
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , TextView emptyText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    public abstract void setLoading(boolean Loading);

}
