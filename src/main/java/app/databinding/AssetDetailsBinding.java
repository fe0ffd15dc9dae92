/*
 * Binds an asset detail screen. Three setters store an Asset, a distance and a click listener, set
 * a dirty bit and schedule a rebind. executeBindings then pushes only the changed values into the
 * views and into the two included bindings. Each update mask combines one value bit with 0x20, the
 * full-refresh bit, so invalidateAll refreshes everything. Every read and write of dirtyFlags
 * happens under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

import com.android.consumerapp.core.model.Asset;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for the asset detail layout. It drives two included bindings, lklBottomSheet and
 * layoutSearchBar, and records pending work as bits in dirtyFlags.
 */
public class AssetDetailsBinding extends AssetDetailBinding {

    /**
     * Nine binding slots. Slot 1, the top RelativeLayout, hosts the search toolbar include in slot
     * 6, and slot 4, the NestedScrollView, hosts the bottom layout include in slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts includes;

    /**
     * The fragment container has no binding tag, so it is found by id and placed in slot 8.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any pass runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Created on the first pass that has a non-null click listener and reused after that, so a
     * later pass only swaps its delegate.
     */
    private AssetClickListener listener;

    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(1, new String[] { "search_toolbar_new" }, new int[] { 6 }, new int[] { com.spireon.kahu.R.layout.search_toolbar_new });
        includes.setIncludes(4, new String[] { "lkl_bottom_layout" }, new int[] { 7 }, new int[] { com.spireon.kahu.R.layout.lkl_bottom_layout });
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.spireon.kahu.R.id.fl_fragment_container, 8);
    }


    public AssetDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a nine-element array; the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private AssetDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the CoordinatorLayout root.
        super(bindingComponent, root, 2
                , (NestedScrollView) bindings[4]
                , (CardView) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (FloatingActionButton) bindings[5]
                , (FrameLayout) bindings[8]
                , (AssetHeaderBinding) bindings[7]
                , (SearchBarBinding) bindings[6]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[1]
        );
        this.bottomSheet.setTag(null);
        this.statusLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.fab.setTag(null);
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.lklBottomSheet);
        this.topContainer.setTag(null);
        setContainedBinding(this.layoutSearchBar);
        this.tvAssetName.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x20 and schedules the first pass, which applies listeners, values and
        // the font.
        invalidateAll();
    }

    @Override
    public void setAsset(Asset asset) {
        this.mAsset = asset;
        synchronized(this) {
            // The 0x24 mask in executeBindings matches this bit and forwards the asset to the
            // bottom sheet.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Feeds the 0x30 mask, so the next pass rewires all five click targets.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setDistance(Double distance) {
        this.mDistance = distance;
        synchronized(this) {
            // Feeds the 0x28 mask, which passes the distance to lklBottomSheet.setValue.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a setter called during the pass sets a
            // fresh bit and schedules another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Asset asset = this.mAsset;
        Double price = this.mDistance;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        AssetClickListener androidViewViewOnClickListenerCom = null;
        // Example: after setDistance alone the flags are 0x8, giving apply 0, apply1 0x8 and
        // apply2 0, so only setValue runs; after invalidateAll all three masks are non-zero.
        long apply = dirtyFlags & 0x24L;
        long apply1 = dirtyFlags & 0x28L;
        long apply2 = dirtyFlags & 0x30L;

        if (apply2 != 0) {
            // With a null listener the wrapper stays null, so the next block clears the listeners
            // on the three direct views.
            if (clickListener != null) {
                if (this.listener == null) {
                    this.listener = new AssetClickListener();
                }
                androidViewViewOnClickListenerCom = this.listener.setListener(clickListener);
            }
        }
        if (apply2 != 0) {
            this.statusLayout.setOnClickListener(androidViewViewOnClickListenerCom);
            this.fab.setOnClickListener(androidViewViewOnClickListenerCom);
            // The included bindings receive the raw listener, not the wrapper.
            this.lklBottomSheet.setOnClickListener(clickListener);
            this.layoutSearchBar.setClickListener(clickListener);
            this.tvAssetName.setOnClickListener(androidViewViewOnClickListenerCom);
        }
        if (apply != 0) {
            this.lklBottomSheet.setAsset(asset);
        }
        if (apply1 != 0) {
            this.lklBottomSheet.setValue(price);
        }
        // The medium font is applied only on a full refresh, not when a single value changes.
        if ((dirtyFlags & 0x20L) != 0) {
            final TextView textView2 = this.tvAssetName;
            final String fontContact = textView2.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(textView2, fontContact);
        }
        // The children run after this binding has pushed new values into them, so those values
        // reach their views in the same pass.
        ViewDataBinding.executeBindingsOn(this.layoutSearchBar);
        ViewDataBinding.executeBindingsOn(this.lklBottomSheet);
    }

    @Override
    public boolean hasPendingBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
        }
        // Also counts the included bindings, so pending work in either child keeps this binding
        // reported as pending.
        return dirtyFlags != 0
                || this.layoutSearchBar.hasPendingBindings()
                || this.lklBottomSheet.hasPendingBindings()
        ;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags rather than ORing them, since 0x20 alone satisfies every mask.
            this.dirtyFlags = 0x20L;
        }
        this.layoutSearchBar.invalidateAll();
        this.lklBottomSheet.invalidateAll();
        requestRebind();
    }


    /**
     * onClick forwards to the delegate without a null check; executeBindings installs the wrapper
     * only after giving it a non-null delegate.
     */
    public static class AssetClickListener implements View.OnClickListener {
        private View.OnClickListener delegate;

        public AssetClickListener setListener(View.OnClickListener listener) {
            delegate = listener;
            // Yields null for a null listener and this otherwise, so the result can go straight to
            // setOnClickListener.
            return (true ? listener == null : false) ? null : this;
        }

        @Override
        public void onClick(View view) {
            delegate.onClick(view);
        }
    }

}
