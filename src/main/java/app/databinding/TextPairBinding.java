/*
 * Binds a LinearLayout that holds two text views and has no variables. The constructor maps three
 * slots, all from binding tags, gives the root to the base class and keeps the two text views
 * privately. invalidateAll sets bit 1, so the next pass makes the first text bold and the second
 * medium.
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

public class TextPairBinding extends SimpleLayoutBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final AppCompatTextView firstText;

    private final AppCompatTextView secondText;

    static {
        INCLUDES = null;
        sViewsWithIds = null;
    }

    public TextPairBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        // The base constructor has already assigned this.root from slot 0, so it can be used here.
        this.root.setTag(null);
        this.firstText = (AppCompatTextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (AppCompatTextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // j holds the flag snapshot; clearing the field under the lock keeps a concurrent
        // invalidateAll for the next pass.
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Font names are read from string resources through each view's own resources, so they
        // follow that view's current configuration.
        if ((j & 1) != 0) {
            AppCompatTextView appCompatTextView = this.firstText;
            ViewBindings.setTextViewFont(appCompatTextView, appCompatTextView.getResources().getString(R.string.bold));
            appCompatTextView = this.secondText;
            ViewBindings.setTextViewFont(appCompatTextView, appCompatTextView.getResources().getString(R.string.medium));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
