/*
 * Binds the recall view on the RecyclerScreenBinding2 base class. It locates the coordinator root,
 * header image, list, empty-state card and five text views, then sets fonts on the five text
 * views. It has no bound variables, so the font step runs only when invalidateAll sets the
 * full-refresh bit, which the constructor does once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewBindings;

public class RecallBinding extends RecyclerScreenBinding2 {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // These four views are found by id at indexes 6 to 9. Indexes 0 to 5 hold the root and the
        // five text views, giving 10 slots.
        VIEW_IDS.put(com.spireon.kahu.R.id.layout_recall, 6);
        VIEW_IDS.put(com.spireon.kahu.R.id.iv_recall_ui_header, 7);
        VIEW_IDS.put(com.spireon.kahu.R.id.card_recall_empty, 8);
        VIEW_IDS.put(com.spireon.kahu.R.id.recall_list, 9);
    }

    private long mDirtyFlags = -1L;

    public RecallBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private RecallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[8]
                , (CoordinatorLayout) bindings[0]
                , (AppCompatImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[9]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        // Tags are cleared only on the views at indexes 0 to 5. The four views found by id are not
        // touched here.
        this.coordinatorLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText1.setTag(null);
        this.detailText2.setTag(null);
        this.detailText3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings checks, so a full refresh is the only trigger
            // for the font step.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a refresh requested during the pass is
        // not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Each font name comes from a string resource read through the view's own Resources.
            // titleText, detailText1 and detailText2 get the regular one; subtitleText and
            // detailText3 get the medium one.
            ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setTextViewFont(this.subtitleText, this.subtitleText.getResources().getString(com.spireon.kahu.R.string.medium));
            ViewBindings.setTextViewFont(this.detailText1, this.detailText1.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setTextViewFont(this.detailText2, this.detailText2.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setTextViewFont(this.detailText3, this.detailText3.getResources().getString(com.spireon.kahu.R.string.medium));
        }
    }
}
