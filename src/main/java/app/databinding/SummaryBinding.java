/*
 * Abstract binding that holds a LinearLayout container and five text views in public final fields,
 * each set once by the constructor. It declares no variables or setters, so any view updates must
 * come from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    public final AppCompatTextView fourthText;

    public final AppCompatTextView fifthText;

    /**
     * localFieldCount goes to ViewDataBinding. The six views are stored in the fields of the same
     * names.
     */
    protected SummaryBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , AppCompatTextView firstText
            , AppCompatTextView secondText
            , AppCompatTextView thirdText
            , AppCompatTextView fourthText
            , AppCompatTextView fifthText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }
}
