/*
 * Binds a dealer info card by applying a click handler and a fixed set of fonts to text views that
 * the ActionCardBinding base exposes. Setting the handler or invalidating sets a bit in dirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * applies only what they cover. Bit 0x1 stands for the click handler and 0x2 for a full refresh.
 * As a result, fonts are applied on the first pass and after each invalidateAll, while a new
 * handler only resets the four click listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class DealerInfoBinding2 extends ActionCardBinding  {

    /**
     * There are no included layouts, so this table stays null when it is handed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Views that carry only an id take slots 7 to 9 of the ten-slot array, after the root in
        // slot 0 and the tagged views in slots 1 to 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.spireon.kahu.R.id.dealer_image, 7);
        viewsWithIds.put(com.spireon.kahu.R.id.dealer_info_container, 8);
        viewsWithIds.put(com.spireon.kahu.R.id.divider, 9);
    }

    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags = -1L;
    // OnClickListener
    private OnClickWrapper clickWrapper;

    public DealerInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // Ten slots are needed because the highest index used is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private DealerInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (View) bindings[9]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
        );
        // Clears the tag that mapBindings used to locate each bound view, so the layout's binding
        // tags do not stay on the views.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so the fonts are applied even if
        // no variable is ever set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x2 falls inside every mask that executeBindings tests, so
            // a pending 0x1 bit is covered anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until a rebind clears the bits; there are no included
            // bindings to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Pairs with the locked snapshot in executeBindings, so a handler set during a rebind
            // keeps its bit for the next pass instead of being lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the same lock means each dirty bit is consumed by exactly one pass.
            this.dirtyFlags = 0;
        }
        // Assign Value from class fields
        View.OnClickListener valueClickHandler = this.mClickHandler;
        // Mask 0x3 covers both a new handler and a full refresh. A null handler leaves the
        // listener variable null, which detaches the views' listeners below.
        final boolean validateValueClickHandler = (0L != (dirtyFlags & 0x3L)) && (null != valueClickHandler);
        // Wrap the click handler only when it is set
        OnClickWrapper valueClickHandlerClickListener = null;
        if (validateValueClickHandler) {
            // One wrapper is created lazily and reused. bind changes its target, so views already
            // holding it follow the latest handler.
            if (clickWrapper==null) {
                clickWrapper = new OnClickWrapper();
            }
            valueClickHandlerClickListener = clickWrapper.bind(valueClickHandler);
        }
        // Resources are fetched only on a full refresh. Otherwise these strings stay null, and the
        // font calls that would read them are skipped under the same bit.
        final android.content.res.Resources valueTitleTextResources = (0L != (dirtyFlags & 0x2L)) ? titleText.getResources() : null;
        final String valueTitleTextResources0 = (0L == (dirtyFlags & 0x2L)) ? null : valueTitleTextResources.getString(com.spireon.kahu.R.string.medium);
        final android.content.res.Resources valueValueTextResources = (0L != (dirtyFlags & 0x2L)) ? valueText.getResources() : null;
        final String valueValueTextResources0 = (0L == (dirtyFlags & 0x2L)) ? null : valueValueTextResources.getString(com.spireon.kahu.R.string.medium);
        final android.content.res.Resources valueLabelTextResources = (0L != (dirtyFlags & 0x2L)) ? labelText.getResources() : null;
        final String valueLabelTextResources0 = (0L == (dirtyFlags & 0x2L)) ? null : valueLabelTextResources.getString(com.spireon.kahu.R.string.medium);
        final android.content.res.Resources valueStatusTextResources = (0L != (dirtyFlags & 0x2L)) ? statusText.getResources() : null;
        final String valueStatusTextResources0 = (0L == (dirtyFlags & 0x2L)) ? null : valueStatusTextResources.getString(com.spireon.kahu.R.string.medium);
        final android.content.res.Resources valueActionTextResources = (0L != (dirtyFlags & 0x2L)) ? actionText.getResources() : null;
        final String valueActionTextResources0 = (0L == (dirtyFlags & 0x2L)) ? null : valueActionTextResources.getString(com.spireon.kahu.R.string.regular);
        final android.content.res.Resources valueNoteTextResources = (0L != (dirtyFlags & 0x2L)) ? noteText.getResources() : null;
        final String valueNoteTextResources0 = (0L == (dirtyFlags & 0x2L)) ? null : valueNoteTextResources.getString(com.spireon.kahu.R.string.medium);

        // For example, setClickHandler(h) leaves 0x1. Since 0x1 & 0x3 is non-zero, these four
        // views get the wrapper bound to h. The font block is skipped because 0x1 & 0x2 is 0.
        // actionText and noteText never get a listener.
        if ((dirtyFlags & 0x3L)!= 0) {
            // Call methods setOnClickListener
            this.titleText.setOnClickListener(valueClickHandlerClickListener);
            this.valueText.setOnClickListener(valueClickHandlerClickListener);
            this.labelText.setOnClickListener(valueClickHandlerClickListener);
            this.statusText.setOnClickListener(valueClickHandlerClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setTextViewFont(this.titleText, valueTitleTextResources0);
            ViewBindings.setTextViewFont(this.valueText, valueValueTextResources0);
            ViewBindings.setTextViewFont(this.labelText, valueLabelTextResources0);
            ViewBindings.setTextViewFont(this.statusText, valueStatusTextResources0);
            ViewBindings.setTextViewFont(this.actionText, valueActionTextResources0);
            ViewBindings.setTextViewFont(this.noteText, valueNoteTextResources0);
        }
    }

    // Listener Stub Implementations
    public static class OnClickWrapper implements android.view.View.OnClickListener{
        private View.OnClickListener listener;

        /**
         * Stores the target and returns this wrapper, or null when given null.
         */
        public OnClickWrapper bind(View.OnClickListener listener) {
            this.listener = listener;
            return this.listener == null ? null : this;
        }
        /**
         * Forwards every click to the listener last given to bind.
         */
        @Override
        public void onClick(android.view.View view) { this.listener.onClick(view);}

    }
}
