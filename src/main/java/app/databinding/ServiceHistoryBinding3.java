/*
 * Binds a service-history row: it installs one click listener on four views and sets fonts on
 * three text views. setClickListener raises bit 0x1 and invalidateAll assigns 0x2. executeBindings
 * rewires the listeners when either bit is set, and sets fonts only when 0x2 is set. A single
 * ClickListenerWrapper, created on first use, forwards clicks to whichever listener was set last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

import com.spireon.kahu.R;

public class ServiceHistoryBinding3 extends ItemActionBinding2 
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the header layout id slot 6 of the 7-slot array. Slots 0 to 5 hold the views passed to
     * the superclass or kept in the two fields below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.service_history_header_layout, 6);
    }
    private long mDirtyFlags;
    private ClickListenerWrapper mListenerCache;
    /**
     * The root layout (slot 0) and the layout at slot 1 are held here because no superclass field
     * takes them. headerLayout also receives the click listener.
     */
    private final RelativeLayout containerLayout2;
    private final LinearLayout headerLayout;
    public ServiceHistoryBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, ServiceHistoryBinding3.sIncludes, ServiceHistoryBinding3.sViewsWithIds));
    }
    private ServiceHistoryBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 6 is the header layout registered by id. Slot 1 is a different LinearLayout, kept
        // as headerLayout.
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[4], (LinearLayout)bindings[6], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2]);
        this.mDirtyFlags = -1L;
        this.iconView.setTag((Object)null);
        this.containerLayout2 = (RelativeLayout)bindings[0];
        this.containerLayout2.setTag((Object)null);
        this.headerLayout = (LinearLayout)bindings[1];
        this.headerLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.actionText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // Bit 0x1 makes the next pass rewire the listeners but leave the fonts alone.
        this.clickListener = clickListener;
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = (0x1L | mDirtyFlags);
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.clickListener;
        View.OnClickListener wrap = null;
        // Mask 0x3 covers both a new listener and a full invalidation. A null listener leaves wrap
        // null, so the listeners are removed.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            if (clickListener != null) {
                ClickListenerWrapper _listenerCache = this.mListenerCache;
                if (_listenerCache == null) {
                    _listenerCache = new ClickListenerWrapper();
                    this.mListenerCache = _listenerCache;
                }
                wrap = _listenerCache.wrap(clickListener);
            }
        }
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // actionText gets a font below but no click listener.
            this.iconView.setOnClickListener(wrap);
            this.headerLayout.setOnClickListener(wrap);
            this.titleText.setOnClickListener(wrap);
            this.subtitleText.setOnClickListener(wrap);
        }
        // Fonts come from string resources and are set only under invalidateAll's bit 0x2.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.subtitleText, this.subtitleText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.actionText, this.actionText.getResources().getString(R.string.medium));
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
            // Assigning 0x2 selects both the listener block (0x3) and the font block (0x2).
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    public static class ClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener listener;
        @Nullable
        public ClickListenerWrapper wrap(final View.OnClickListener listener) {
            this.listener = listener;
            if (listener == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(final View view) {
            this.listener.onClick(view);
        }
    }
}
