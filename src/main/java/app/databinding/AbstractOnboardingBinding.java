/*
 * Holds the typed views of an onboarding screen, including the binding of an included toolbar, and
 * a click listener that a concrete binding supplies through the abstract setter. The constructor
 * only stores what the subclass resolved and runs no binding logic itself.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractOnboardingBinding extends ViewDataBinding {
    public final AppCompatTextView actionText;
    public final AppCompatEditText emailInput;
    /**
     * Binding of the included toolbar layout rather than a view; it rebinds on its own cycle.
     */
    public final ToolbarBinding2 toolbarInclude;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView helperText;
    public final AppCompatTextView footerText;
    public final AppCompatTextView signInText;
    /**
     * Set only through setClickListener; protected so the subclass can read it when applying the
     * listener to views.
     */
    protected View.OnClickListener clickListener;

    protected AbstractOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        AppCompatTextView actionText, AppCompatEditText emailInput,
                                        ToolbarBinding2 toolbarInclude, AppCompatTextView titleText,
                                        AppCompatTextView subtitleText, AppCompatTextView helperText,
                                        AppCompatTextView footerText, AppCompatTextView signInText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.emailInput = emailInput;
        this.toolbarInclude = toolbarInclude;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.helperText = helperText;
        this.footerText = footerText;
        this.signInText = signInText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

}
