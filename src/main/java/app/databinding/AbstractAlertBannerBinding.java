package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the alert banner: five views and one included binding fixed at construction, plus a
 * click listener for subclasses.
 */
public abstract class AbstractAlertBannerBinding extends ViewDataBinding {
    public final LinearLayout buttonLayout;
    public final TextView countText;
    public final LinearTextBinding toolbarInclude;
    public final LinearLayout footerLayout;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    protected View.OnClickListener clickListener;

    /**
     * The two LinearLayout parameters share a type, as do the two AppCompatTextView ones, so the
     * compiler will not catch them being swapped.
     */
    protected AbstractAlertBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout buttonLayout, TextView countText,
                                         LinearTextBinding toolbarInclude, LinearLayout footerLayout,
                                         AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.countText = countText;
        this.toolbarInclude = toolbarInclude;
        this.footerLayout = footerLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
