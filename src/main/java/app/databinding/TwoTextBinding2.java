/*
 * Abstract binding that holds two text views in final fields set once by the constructor; it
 * declares no variables or setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class  TwoTextBinding2 extends ViewDataBinding {

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    /**
     * Both parameters share a type, so a subclass that passes them swapped would compile but bind
     * the wrong views.
     */
    protected TwoTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView firstText, AppCompatTextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;

        this.secondText = secondText;

    }

}
