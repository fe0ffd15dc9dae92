/*
 * Binds a toolbar with a title and subtitle. It maps three tagged views into ToolbarLayoutBinding
 * and binds one variable, showBack. A full invalidate sets the toolbar height from a dimension
 * chosen by ViewUtils.isSupported() and applies font resource names to both texts; a showBack
 * change only decides whether the title is visible. Flags are snapshotted and cleared under the
 * lock before any view is touched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewUtils;

public class ToolbarLabelsBinding extends ToolbarLayoutBinding {

    /**
     * No includes and no id-mapped views, so mapBindings finds all three views by their binding
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * Bits: 0x2 showBack, 0x8 full invalidate. All bits start set until the constructor's
     * invalidateAll replaces them with 0x8.
     */
    private long dirtyFlags = -1L;

    public ToolbarLabelsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private ToolbarLabelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the toolbar, slot 2 the title and slot 1 the subtitle, passed in
        // ToolbarLayoutBinding's parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public void setShowBack(@Nullable java.lang.Boolean Value) {
        this.showBack = Value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Sets only the showBack bit, so the next pass updates title visibility without redoing
        // height or fonts.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field showBack
        java.lang.Boolean showBack = this.showBack;
        long dynamicBindingFlag1 = (dirtyFlags & 0x8L);
        if (dynamicBindingFlag1 != 0L) {
            if (dynamicBindingFlag1 != 0L) {
                if (ViewUtils.isSupported()) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // Defaults to visible. It reaches the view only when mask 0xA, showBack or a full
        // invalidate, is dirty.
        int titleVisibility = 0;
        long dynamicBindingFlag0 = (dirtyFlags & 0xAL);
        if (dynamicBindingFlag0 != 0L) {
            // A null showBack unboxes to false: true leaves the title VISIBLE, false or null makes
            // it GONE.
            boolean showBackValue = ViewDataBinding.safeUnbox(showBack);
            if (dynamicBindingFlag0 != 0) {
                dirtyFlags |= showBackValue
                    ? 0x80L : 0x40L;
            }
            if (!showBackValue) {
                titleVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.appcompat.widget.Toolbar toolbar = this.toolbar;
            {
                // The height in pixels comes from home_toolbar_height when
                // ViewUtils.isSupported() is true, and from toolbar_height otherwise.
                if (ViewUtils.isSupported()) {
                    // getDimension returns the size in pixels as a float for the current display,
                    // and that value is what setHeight is given.
                    app.util.ViewBindings.setHeight(toolbar
                        , toolbar.getResources().getDimension(com.spireon.kahu.R.dimen.home_toolbar_height));
                }
                else {
                    app.util.ViewBindings.setHeight(toolbar
                        , toolbar.getResources().getDimension(com.spireon.kahu.R.dimen.toolbar_height));
                }
            }
            androidx.appcompat.widget.AppCompatTextView titleText = this.titleText;
            {
                // The title gets the bold string resource and the subtitle the medium one, each
                // passed by name to ViewBindings.setTextViewFont.
                app.util.ViewBindings.setTextViewFont(titleText, titleText.getResources().getString(com.spireon.kahu.R.string.bold));
            }
            android.widget.TextView subtitleText = this.subtitleText;
            {
                app.util.ViewBindings.setTextViewFont(subtitleText, subtitleText.getResources().getString(com.spireon.kahu.R.string.medium));
            }
        }
        if ((dirtyFlags & 0xAL) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
    }
}
