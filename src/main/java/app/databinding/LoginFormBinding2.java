/*
 * Abstract binding for a single-input login form that exposes the submit button, the email or
 * phone input, the hint, error and link texts and the included toolbar's binding. setClickHandler
 * is abstract, so a subclass decides which of these views receive the handler.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class  LoginFormBinding2 extends ViewDataBinding {

    public final AppCompatButton submitButton;

    public final AppCompatTextView hintText;

    public final View dividerView;

    public final AppCompatEditText edEmailPhone;

    public final AppCompatTextView errorText;

    public final ConstraintLayout formLayout;

    /**
     * This is a nested binding rather than a view, so the toolbar's own views are reached through
     * its fields.
     */
    public final ToolbarBinding2 toolbarInclude;

    public final AppCompatTextView linkText;

    /**
     * No getter is declared, so only subclasses or same-package code read the handler.
     */
    protected View.OnClickListener mClickHandler;

    protected LoginFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton submitButton, AppCompatTextView hintText, View dividerView
        , AppCompatEditText edEmailPhone, AppCompatTextView errorText, ConstraintLayout formLayout
        , ToolbarBinding2 toolbarInclude, AppCompatTextView linkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;

        this.hintText = hintText;

        this.dividerView = dividerView;

        this.edEmailPhone = edEmailPhone;

        this.errorText = errorText;

        this.formLayout = formLayout;

        this.toolbarInclude = toolbarInclude;

        this.linkText = linkText;

    }

    public abstract void setClickHandler(View.OnClickListener clickHandler);

}
