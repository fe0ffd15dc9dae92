/*
 * Binds a linear layout holding one text label and sets the label's regular typeface on a full
 * rebind. invalidateAll sets the single dirty bit 0x1 and requests a rebind, and executeBindings
 * takes and clears it under the lock before setting the font.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class RegularTextBinding2 extends TitleTextBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No view is looked up by id; both slots, the root panel and the label, come from the layout's
     * binding tags.
     */
    private static final SparseIntArray viewIdMap = null;
    
    private final LinearLayout rootPanel;

    

    private long dirtyFlags;

    public RegularTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private RegularTextBinding2(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super (bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.dirtyFlags = -1L;
        this.rootPanel = (android.widget.LinearLayout) bindings[0];
        this.rootPanel.setTag(null);
        this.textLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing here, under the lock, lets an invalidateAll during the font call schedule
            // another pass.
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindings.setTextViewFont(this.textLabel, this.textLabel.getResources().getString(R.string.regular));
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
