/*
 * Binds a profile screen that includes toolbar_home, setting fonts and a footer string and passing
 * the click listener to the included binding. mapBindings fills sixteen slots: views with binding
 * expressions at 0 to 5, the include at 6 and nine views found by id at 7 to 15. setClickListener
 * sets bit 2 and invalidateAll sets bit 4. executeBindings applies fonts and the footer on bit 4,
 * forwards the listener to summaryBinding on either bit, then always runs the included binding's
 * pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;
import com.spireon.kahu.R;

public class ProfileBinding extends RecallDetailsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(16);
        // The include sits inside the view at index 0, and its binding is placed in slot 6, which
        // the constructor casts to ToolbarBinding6.
        sIncludes.setIncludes(0, new String[] { "toolbar_home" }, new int[] { 6 }, new int[] { R.layout.toolbar_home });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_root, 7);
        sViewsWithIds.put(R.id.layout_dark_mode, 8);
        sViewsWithIds.put(R.id.iv_arrow_forward, 9);
        sViewsWithIds.put(R.id.profile_divider_dark_switch, 10);
        sViewsWithIds.put(R.id.layout_biometric_auth, 11);
        sViewsWithIds.put(R.id.switchBiometric, 12);
        sViewsWithIds.put(R.id.profile_divider_biometric_switch, 13);
        sViewsWithIds.put(R.id.rv_account, 14);
        sViewsWithIds.put(R.id.tv_privacy_policy, 15);
    }

    public ProfileBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, ProfileBinding.sIncludes, ProfileBinding.sViewsWithIds));
    }

    private ProfileBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (AppCompatTextView)array[3], (LinearLayout)array[0], (TextView)array[4], (AppCompatImageView)array[9], (LinearLayout)array[11], (ConstraintLayout)array[8], (LinearLayout)array[7], (View)array[13], (View)array[10], (RecyclerView)array[14], (SwitchCompat)array[12], (ToolbarBinding6)array[6], (AppCompatTextView)array[15], (AppCompatTextView)array[2], (AppCompatTextView)array[1], (TextView)array[5]);
        this.titleText.setTag(null);
        this.headerLayout.setTag(null);
        this.subtitleText.setTag(null);
        // Registering the included binding ties it to this one; invalidateAll, hasPendingBindings
        // and executeBindings below all reach into summaryBinding.
        this.setContainedBinding(this.summaryBinding);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x4L) != 0x0L) {
            ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.subtitleText, this.subtitleText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.secondLabel, this.secondLabel.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.thirdLabel, this.thirdLabel.getResources().getString(R.string.regular));
            // The footer is the app_name string plus a fixed suffix, built only on bit 4, so a
            // later setClickListener call does not rebuild it.
            TextViewBindingAdapter.setText(this.footerText, this.footerText.getResources().getString(R.string.app_name) + " v6.12.0");
            ViewBindings.setTextViewFont(this.footerText, this.footerText.getResources().getString(R.string.regular));
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            // The mask 0x6 covers both a new listener and a full invalidation, so the included
            // binding receives the current listener, possibly null.
            this.summaryBinding.setClickListener(clickListener);
        }
        // Runs whatever the flags are, so pending changes in the included toolbar are flushed on
        // every rebind of this binding.
        ViewDataBinding.executeBindingsOn(this.summaryBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here; this check runs after
        // the lock is released.
        if (this.summaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 2 with bit 4; the listener is still forwarded because mask
            // 0x6 includes bit 4.
            this.dirtyFlags = 4L;
        }
        this.summaryBinding.invalidateAll();
        this.requestRebind();
    }
}
