/*
 * Binds a toolbar with a back image and a title text, and routes a click listener to the back
 * image. setClickListener stores the listener, sets bit 0x2 and requests a rebind, and
 * invalidateAll sets bit 0x4 for a full rebind. executeBindings takes and clears the bits under
 * the lock and rewires the image when either bit is set. It sets the title's medium typeface only
 * on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class ToolbarBinding7 extends ToolbarBinding6  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = null;
    
    /**
     * Created for the first non-null listener and reused after that, so the back image keeps the
     * same listener object.
     */
    private ClickForwarder clickWrapper;

    private long dirtyFlags;

    public ToolbarBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private ToolbarBinding7(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super (bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.dirtyFlags = -1L;
        this.imageBack.setTag(null);
        this.toolbar.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the shared flags together so a setter called during the rest of the
        // pass is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListenerView = this.clickListener;
        ClickForwarder clickListenerForwarder = null;

        // Example: right after construction the flags are 0x4, so the image gets a null forwarder
        // and the font is set. After setClickListener they are 0x2, which passes this 0x6 test but
        // not the 0x4 test, so only the listener changes.
        if ((dirtyFlags & 0x6L) != 0) {
            clickListenerForwarder = (((clickListenerView) == (null)) ? (null) : ((((this.clickWrapper == (null)) ? (this.clickWrapper = new ClickForwarder()) : (this.clickWrapper))).wrap(clickListenerView)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.imageBack.setOnClickListener(clickListenerForwarder);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindings.setTextViewFont(this.textTitle, this.textTitle.getResources().getString(R.string.medium));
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Reused click listener that forwards to the currently bound listener
    public static class ClickForwarder implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Replaces the target in place and returns this forwarder, or null when given null, so the
         * image is then left without a listener.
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
    flag 1 (0x2L): clickListener
    flag 2 (0x4L): full rebind
flag mapping end*/
}
