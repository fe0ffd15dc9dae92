/*
 * Abstract base binding that exposes three divider views and five text labels as public final
 * fields; it binds no variables, so a subclass only supplies the mapped views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ServiceHistoryBinding extends ViewDataBinding {

    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView fourthLabel;
    public final AppCompatTextView lastLabel;

    /**
     * Dividers come first and labels second; swapping two arguments of the same type would still
     * compile but bind the wrong views.
     */
    protected ServiceHistoryBinding(Object bindingComponent, View root, int localFieldCount, View firstDivider, View secondDivider, View thirdDivider, AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, AppCompatTextView lastLabel) {
        super(bindingComponent, root, localFieldCount);
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.lastLabel = lastLabel;
    }
}
