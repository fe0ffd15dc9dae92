/*
 * Binds a vehicle card: a full refresh sets the regular font on tvSecond and the medium font on
 * tvThird, and no other values are bound. Bit 0x1, set by invalidateAll, is the only dirty bit,
 * and each pass clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class VehicleCardBinding extends HeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Six views with no binding tag are found by id and placed in slots 3 to 8.
        viewsWithIds.put(com.spireon.kahu.R.id.add_account_separator, 3);
        viewsWithIds.put(com.spireon.kahu.R.id.ll_vehicle_details_card, 4);
        viewsWithIds.put(com.spireon.kahu.R.id.iv_vehicle_image, 5);
        viewsWithIds.put(com.spireon.kahu.R.id.iv_add_vehicle_image, 6);
        viewsWithIds.put(com.spireon.kahu.R.id.tv_action_message, 7);
        viewsWithIds.put(com.spireon.kahu.R.id.ll_selected_item, 8);
    }

    /**
     * LinearLayout root from slot 0, kept here because the parent binding has no field for it.
     */
    private final LinearLayout root;

    private long dirtyFlags = -1L;

    public VehicleCardBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, two tagged text views in slots 1 and 2, and the six views found by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private VehicleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; the two text
        // views come from slots 2 and 1, in that order.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[5]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1, so the first pass applies both fonts.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            final AppCompatTextView appCompatTextView2 = this.tvSecond;
            final String fontContact = appCompatTextView2.getResources().getString(com.spireon.kahu.R.string.regular);
            ViewBindings.setTextViewFont(appCompatTextView2, fontContact);
            final AppCompatTextView appCompatTextView3 = this.tvThird;
            final String fontContact2 = appCompatTextView3.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(appCompatTextView3, fontContact2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that executeBindings and invalidateAll use.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
