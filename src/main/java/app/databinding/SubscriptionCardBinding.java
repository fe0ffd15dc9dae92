/*
 * Abstract base binding that exposes a button, two layouts and three text views as public final
 * fields set once in the constructor; it declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionCardBinding extends ViewDataBinding {

    public final AppCompatButton button;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout linearLayout;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;

    /**
     * The three text views share a type, so their argument order decides which field each one
     * lands in.
     */
    protected SubscriptionCardBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton button, ConstraintLayout constraintLayout, LinearLayout linearLayout, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
