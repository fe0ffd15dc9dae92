/*
 * Holds the views of an onboarding form, along with a click listener and a touch listener. The
 * views are email, password and confirm-password edit texts, a continue button, several labels and
 * an included toolbar binding. OnboardingBinding4 fills these fields from the inflated layout and
 * implements both setters. It routes clicks to btnContinue, thirdLabel and titleLabel, and touches
 * to the three edit texts.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
    public final AppCompatTextView firstLabel;
    public final AppCompatButton btnContinue;
    public final AppCompatTextView thirdLabel;
    public final AppCompatEditText edConfirmPwd;
    public final AppCompatEditText edEmail;
    public final AppCompatEditText edPwd;
    /**
     * A nested binding for the included toolbar layout; the subclass must execute and invalidate
     * it together with this binding.
     */
    public final ToolbarBinding2 toolbarBinding;
    public final AppCompatTextView titleLabel;
    public final AppCompatTextView stepLabel;
    public final AppCompatTextView agreementLabel;
    public final AppCompatTextView helperLabel;
    /**
     * The subclass reads this during executeBindings; a null value leaves the clickable views with
     * no listener.
     */
    protected View.OnClickListener clickListener;
    /**
     * This is the touch counterpart of clickListener and is applied to edEmail, edPwd and
     * edConfirmPwd.
     */
    protected View.OnTouchListener touchListener;

    protected OnboardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView firstLabel, AppCompatButton btnContinue, AppCompatTextView thirdLabel, AppCompatEditText edConfirmPwd, AppCompatEditText edEmail, AppCompatEditText edPwd, ToolbarBinding2 toolbar, AppCompatTextView titleLabel, AppCompatTextView stepLabel, AppCompatTextView agreementLabel, AppCompatTextView helperLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.btnContinue = btnContinue;
        this.thirdLabel = thirdLabel;
        this.edConfirmPwd = edConfirmPwd;
        this.edEmail = edEmail;
        this.edPwd = edPwd;
        this.toolbarBinding = toolbar;
        this.titleLabel = titleLabel;
        this.stepLabel = stepLabel;
        this.agreementLabel = agreementLabel;
        this.helperLabel = helperLabel;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setTouchListener(View.OnTouchListener touchListener);
}
