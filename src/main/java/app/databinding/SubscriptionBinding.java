/*
 * Binds a subscription screen by applying fonts once per full refresh: the action button goes
 * through setButtonFont and four text views through setTextViewFont. It holds no variables, so bit
 * 0x1, set by invalidateAll, is the only dirty bit, and executeBindings clears it on each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class SubscriptionBinding extends AssetSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    /**
     * NestedScrollView root from slot 0, kept here because the parent binding has no field for it.
     */
    private final NestedScrollView root;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The end image has no binding tag, so it is found by id and placed in slot 6, and the
        // constructor does not clear its tag.
        viewsWithIds.put(com.spireon.kahu.R.id.iv_subscription_end, 6);
    }


    public SubscriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, five tagged views and the image found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing observable is watched.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[4]
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
        );
        this.btnAction.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvValue.setTag(null);
        this.tvLabel.setTag(null);
        this.root = (NestedScrollView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets 0x1 so the first pass applies the fonts.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // tvValue takes the regular font; the button and the other three text views take the
        // medium font.
        if ((dirtyFlags & 0x1L) != 0) {
            final AppCompatButton appCompatButton3 = this.btnAction;
            final String font = appCompatButton3.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setButtonFont(appCompatButton3, font);
            final AppCompatTextView textView1 = this.tvTitle;
            final String font2 = textView1.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(textView1, font2);
            final AppCompatTextView textView2 = this.tvSubtitle;
            final String font3 = textView2.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(textView2, font3);
            final AppCompatTextView textView3 = this.tvValue;
            final String font4 = textView3.getResources().getString(com.spireon.kahu.R.string.regular);
            ViewBindings.setTextViewFont(textView3, font4);
            final AppCompatTextView textView4 = this.tvLabel;
            final String font5 = textView4.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(textView4, font5);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from an invalidateAll call until the next pass clears the flags.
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
