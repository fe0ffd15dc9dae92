/*
 * Binds a recall header row. The constructor maps seven slots, passes them to the superclass and
 * keeps the root layout. setClickListener sets bit 0x1 and invalidateAll sets 0x2 in a
 * lock-guarded mask. executeBindings takes and clears the mask, attaches one shared click delegate
 * to the container, title and footer on either bit, and applies fonts to the three text views only
 * on 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class RecallHeaderBinding extends ItemActionBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 5 and 6 are filled by view id. The other slots are found by binding tag.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recall_header_layout, 5);
        viewsWithIds.put(R.id.iv_recall_ui_header, 6);
    }

    private final RelativeLayout rootLayout;
    /**
     * The constructor's invalidateAll replaces this initial value with 0x2.
     */
    private long dirtyFlags = -1L;
    private ClickDelegate clickDelegate;

    public RecallHeaderBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includes, viewsWithIds));
    }
    private RecallHeaderBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (LinearLayout) bindings[1]
                , (AppCompatImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.containerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x1 alone rebinds listeners without touching fonts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is snapshotted and cleared under the lock, so changes arriving mid-pass trigger
        // a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Mask 0x3 means a listener change or a full invalidate. With a null listener, all three
        // views receive null and lose their click handlers.
        RecallHeaderBinding.ClickDelegate clickListenerAndroidxDatabindingViewDataBindingSafeUnboxClickListener = (dirtyFlags & 0x3L) != 0 ? (clickListener != null) ? ((this.clickDelegate == null) ? (this.clickDelegate = new ClickDelegate()) : this.clickDelegate).wrap(clickListener) : null : null;
        android.content.res.Resources resources2 = null;
        android.content.res.Resources resources5 = null;
        android.content.res.Resources resources7 = null;
        // Guarded by the same bit as the font block below, so the null resources are never
        // dereferenced. For example, mask 0x1 only rebinds listeners.
        if ((dirtyFlags & 0x2L) != 0) {

                resources2 = this.titleText.getResources();
            resources5 = this.subtitleText.getResources();
            resources7 = this.footerText.getResources();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views share one delegate instance, so a later setClickListener retargets
            // them together.
            this.containerLayout.setOnClickListener(clickListenerAndroidxDatabindingViewDataBindingSafeUnboxClickListener);
            this.titleText.setOnClickListener(clickListenerAndroidxDatabindingViewDataBindingSafeUnboxClickListener);
            this.footerText.setOnClickListener(clickListenerAndroidxDatabindingViewDataBindingSafeUnboxClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setTextViewFont(this.titleText, resources2.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.subtitleText, resources5.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.footerText, resources7.getString(R.string.regular));
        }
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
                // Assignment discards a pending 0x1. The listeners still rebind, because the 0x3
                // mask includes 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public static class ClickDelegate implements OnClickListener {
        private OnClickListener delegate;

        public ClickDelegate wrap(OnClickListener value) {
            this.delegate = value;
            // A null listener gives null, so no delegate ever forwards to a missing listener.
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
