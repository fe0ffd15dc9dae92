/*
 * Holds the views of the empty maintenance card and its one variable, the click listener.
 * Subclasses pass the six views once through the constructor and implement setOnClickListener to
 * store the listener. This base never attaches the listener to a view itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the fragment_maintenance_empty_card binding (ServiceStatusBinding): the empty
 * maintenance card, whose clicks go to clickListener.
 */
public abstract class ServiceStatusBindingBase extends ViewDataBinding {
    public final AppCompatImageView ivHomeContentDrag;
    public final AppCompatImageView ivDrag;
    public final LinearLayout maintenanceHeaderLayout;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvSubtitle;
    public final AppCompatTextView tvTitle;

    /**
     * Null until setOnClickListener is called; it is protected so the subclass's bind step can
     * read it.
     */
    protected View.OnClickListener clickListener;

    protected ServiceStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivHomeContentDrag, AppCompatImageView ivDrag,
            LinearLayout maintenanceHeaderLayout, AppCompatTextView tvDescription,
            AppCompatTextView tvSubtitle, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHomeContentDrag = ivHomeContentDrag;
        this.ivDrag = ivDrag;
        this.maintenanceHeaderLayout = maintenanceHeaderLayout;
        this.tvDescription = tvDescription;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * This is a variable setter of the binding, not View.setOnClickListener. ViewDataBinding is
     * not a View, so this call alone puts no listener on the root.
     */
    public abstract void setOnClickListener(View.OnClickListener clickListener);
}
