/*
 * Abstract base binding that holds a RecyclerView, a message TextView and an included
 * ToolbarTitleBinding, all assigned once in the constructor, plus a protected click listener field
 * for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView messageText;
    /**
     * The included layout's binding, exposed so callers can reach its views.
     */
    public final ToolbarTitleBinding bottomInclude;

    protected View.OnClickListener clickListener;

    protected EmptyListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView messageText, ToolbarTitleBinding bottomInclude) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.messageText = messageText;
        this.bottomInclude = bottomInclude;
    }
}
