/*
 * Drives the home screen binding. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings then pushes only the changed values into the included alert
 * banner, header, search toolbar and bottom-sheet bindings, and onto the refresh button. The bits
 * are 0x10 for amount, 0x20 for click handler, 0x40 for asset and 0x80 for full refresh. Each test
 * masks its own bit together with 0x80, so invalidateAll reapplies everything. Invalidation, the
 * pending check and the final pass all cascade into the four included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

import com.android.consumerapp.dashboard.LockableScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the home screen: four included layouts, eighteen id-only views and three variables (asset,
 * click handler, amount) that are passed into the included bindings.
 */
public class FragmentHomeBinding extends AssetDetailsBinding2  {

    /**
     * Static, so the slot table is built once and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Table of 29 slots. Each setIncludes call names the parent slot, the include tag and the
        // slot its binding fills. For example, the alert banner sits inside slot 0 and its binding
        // lands in slot 10.
        includes = new ViewDataBinding.IncludedLayouts(29);
        includes.setIncludes(0,
            new String[] {"app_alert_banner"},
            new int[] {10},
            new int[] {com.spireon.kahu.R.layout.app_alert_banner});
        includes.setIncludes(1,
            new String[] {"home_screen_header"},
            new int[] {7},
            new int[] {com.spireon.kahu.R.layout.home_screen_header});
        // Includes are keyed by the tagged view that contains them, here slots 1, 2 and 5 as well
        // as the root.
        includes.setIncludes(2,
            new String[] {"search_toolbar_new"},
            new int[] {8},
            new int[] {com.spireon.kahu.R.layout.search_toolbar_new});
        includes.setIncludes(5,
            new String[] {"lkl_bottom_layout"},
            new int[] {9},
            new int[] {com.spireon.kahu.R.layout.lkl_bottom_layout});
        // Views that have an id but no binding expression take slots 11 to 28, after the tagged
        // views and the includes.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.spireon.kahu.R.id.ivShareLocation, 11);
        viewsWithIds.put(com.spireon.kahu.R.id.clLklSvrLayout, 12);
        viewsWithIds.put(com.spireon.kahu.R.id.ivSvrLeft, 13);
        viewsWithIds.put(com.spireon.kahu.R.id.ivSvrRight, 14);
        viewsWithIds.put(com.spireon.kahu.R.id.homeBottomContentParent, 15);
        viewsWithIds.put(com.spireon.kahu.R.id.scroll_container, 16);
        viewsWithIds.put(com.spireon.kahu.R.id.fragment_partial_sale, 17);
        viewsWithIds.put(com.spireon.kahu.R.id.fragment_recall, 18);
        viewsWithIds.put(com.spireon.kahu.R.id.fragment_svr, 19);
        viewsWithIds.put(com.spireon.kahu.R.id.fragment_alert, 20);
        viewsWithIds.put(com.spireon.kahu.R.id.fragment_partner_link, 21);
        viewsWithIds.put(com.spireon.kahu.R.id.fragment_vehicle_valuation, 22);
        viewsWithIds.put(com.spireon.kahu.R.id.fragment_empty_recall, 23);
        viewsWithIds.put(com.spireon.kahu.R.id.fragment_maintenance_schedule, 24);
        viewsWithIds.put(com.spireon.kahu.R.id.fragment_service_history, 25);
        viewsWithIds.put(com.spireon.kahu.R.id.lklBottomContentParent, 26);
        viewsWithIds.put(com.spireon.kahu.R.id.lklTopLayout, 27);
        viewsWithIds.put(com.spireon.kahu.R.id.notificationBanner, 28);
    }

    // variables
    private long dirtyFlags = -1L;
    // OnClickListener
    private OnClickWrapper clickWrapper;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        // Every slot index used below must be under 29, the size passed here and to
        // IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includes, viewsWithIds));
    }
    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 to 10 hold bindings created for the includes, so they are cast to binding types;
        // every other slot holds a view.
        super(bindingComponent, root, 4
            , (AbstractAlertBannerBinding) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (ConstraintLayout) bindings[12]
            , (CoordinatorLayout) bindings[0]
            , (FloatingActionButton) bindings[6]
            , (FrameLayout) bindings[20]
            , (FrameLayout) bindings[23]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[21]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[25]
            , (FrameLayout) bindings[19]
            , (FrameLayout) bindings[22]
            , (VehicleDetailsBaseBinding) bindings[7]
            , (LinearLayout) bindings[15]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[14]
            , (LinearLayout) bindings[26]
            , (AssetHeaderBinding) bindings[9]
            , (LockableScrollView) bindings[5]
            , (LockableScrollView) bindings[16]
            , (SearchBarBinding) bindings[8]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[28]
        );
        // Links each included binding to this one as its container. This happens before
        // invalidateAll below first calls into the includes.
        setContainedBinding(this.appAlerts);
        this.homeTopLayout.setTag(null);
        this.searchContainer.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.fabRefresh.setTag(null);
        setContainedBinding(this.homeHeader);
        setContainedBinding(this.lklBottomSheet);
        this.lklScrollView.setTag(null);
        setContainedBinding(this.searchPanelToolbar);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Runs only after every include has been linked, because invalidateAll reaches into each
        // of them.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x80 alone is enough, because every mask in executeBindings includes it.
            dirtyFlags = 0x80L;
        }
        // Each include is invalidated as well, so a full refresh also rebinds their layouts, not
        // just the values passed from here.
        homeHeader.invalidateAll();
        searchPanelToolbar.invalidateAll();
        lklBottomSheet.invalidateAll();
        appAlerts.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first. Otherwise the answer comes from the four includes, and
            // pending work in any one of them makes the whole screen pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (homeHeader.hasPendingBindings()) {
            return true;
        }
        if (searchPanelToolbar.hasPendingBindings()) {
            return true;
        }
        if (lklBottomSheet.hasPendingBindings()) {
            return true;
        }
        if (this.appAlerts.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAsset(com.android.consumerapp.core.model.Asset Asset) {
        this.mAsset = Asset;
        synchronized(this) {
            // For example, setAsset(a) leaves only 0x40. On the next pass 0x40 & 0xc0 is non-zero,
            // so the bottom sheet receives a, while the click block (0xa0) and the amount block
            // (0x90) are skipped.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setAmount(Double Amount) {
        this.mAmount = Amount;
        synchronized(this) {
            // A null amount is stored and forwarded as is; nothing here checks it.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the same lock the setters use, so a value set while
            // this pass runs keeps its bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Assign Value from class fields
        Double valueAmount = this.mAmount;
        com.android.consumerapp.core.model.Asset valueAsset = this.mAsset;
        View.OnClickListener valueClickHandler = this.mClickHandler;
        // 0xa0 is the click bit plus the full-refresh bit. A null handler leaves the wrapped
        // listener null, which clears the refresh button's listener below.
        final boolean validateValueClickHandler = (0L != (dirtyFlags & 0xa0L)) && (null != valueClickHandler);
        // Wrap the click handler only when it is set
        OnClickWrapper valueClickHandlerClickListener = null;
        if (validateValueClickHandler) {
            if (clickWrapper==null) {
                clickWrapper = new OnClickWrapper();
            }
            valueClickHandlerClickListener = clickWrapper.bind(valueClickHandler);
        }
        // Resources and font names are looked up only on a full refresh. The strings stay null
        // otherwise, and the font block that reads them is guarded by the same bit.
        final android.content.res.Resources valueTitleTextResources = (0L != (dirtyFlags & 0x80L)) ? titleText.getResources() : null;
        final String valueTitleTextResources0 = (0L == (dirtyFlags & 0x80L)) ? null : valueTitleTextResources.getString(com.spireon.kahu.R.string.regular);
        final android.content.res.Resources valueSubtitleTextResources = (0L != (dirtyFlags & 0x80L)) ? subtitleText.getResources() : null;
        final String valueSubtitleTextResources0 = (0L == (dirtyFlags & 0x80L)) ? null : valueSubtitleTextResources.getString(com.spireon.kahu.R.string.medium);

        // The banner, bottom sheet and toolbar receive the raw handler, while the refresh button
        // gets the shared wrapper, which a later handler change simply retargets.
        if ((dirtyFlags & 0xa0L)!= 0) {
            this.appAlerts.setClickListener(valueClickHandler);
            this.fabRefresh.setOnClickListener(valueClickHandlerClickListener);
            this.lklBottomSheet.setOnClickListener(valueClickHandler);
            this.searchPanelToolbar.setClickListener(valueClickHandler);
        }
        // The asset and the amount go only to the bottom sheet, each guarded by its own bit plus
        // 0x80.
        if ((dirtyFlags & 0xc0L)!= 0) {
            this.lklBottomSheet.setAsset(valueAsset);
        }
        if ((dirtyFlags & 0x90L)!= 0) {
            this.lklBottomSheet.setValue(valueAmount);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            ViewBindings.setTextViewFont(this.titleText, valueTitleTextResources0);
            ViewBindings.setTextViewFont(this.subtitleText, valueSubtitleTextResources0);
        }
        // Runs each include's pending bindings in this same pass, after the values above were set
        // on them.
        executeBindingsOn(homeHeader);
        executeBindingsOn(searchPanelToolbar);
        executeBindingsOn(lklBottomSheet);
        executeBindingsOn(this.appAlerts);
    }

    // Listener Stub Implementations
    public static class OnClickWrapper implements android.view.View.OnClickListener{
        private View.OnClickListener listener;

        /**
         * Keeps the given target and hands back this wrapper, or null if the target is null.
         */
        public OnClickWrapper bind(View.OnClickListener listener) {
            this.listener = listener;
            return this.listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { this.listener.onClick(view);}

    }
}
