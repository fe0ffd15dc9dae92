/*
 * Gives typed, final access to the views of a list screen: an expandable list, an icon, header and
 * footer rows, a scroll container, a pull-to-refresh wrapper and an empty-state text. It declares
 * no variables or setters, so it only stores views and applies no content or listeners itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ExpandableListBinding2 extends ViewDataBinding {

    public final ExpandableListView listView;
    public final AppCompatImageView imageIcon;
    public final LinearLayout layoutHeader;
    public final LinearLayout layoutFooter;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView textEmpty;

    /**
     * Parameters are assigned to fields by name, not by position, so a subclass must pass the
     * views in exactly this order; swapping the two LinearLayout arguments would silently exchange
     * header and footer.
     */
    protected ExpandableListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     ExpandableListView listView, AppCompatImageView imageIcon,
                                     LinearLayout layoutHeader,
                                     LinearLayout layoutFooter, NestedScrollView scrollView,
                                     SwipeRefreshLayout swipeRefresh, TextView textEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.imageIcon = imageIcon;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.textEmpty = textEmpty;
    }

}
