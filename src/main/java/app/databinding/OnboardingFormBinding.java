/*
 * Abstract binding for an onboarding form with email and password inputs, a switch and an included
 * toolbar. It stores the located views in public final fields and declares setters for a click
 * listener, an editor-action listener and a touch listener. A concrete subclass supplies the views
 * through the constructor. The subclass also decides how the three listener fields kept here reach
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingFormBinding extends ViewDataBinding {

    /**
     * The listener fields are protected so the subclass's binding pass can read them. Nothing in
     * this class assigns them.
     */
    protected View.OnClickListener clickListener;

    protected TextView.OnEditorActionListener editorActionListener;

    protected View.OnTouchListener touchListener;

    public final AppCompatTextView headerText;

    public final AppCompatTextView subHeaderText;

    public final AppCompatEditText emailInput;

    public final AppCompatEditText passwordInput;

    public final AppCompatTextView messageText;

    public final LinearLayout contentContainer;

    public final ConstraintLayout formLayout;

    public final SwitchCompat switchToggle;

    /**
     * A nested binding object for the included toolbar, not a plain view.
     */
    public final ToolbarBinding2 toolbarInclude;

    public final AppCompatTextView footerText;

    public final AppCompatTextView helperText;

    public final AppCompatTextView actionText;

    /**
     * localFieldCount is handed to ViewDataBinding. The twelve view and binding arguments are
     * stored in the fields of the same names.
     */
    protected OnboardingFormBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView headerText
            , AppCompatTextView subHeaderText
            , AppCompatEditText emailInput
            , AppCompatEditText passwordInput
            , AppCompatTextView messageText
            , LinearLayout contentContainer
            , ConstraintLayout formLayout
            , SwitchCompat switchToggle
            , ToolbarBinding2 toolbarInclude
            , AppCompatTextView footerText
            , AppCompatTextView helperText
            , AppCompatTextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.subHeaderText = subHeaderText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.messageText = messageText;
        this.contentContainer = contentContainer;
        this.formLayout = formLayout;
        this.switchToggle = switchToggle;
        this.toolbarInclude = toolbarInclude;
        this.footerText = footerText;
        this.helperText = helperText;
        this.actionText = actionText;
    }

    public abstract void setClickHandler(View.OnClickListener clickListener);

    /**
     * Abstract, like the other two setters. The subclass decides which inputs receive this
     * listener.
     */
    public abstract void setEditorActionListener(TextView.OnEditorActionListener actionListener);

    public abstract void setTouchListener(View.OnTouchListener touchListener);
}
