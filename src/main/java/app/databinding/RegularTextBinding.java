/*
 * Binds a two-text row; its only work is setting the same font name on both texts. There are no
 * variables, so the only dirty bit, 0x1, comes from invalidateAll. executeBindings consumes that
 * bit under the lock and then does nothing until it is set again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class RegularTextBinding extends TwoTextBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // No includes and no id-only views: each of the three slots is either the root or a tagged
        // text.
        includes = null;
        viewsWithIds = null;
    }

    // views
    private final LinearLayout container;
    // variables
    private long dirtyFlags = -1L;

    public RegularTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private RegularTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1, so the argument order here does not follow the slot
        // numbers.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
        );
        // The root LinearLayout is kept in this class, not in the base.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The font name is looked up only when bit 0x1 is set. Without it the strings stay null
        // and the guarded block below is skipped.
        final android.content.res.Resources valueFirstTextResources = (0L != (dirtyFlags & 0x1L)) ? firstText.getResources() : null;
        final String valueFirstTextResources0 = (0L == (dirtyFlags & 0x1L)) ? null : valueFirstTextResources.getString(com.spireon.kahu.R.string.regular);
        final android.content.res.Resources valueSecondTextResources = (0L != (dirtyFlags & 0x1L)) ? secondText.getResources() : null;
        final String valueSecondTextResources0 = (0L == (dirtyFlags & 0x1L)) ? null : valueSecondTextResources.getString(com.spireon.kahu.R.string.regular);

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindings.setTextViewFont(this.firstText, valueFirstTextResources0);
            ViewBindings.setTextViewFont(this.secondText, valueSecondTextResources0);
        }
    }
}
