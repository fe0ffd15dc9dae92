/*
 * Exposes the views of a list section with a header, a RecyclerView, a footer and an action
 * button, plus one click-listener variable. The view fields are fixed at construction; only
 * clickListener changes, through the abstract setter that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    public final AppCompatButton buttonAction;
    public final RecyclerView recyclerList;
    public final AppCompatTextView textHeader;
    public final AppCompatTextView textFooter;
    /**
     * Holds the listener last passed to setClickListener; it is null until then.
     */
    protected View.OnClickListener clickListener;

    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatButton buttonAction, RecyclerView recyclerList,
                                   AppCompatTextView textHeader, AppCompatTextView textFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAction = buttonAction;
        this.recyclerList = recyclerList;
        this.textHeader = textHeader;
        this.textFooter = textFooter;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
