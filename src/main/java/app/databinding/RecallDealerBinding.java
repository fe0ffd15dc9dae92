/*
 * Binds a dealer (LorlaTia), a click listener and a RecallDetailViewModel onto a dealer-detail
 * layout. Each setter stores its value, raises one bit (0x1 dealer, 0x2 listener, 0x4 view model)
 * and requests a rebind; invalidateAll assigns 0x8. executeBindings then updates only what the
 * raised bits cover. Under 0x9 it sets dealer text, image and enabled states; under 0xA, click
 * listeners; under 0xC, the action button's background; under 0x8 alone, fonts. A single
 * ClickListenerWrapper, created on first use and reused, forwards clicks from five views to the
 * current listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;

import com.android.consumerapp.lorlatia.model.LorlaTia;
import com.android.consumerapp.recall.viewmodel.RecallDetailViewModel;
import com.spireon.kahu.R;

public class RecallDealerBinding extends RecallDetailBinding 
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no expressions to slots 15 to 19 of the 20-slot array that
     * mapBindings fills. No layouts are included.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.spireon.kahu.R.id.bottomSheetDragLayout, 15);
        sViewsWithIds.put(com.spireon.kahu.R.id.iv_drag, 16);
        sViewsWithIds.put(com.spireon.kahu.R.id.bottomSheetHeading, 17);
        sViewsWithIds.put(com.spireon.kahu.R.id.dealer_info_container, 18);
        sViewsWithIds.put(com.spireon.kahu.R.id.divider, 19);
    }
    private long mDirtyFlags;
    /**
     * Created in executeBindings the first time a listener is set and kept afterwards, so the
     * views get the same wrapper object each time the listener changes.
     */
    private ClickListenerWrapper mListenerCache;
    public RecallDealerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RecallDealerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slot numbers fix which superclass field receives each view, so they must match the
        // layout's order and the slots in sViewsWithIds.
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[5], (LinearLayout)bindings[15], (AppCompatTextView)bindings[17], (RelativeLayout)bindings[0], (AppCompatButton)bindings[14], (AppCompatImageView)bindings[1], (ConstraintLayout)bindings[18], (View)bindings[19], (AppCompatImageView)bindings[16], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[13], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[10]);
        // All bits start set, until invalidateAll assigns 0x8.
        this.mDirtyFlags = -1L;
        this.headerText.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.subtitleText.setTag((Object)null);
        this.detailText.setTag((Object)null);
        this.actionLayout.setTag((Object)null);
        this.actionButton.setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.dateText.setTag((Object)null);
        this.modelText.setTag((Object)null);
        this.yearText.setTag((Object)null);
        this.makeText.setTag((Object)null);
        this.vinText.setTag((Object)null);
        this.recallText.setTag((Object)null);
        this.noteText.setTag((Object)null);
        this.linkText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void setClickListener(@Nullable final View.OnClickListener clickListener) {
        // Bit 0x2 lets executeBindings rewire the click listeners without redoing dealer text or
        // fonts.
        this.clickListener = clickListener;
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = (0x2L | mDirtyFlags);
        }
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setDealer(@Nullable final LorlaTia dealer) {
        // Bit 0x1 makes the next pass read the dealer's name, address, image and four availability
        // flags together.
        this.dealer = dealer;
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = (0x1L | mDirtyFlags);
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable final RecallDetailViewModel viewModel) {
        // Bit 0x4: of all the views, only the action button's background depends on the view
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = (0x4L | mDirtyFlags);
        }
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Takes and clears the pending bits in one locked step, so changes made while this pass
        // runs are kept for the next one.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LorlaTia dealer = this.dealer;
        final View.OnClickListener clickListener = this.clickListener;
        final RecallDetailViewModel viewModel = this.viewModel;
        // 0x9 is the dealer bit plus the invalidate bit. For example, after setDealer alone the
        // flags are 0x1, so 0x1 & 0x9 is nonzero and the dealer block runs, while fonts (0x8) are
        // skipped.
        final long dealerDirty = mDirtyFlags & 0x9L;
        boolean directionAvailable = false;
        String dealerName = null;
        String dealerAddress = null;
        boolean websiteAvailable = false;
        boolean phonePresent = false;
        boolean appointmentAvailable = false;
        String dealerProfileImage = null;
        if (dealerDirty != 0L) {
            // With a null dealer every flag stays false and every string stays null, so the linked
            // views are disabled and their text is set to null.
            if (dealer != null) {
                dealerName = dealer.getDealerName();
                dealerAddress = dealer.getDealerAddress();
                dealerProfileImage = dealer.getDealerProfileImage();
                directionAvailable = dealer.isDirectionAvailable();
                appointmentAvailable = dealer.isAppointmentAvailable();
                websiteAvailable = dealer.isWebsiteAvailable();
                phonePresent = dealer.isPhonePresent();
            }
        }
        View.OnClickListener wrap = null;
        // A null listener leaves wrap null, which removes the click listeners below. Otherwise the
        // cached wrapper is pointed at the new listener and reused.
        if ((mDirtyFlags & 0xAL) != 0x0L) {
            if (clickListener != null) {
                ClickListenerWrapper _listenerCache = this.mListenerCache;
                if (_listenerCache == null) {
                    _listenerCache = new ClickListenerWrapper();
                    this.mListenerCache = _listenerCache;
                }
                wrap = _listenerCache.wrap(clickListener);
            }
        }
        int statusColor = 0;
        // Stays 0 when there is no view model; 0 as an ARGB colour is fully transparent.
        if ((mDirtyFlags & 0xCL) != 0x0L && viewModel != null) {
            statusColor = viewModel.getStatusColor();
        }
        if (dealerDirty != 0L) {
            // Each tappable view is enabled by its own dealer flag, except that subtitleText and
            // actionButton both use isPhonePresent.
            this.headerText.setEnabled(appointmentAvailable);
            this.titleText.setEnabled(directionAvailable);
            this.subtitleText.setEnabled(phonePresent);
            this.detailText.setEnabled(websiteAvailable);
            this.actionButton.setEnabled(phonePresent);
            ViewBindings.loadImage(this.iconView, dealerProfileImage);
            TextViewBindingAdapter.setText(this.dateText, dealerAddress);
            TextViewBindingAdapter.setText(this.modelText, dealerName);
        }
        if ((mDirtyFlags & 0xAL) != 0x0L) {
            // All five views share one wrapper, so the listener learns which one was tapped only
            // from the View it is passed.
            this.headerText.setOnClickListener(wrap);
            this.titleText.setOnClickListener(wrap);
            this.subtitleText.setOnClickListener(wrap);
            this.detailText.setOnClickListener(wrap);
            this.actionButton.setOnClickListener(wrap);
        }
        // Fonts come from fixed string resources and are applied only on a full invalidation.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            ViewBindings.setTextViewFont(this.headerText, this.headerText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.subtitleText, this.subtitleText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.detailText, this.detailText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.dateText, this.dateText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.modelText, this.modelText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.yearText, this.yearText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.makeText, this.makeText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.vinText, this.vinText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.recallText, this.recallText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.noteText, this.noteText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.linkText, this.linkText.getResources().getString(R.string.medium));
        }
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            // Wraps the colour int in a drawable and sets it as the button's background whenever
            // the view model changed or everything was invalidated.
            ViewBindingAdapter.setBackground(this.actionButton, Converters.convertColorToDrawable(statusColor));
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
            // Replaces all bits with 0x8. That bit alone selects every block in executeBindings,
            // because each mask (0x9, 0xA, 0xC, 0x8) contains it.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    /**
     * Forwards clicks to a listener that can be swapped without reassigning the views' listeners.
     */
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
            // Calls whichever listener the latest wrap call stored.
            this.listener.onClick(view);
        }
    }
}
