/*
 * Holds direct references to the views of a layout with two buttons, ten text labels, two linear
 * layouts, a nested scroll view and an included toolbar binding, plus a click-listener variable. A
 * concrete subclass finds the views in the inflated root and passes them to the protected
 * constructor, which stores each one in a final field, so the references do not change after
 * construction. Callers supply the listener through setClickListener, and the subclass decides
 * which views receive it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonScrollBinding extends ViewDataBinding {
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    public final AppCompatTextView labelFive;
    public final AppCompatTextView labelSix;
    /**
     * A nested binding object rather than a view, so the toolbar's own views are reached through
     * its fields; the constructor parameter that fills it is named toolbar.
     */
    public final ToolbarBinding2 toolbarBinding;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final NestedScrollView scrollView;
    public final AppCompatTextView labelSeven;
    public final AppCompatTextView labelEight;
    public final AppCompatTextView labelNine;
    public final AppCompatTextView labelTen;
    /**
     * Holds the last value given to setClickListener and is null until a subclass stores one.
     */
    protected View.OnClickListener clickListener;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected ButtonScrollBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton firstButton, AppCompatButton secondButton, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive, AppCompatTextView labelSix, ToolbarBinding2 toolbar, LinearLayout leftLayout, LinearLayout rightLayout, NestedScrollView scrollView, AppCompatTextView labelSeven, AppCompatTextView labelEight, AppCompatTextView labelNine, AppCompatTextView labelTen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.toolbarBinding = toolbar;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.scrollView = scrollView;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
    }

    /**
     * Only the setter is declared here; how the listener reaches the buttons or labels is left to
     * the implementing subclass.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
