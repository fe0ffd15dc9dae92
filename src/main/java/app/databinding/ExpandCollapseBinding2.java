/*
 * Binds a RelativeLayout row holding a text view and an image found by id imgExpClpse, and applies
 * the medium font to the text when a full rebind runs. mapBindings fills three slots: the root at
 * 0, the text view that carries a binding expression at 1, and the image at 2. The constructor
 * passes the image and text to the superclass, clears the tags it used, marks the root and calls
 * invalidateAll. invalidateAll sets flag 1, and executeBindings tests that flag before setting the
 * font.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;
import com.spireon.kahu.R;

public class ExpandCollapseBinding2 extends ImageTextBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgExpClpse, 2);
    }

    public ExpandCollapseBinding2(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, ExpandCollapseBinding2.sIncludes, ExpandCollapseBinding2.sViewsWithIds));
    }

    private ExpandCollapseBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (AppCompatImageView)array[2], (AppCompatTextView)array[1]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (RelativeLayout)array[0]).setTag(null);
        this.textView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 comes only from invalidateAll, so the font name is looked up in resources and
        // applied once per full invalidation; rebinds after the flag is cleared skip it.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            ViewBindings.setTextViewFont(this.textView, this.textView.getResources().getString(R.string.medium));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
