/*
 * Holds the views of one what's-new page and its three variables: the item, the loading flag and
 * the click listener. Subclasses supply the views once through the constructor and implement the
 * three setters, which store values into the protected fields read when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.whatsnew.WhatsNewItem;

/**
 * Binding of item_whats_new, one what's-new page: image with its loading indicator, title,
 * description (from the item) and link text, whose clicks go to the click listener.
 */
public abstract class WhatsNewItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView linkTextView;

    /**
     * Null until setItem runs.
     */
    protected WhatsNewItem item;
    /**
     * False until setIsLoading runs, since that is Java's default for a boolean field.
     */
    protected boolean isLoading;
    protected View.OnClickListener clickListener;

    protected WhatsNewItemBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView imageView
            , ProgressBar progressBar
            , TextView titleView
            , TextView descriptionView
            , TextView linkTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.linkTextView = linkTextView;
    }

    public abstract void setItem(WhatsNewItem item);

    public abstract void setIsLoading(boolean isLoading);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
