/*
 * Holds the views of a swipe-to-refresh list screen: a header, footer, toggle switch, scroll view,
 * recycler view and several texts. It also has two bindable flags, refreshing and empty, which
 * subclasses set through the abstract setters and keep in the protected fields. The constructor
 * only copies the mapped views into final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can read the values its setters stored when it binds.
     */
    protected boolean refreshing;
    protected boolean empty;
    public final ImageView icon;
    public final LinearLayout header;
    public final FrameLayout contentFrame;
    public final LinearLayout footer;
    public final SwitchCompat toggle;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final AppCompatTextView footerText;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final RelativeLayout rootLayout;

    /**
     * The argument order differs from the field order, and footerText comes last, after
     * rootLayout. A subclass must therefore pass the footer AppCompatTextView as the final
     * argument. The three TextView arguments share a type, so swapping them would compile but
     * misassign fields.
     */
    protected RefreshListBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , LinearLayout header
        , FrameLayout contentFrame
        , LinearLayout footer
        , SwitchCompat toggle
        , TextView titleText
        , TextView subtitleText
        , TextView statusText
        , RecyclerView recyclerView
        , NestedScrollView scrollView
        , SwipeRefreshLayout refreshLayout
        , RelativeLayout rootLayout
        , AppCompatTextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.header = header;
        this.contentFrame = contentFrame;
        this.footer = footer;
        this.toggle = toggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void setRefreshing(boolean Refreshing);
    public abstract void setEmpty(boolean Empty);

}
