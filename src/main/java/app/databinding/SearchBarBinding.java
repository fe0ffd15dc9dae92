package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a search screen: a card holding the input with search and clear icons, a results
 * container, a toolbar and empty-state text.
 */
public abstract class SearchBarBinding extends ViewDataBinding {
    public final CardView cardView;
    public final EditText searchInput;
    public final FrameLayout resultsContainer;
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView clearIcon;
    public final RelativeLayout contentLayout;
    public final Toolbar toolbar;
    public final TextView emptyText;
    protected View.OnClickListener mClickListener;
    /**
     * The parameter order must match what subclasses pass, since several arguments share a type
     * and a swap would still compile.
     */
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , EditText searchInput
        , FrameLayout resultsContainer
        , AppCompatImageView searchIcon
        , AppCompatImageView clearIcon
        , RelativeLayout contentLayout
        , Toolbar toolbar
        , TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.searchInput = searchInput;
        this.resultsContainer = resultsContainer;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
}
