/*
 * Binds a layout made of a LinearLayout root holding a title and a subtitle text view, with no
 * data expressions. Its only work is setting fonts, taken from string resources: bold for the
 * title and medium for the subtitle. invalidateAll raises bit 0x1, and executeBindings applies the
 * fonts only while that bit is set, then clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

import com.spireon.kahu.R;

public class TitleSubtitleBinding2 extends LinearContainerBinding2 
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    /**
     * Public handles to slots 1 and 2 of the mapped array, which the superclass does not expose.
     */
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public TitleSubtitleBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, TitleSubtitleBinding2.sIncludes, TitleSubtitleBinding2.sViewsWithIds));
    }
    private TitleSubtitleBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[0]);
        // All bits start set, until invalidateAll assigns 1.
        this.mDirtyFlags = -1L;
        this.containerLayout.setTag((Object)null);
        (this.titleView = (AppCompatTextView)bindings[1]).setTag((Object)null);
        (this.subtitleView = (AppCompatTextView)bindings[2]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fonts never change with data, so they are reapplied only after an invalidation.
        if ((mDirtyFlags & 0x1L) != 0x0L) {
            ViewBindings.setTextViewFont(this.titleView, this.titleView.getResources().getString(R.string.bold));
            ViewBindings.setTextViewFont(this.subtitleView, this.subtitleView.getResources().getString(R.string.medium));
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
