/*
 * Binds the geofence screen: a title, two side panels, a list with an empty-state block, a footer,
 * an add button and an included home toolbar. Three setters store the click listener, touch
 * listener and loading state, each setting its own dirty bit and requesting a rebind, and
 * invalidateAll sets bit 0x10 for everything. executeBindings takes and clears the bits under the
 * lock and applies only the groups whose bit, or the full bit, is set. Loading swaps which views
 * are visible, listeners reach views through reusable forwarders, and fonts and the footer text
 * are set only on a full rebind. Each pass ends by running the included toolbar's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.config.AppConfig;
import app.util.ViewBindings;

public class GeofenceBinding extends MainContentBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewIdMap;
    static {
        // Sixteen slots; the relative layout in slot 1 includes the home toolbar layout, whose
        // binding is placed in slot 13.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(1, new String[] {"toolbar_home"},new int[] {13}, new int[] {R.layout.toolbar_home});
        viewIdMap = new SparseIntArray();
        // The separator and the swipe-refresh layout are found by id in slots 14 and 15; the
        // remaining slots come from binding tags.
        viewIdMap.put(R.id.toolbarSeparator, 14);
        viewIdMap.put(R.id.swipe_refresh_geo_fence, 15);
    }
    
    private final TextView sectionTitle;

    private final LinearLayout leftPanel;

    private final LinearLayout rightPanel;

    private final TextView statusText;

    
    /**
     * One forwarder of each kind is created on first use and kept, so later listeners reuse the
     * same object on the views.
     */
    private ClickForwarder clickWrapper;
    private TouchForwarder touchWrapper;

    private long dirtyFlags;

    public GeofenceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIdMap));
    }

    private GeofenceBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super (bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (ToolbarBinding6) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.dirtyFlags = -1L;
        this.textEmpty.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.textTitle.setTag(null);
        this.fabAdd.setTag(null);
        this.sectionTitle = (android.widget.TextView) bindings[10];
        this.sectionTitle.setTag(null);
        this.leftPanel = (android.widget.LinearLayout) bindings[5];
        this.leftPanel.setTag(null);
        this.rightPanel = (android.widget.LinearLayout) bindings[7];
        this.rightPanel.setTag(null);
        this.statusText = (android.widget.TextView) bindings[9];
        this.statusText.setTag(null);
        this.layoutEmpty.setTag(null);
        this.recyclerView.setTag(null);
        // Links the included toolbar binding to this one as its container, so it is driven by this
        // binding's passes.
        setContainedBinding(this.toolbarInclude);
        this.textFooter.setTag(null);
        this.textSubtitle.setTag(null);
        this.textEmptyHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // Click uses bit 0x2, touch 0x4 and loading 0x8; the setters differ only in the field and
        // bit they touch.
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int textTitleAndroidVisibilityLoading8Visiblegone = 0;
        View.OnClickListener clickListenerView = this.clickListener;
        View.OnTouchListener touchListenerView = this.touchListener;
        int viewTextTitleLoadingAndLeftPanelLoadingRightPanelVisibilityInt = 0;
        int textTitleAndroidVisibilityLoadingVisiblevisible = 0;
        boolean loading = this.loading;
        ClickForwarder clickListenerForwarder = null;
        TouchForwarder touchListenerForwarder = null;
        java.lang.Integer maxDevices = null;
        java.lang.String textFooterAndroidResourcesGetStringGeofence = null;

        // Bit 0x10 is set only by invalidateAll, so the footer text is formatted with AppConfig's
        // max-device count only on a full rebind; a changed count appears after the next
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            maxDevices = AppConfig.INSTANCE.getMaxDevices();
            textFooterAndroidResourcesGetStringGeofence = this.textFooter.getResources().getString(R.string.this_device_can_support_up_to_3_geofences, maxDevices);
        }
        // Each mask joins a setter's bit with the full-rebind bit 0x10: 0x12 for click, 0x14 for
        // touch, 0x18 for loading.
        if ((dirtyFlags & 0x12L) != 0) {
            clickListenerForwarder = (((clickListenerView) == (null)) ? (null) : ((((this.clickWrapper == (null)) ? (this.clickWrapper = new ClickForwarder()) : (this.clickWrapper))).wrap(clickListenerView)));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            touchListenerForwarder = (((touchListenerView) == (null)) ? (null) : ((((this.touchWrapper == (null)) ? (this.touchWrapper = new TouchForwarder()) : (this.touchWrapper))).wrap(touchListenerView)));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


            // Example: loading true gives 8 (GONE) for the title and the list and 0 (VISIBLE) for
            // both panels; loading false gives the reverse.
            textTitleAndroidVisibilityLoading8Visiblegone = (loading) ? (8) : (0);
            viewTextTitleLoadingAndLeftPanelLoadingRightPanelVisibilityInt = (loading) ? (0) : (8);
            textTitleAndroidVisibilityLoadingVisiblevisible = (loading) ? (8) : (0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.textTitle.setVisibility(textTitleAndroidVisibilityLoading8Visiblegone);
            this.leftPanel.setVisibility(viewTextTitleLoadingAndLeftPanelLoadingRightPanelVisibilityInt);
            this.rightPanel.setVisibility(viewTextTitleLoadingAndLeftPanelLoadingRightPanelVisibilityInt);
            this.recyclerView.setVisibility(textTitleAndroidVisibilityLoadingVisiblevisible);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindings.setTextViewFont(this.textEmpty, this.textEmpty.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.textTitle, this.textTitle.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.sectionTitle, this.sectionTitle.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.statusText, this.statusText.getResources().getString(R.string.regular));
            TextViewBindingAdapter.setText(this.textFooter, textFooterAndroidResourcesGetStringGeofence);
            ViewBindings.setTextViewFont(this.textFooter, this.textFooter.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.textSubtitle, this.textSubtitle.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.textEmptyHint, this.textEmptyHint.getResources().getString(R.string.medium));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The add button and the empty hint share the one forwarder, so replacing the listener
            // redirects both at once.
            this.fabAdd.setOnClickListener(clickListenerForwarder);
            // The toolbar gets the listener itself, not the forwarder, and applies it through its
            // own setter.
            this.toolbarInclude.setClickListener(clickListenerView);
            this.textEmptyHint.setOnClickListener(clickListenerForwarder);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.layoutEmpty.setOnTouchListener(touchListenerForwarder);
            this.recyclerView.setOnTouchListener(touchListenerForwarder);
        }
        // Runs on every pass, even when none of this binding's bits were set, so pending toolbar
        // changes are applied in the same pass.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; the toolbar reports its own pending state.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        // Also invalidates the toolbar, so a full rebind covers the included layout as well.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    // Reused click listener that forwards to the currently bound listener
    public static class ClickForwarder implements View.OnClickListener {
        private View.OnClickListener listener;

        public ClickForwarder wrap(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }
    }

    // Reused touch listener that forwards to the currently bound listener
    public static class TouchForwarder implements View.OnTouchListener {
        private View.OnTouchListener listener;

        /**
         * Replaces the target in place and returns this forwarder, or null when given null, so
         * views then get no touch listener.
         */
        public TouchForwarder wrap(View.OnTouchListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return listener.onTouch(view, event);
        }
    }
/*flag mapping
    flag 1 (0x2L): clickListener
    flag 2 (0x4L): touchListener
    flag 3 (0x8L): loading
    flag 4 (0x10L): full rebind
    flags 5-8 (0x20L-0x100L): branches of loading
flag mapping end*/
}
