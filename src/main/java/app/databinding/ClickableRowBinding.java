/*
 * Binds a single clickable row to a click listener. setClickListener records bit 1 and requests a
 * rebind, and invalidateAll sets bit 2. executeBindings clears the flags under the lock and, when
 * either bit is set, gives the row one reused ClickHandler that forwards taps to the current
 * listener, or null to clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClickableRowBinding extends ButtonRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private ClickHandler mCallback;
    /**
     * Bit 1 is the click listener and bit 2 a full refresh. All bits are set until the
     * constructor's invalidateAll stores 2.
     */
    private long mDirtyFlags = -1L;

    public ClickableRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a single slot, which becomes buttonRow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ClickableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[0]);
        this.buttonRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read-and-clear under the lock keeps a concurrent setter's bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = null;
        ClickHandler clickHandlerGetPageSummaryCall = null;

        clickListener = this.mClickListener;


        // Mask 3 is either bit. A null listener leaves the handler null, so the row's click
        // listener is removed.
        if ((3L & dirtyFlags) != 0 && clickListener != null) {

            ClickHandler clickCallback = this.mCallback;
            if (clickCallback == null) {
                clickCallback = new ClickHandler();
                mCallback = clickCallback;
            }

            clickHandlerGetPageSummaryCall = clickCallback.wrap(clickListener);
        }

        if ((3L & dirtyFlags) != 0) {
            this.buttonRow.setOnClickListener(clickHandlerGetPageSummaryCall);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough to rerun the listener block.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public static class ClickHandler implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickHandler wrap(View.OnClickListener listener) {
            this.delegate = listener;
            // Rewrapping the reused handler redirects the row, which already holds it, to the new
            // listener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }

}
