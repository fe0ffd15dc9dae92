/*
 * Fills the timer card fields from a four-slot array built by mapBindings, and on each full
 * invalidation sets the regular font on the title and value texts. The layout has no variables, so
 * mDirtyFlags uses only bit 2, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

import com.spireon.kahu.R;

public class TimerCardBindingImpl extends TimerCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // The timer icon has no binding tag, so it is found by id and placed in slot 3; slots 0 to
        // 2 come from tags.
        sViewsWithIds.put(R.id.timer_icon, 3);
    }

    public TimerCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TimerCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (CardView) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[3]
        );
        // The icon is missing from these tag clears because it was located by id and has no
        // binding tag to remove.
        this.titleText.setTag(null);
        this.cardView.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll, so the fonts are reapplied after each invalidation
        // and skipped otherwise. For example, after construction the flags are 2, and
        // executeBindings applies both fonts and leaves the flags at 0.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.valueText, this.valueText.getResources().getString(R.string.regular));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 also overwrites the initial -1 during construction, leaving only the
            // font bit.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

}
