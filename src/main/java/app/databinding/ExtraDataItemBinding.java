/*
 * Concrete row binding that reuses the SummaryBinding view fields and only sets fonts. It takes no
 * data, so its single dirty bit comes from invalidateAll, and later rebinds find nothing to do
 * until invalidateAll runs again. The constructor maps six slots, hands them to the parent and
 * clears their binding tags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class ExtraDataItemBinding extends SummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 5 is found by id; the views in slots 0 to 4 carry binding tags, which is why
        // five views have their tags cleared below.
        sViewsWithIds.put(R.id.tvExtraData, 5);
    }

    public ExtraDataItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExtraDataItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slots are passed out of numeric order, 0, 3, 1, 2, 5, 4, to match the parent's parameter
        // order; swapping two text views would still compile.
        super(
                bindingComponent
                , root
                , 0
                , (LinearLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
        );
        this.container.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fifthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value that was assigned after the super call; 0x1
                // is the only flag executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only these four text views get the regular font, looked up by string resource; the other
        // views keep what the layout gives them.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindings.setTextViewFont(this.firstText, this.firstText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.secondText, this.secondText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.thirdText, this.thirdText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.fifthText, this.fifthText.getResources().getString(R.string.regular));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: all views (invalidateAll)
    */
}
