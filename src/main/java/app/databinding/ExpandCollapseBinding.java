/*
 * Binds a row that holds an icon and a text view; its only work is to apply the medium font to the
 * text view on a full refresh. Bit 0x1 is the only dirty bit: invalidateAll sets it in the
 * constructor and on each later call, and executeBindings clears it.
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

public class ExpandCollapseBinding extends IconTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    /**
     * RelativeLayout root from slot 0, kept here because the parent binding has no field for it.
     */
    private final RelativeLayout root;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The icon has no binding tag, so it is found by id and placed in slot 2; the text view in
        // slot 1 is tagged.
        viewsWithIds.put(com.spireon.kahu.R.id.imgExpClpse, 2);
    }


    public ExpandCollapseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ExpandCollapseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1, so the first pass sets the font.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Nothing else is bound, so a pass with this bit clear does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            final AppCompatTextView textView1 = this.tvText;
            final String font = textView1.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(textView1, font);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
