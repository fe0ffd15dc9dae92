/*
 * Holds the views of a form: four text input layouts with their edit texts for email, password,
 * confirmation and phone, plus submit and cancel text views in an action container. It also has
 * one bindable click listener, which subclasses set through setClickListener and keep in the
 * protected field for use when they bind. The constructor only copies the mapped views into final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;
    public final LinearLayout container;
    public final LinearLayout actionContainer;
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextInputLayout confirmLayout;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText confirmInput;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText phoneInput;
    public final AppCompatTextView submitText;
    public final AppCompatTextView cancelText;

    /**
     * Each TextInputLayout and its TextInputEditText arrive as separate arguments. The four inputs
     * share one type, as do the four layouts, so swapping them in a subclass call would compile
     * and silently bind the wrong fields.
     */
    protected FormBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container
        , LinearLayout actionContainer
        , TextInputLayout emailLayout
        , TextInputLayout passwordLayout
        , TextInputLayout confirmLayout
        , TextInputEditText emailInput
        , TextInputEditText passwordInput
        , TextInputEditText confirmInput
        , TextInputLayout phoneLayout
        , TextInputEditText phoneInput
        , AppCompatTextView submitText
        , AppCompatTextView cancelText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.actionContainer = actionContainer;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.submitText = submitText;
        this.cancelText = cancelText;
    }

    /**
     * The annotation allows null, so implementations have to accept a cleared listener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

}
