/*
 * Declares the views of an onboarding form step (an email field and the step, title, label, help,
 * skip and next texts) together with an included toolbar binding and two listener variables.
 * OnboardingFormBindingImpl implements the setters: it routes the click listener to the help, next
 * and skip texts and the touch listener to the email field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingFormBinding2 extends ViewDataBinding {

    public final AppCompatTextView textNext;
    public final AppCompatEditText edEmail;
    public final ToolbarBinding2 toolbar;
    public final AppCompatTextView textSkip;
    public final AppCompatTextView textLabel;
    public final AppCompatTextView textHelp;
    public final AppCompatTextView textStep;
    public final AppCompatTextView textTitle;
    /**
     * Hold the listeners last passed to the setters. The implementation reads them when it applies
     * pending bindings, so assigning these fields directly, without a setter, marks nothing for
     * rebinding.
     */
    protected View.OnClickListener clickListener;
    protected View.OnTouchListener touchListener;

    protected OnboardingFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatTextView textNext,
                                     AppCompatEditText edEmail, ToolbarBinding2 toolbar,
                                     AppCompatTextView textSkip, AppCompatTextView textLabel,
                                     AppCompatTextView textHelp,
                                     AppCompatTextView textStep, AppCompatTextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textNext = textNext;
        this.edEmail = edEmail;
        this.toolbar = toolbar;
        this.textSkip = textSkip;
        this.textLabel = textLabel;
        this.textHelp = textHelp;
        this.textStep = textStep;
        this.textTitle = textTitle;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setTouchListener(@Nullable View.OnTouchListener touchListener);

}
