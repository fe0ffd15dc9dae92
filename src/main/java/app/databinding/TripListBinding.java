/*
 * Abstract binding for a trip list screen. It holds a RecyclerView of trips in its container, an
 * empty-state container with its text, a loading bar, three header text views and the root layout.
 * It carries a click listener and a Boolean mEmptyVisible variable, but declares a setter only for
 * the listener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TripListBinding extends ViewDataBinding {
    public final LinearLayout tripsContainer;
    public final LinearLayout emptyContainer;
    public final ContentLoadingProgressBar loadingBar;
    public final RelativeLayout rootLayout;
    public final RecyclerView tripsList;
    public final TextView emptyText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView summaryText;
    protected View.OnClickListener mClickListener;
    /**
     * A boxed Boolean, so it can be null as well as true or false; it starts null.
     */
    protected Boolean mEmptyVisible;
    /**
     * Subclasses must pass the nine views in this exact order, as each is stored by position.
     */
    protected TripListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout tripsContainer
        , LinearLayout emptyContainer
        , ContentLoadingProgressBar loadingBar
        , RelativeLayout rootLayout
        , RecyclerView tripsList
        , TextView emptyText
        , AppCompatTextView titleText
        , AppCompatTextView dateText
        , AppCompatTextView summaryText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tripsContainer = tripsContainer;
        this.emptyContainer = emptyContainer;
        this.loadingBar = loadingBar;
        this.rootLayout = rootLayout;
        this.tripsList = tripsList;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.dateText = dateText;
        this.summaryText = summaryText;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
}
