/*
 * Binds a screen with a header text, a list, a footer text and two buttons, and sends one click
 * listener to both buttons. setClickListener stores the listener, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 for a full rebind. executeBindings takes and clears the
 * flags under the lock and rewires both buttons when either bit is set. It reapplies the header
 * and footer fonts only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class ExpiryTimeBinding extends RecyclerListBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Only the list is found by id, in slot 5; the other slots are filled from the layout's
        // binding tags.
        viewIdMap.put(R.id.rvExpiryTime, 5);
    }
    
    private final ConstraintLayout rootLayout;

    private final AppCompatButton actionButton;

    
    /**
     * Created for the first non-null listener and reused afterwards, so the buttons keep receiving
     * the same forwarder object.
     */
    private ClickForwarder clickWrapper;

    private long dirtyFlags;

    public ExpiryTimeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private ExpiryTimeBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super (bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.dirtyFlags = -1L;
        this.buttonAction.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.actionButton.setTag(null);
        this.textHeader.setTag(null);
        this.textFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the shared flags in one locked step, so a setter that runs during the
        // rest of this method marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListenerView = this.clickListener;
        ClickForwarder clickListenerForwarder = null;

        // Example: after construction the flags are 0x2, which passes this test, so both buttons
        // get the still-null forwarder and the fonts are set. A later setClickListener gives 0x1,
        // which passes here but fails the 0x2 test, so the fonts are left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener gives null, so the buttons lose their listener instead of pointing
            // at an empty forwarder.
            clickListenerForwarder = (((clickListenerView) == (null)) ? (null) : ((((this.clickWrapper == (null)) ? (this.clickWrapper = new ClickForwarder()) : (this.clickWrapper))).wrap(clickListenerView)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonAction.setOnClickListener(clickListenerForwarder);
            this.actionButton.setOnClickListener(clickListenerForwarder);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindings.setTextViewFont(this.textHeader, this.textHeader.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.textFooter, this.textFooter.getResources().getString(R.string.bold));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Reused click listener that forwards to the currently bound listener
    public static class ClickForwarder implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Replaces the target in place and returns this same forwarder, or null when given null.
         */
        public ClickForwarder wrap(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }
    }
/*flag mapping
    flag 0 (0x1L): clickListener
    flag 1 (0x2L): full rebind
flag mapping end*/
}
