/*
 * Binds an alert-history screen. The constructor maps the view tree into a 17-slot array, passes
 * the slots to the superclass and attaches two included layouts. State is a dirty-bit mask guarded
 * by this object's lock: setClickListener sets 0x4, invalidateAll sets 0x8, and each then requests
 * a rebind. executeBindings takes and clears the mask, applies fonts on 0x8 and click listeners on
 * either bit, then flushes the includes. Pending checks and invalidation cover this binding and
 * both includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class AlertHistoryBinding extends RecyclerScreenBinding {

    /**
     * The view in slot 1 includes toolbar_home into slot 9, and the view in slot 8 includes
     * partial_sales_card into slot 10. Those two slots hold child bindings rather than plain
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(1, new String[]{"toolbar_home"}, new int[]{9}, new int[]{R.layout.toolbar_home});
        includes.setIncludes(8, new String[]{"partial_sales_card"}, new int[]{10}, new int[]{R.layout.partial_sales_card});
    }
    /**
     * These views are located by id instead of by binding tag, each at a fixed slot from 11 to 16.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.swipe_refresh_alert_history, 11);
        viewsWithIds.put(R.id.rv_list, 12);
        viewsWithIds.put(R.id.layoutNoAlerts, 13);
        viewsWithIds.put(R.id.card_no_alerts, 14);
        viewsWithIds.put(R.id.partial_sales_container, 15);
        viewsWithIds.put(R.id.imageView2, 16);
    }

    private final AppCompatTextView titleText2;
    private final AppCompatTextView subtitleText2;
    private final LinearLayout footerLayout2;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass.
     */
    private long dirtyFlags = -1L;
    /**
     * Created lazily and then reused. Views that already hold it forward clicks to whichever
     * listener was wrapped last.
     */
    private ClickDelegate clickDelegate;

    public AlertHistoryBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, includes, viewsWithIds));
    }
    private AlertHistoryBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 2
                , (RelativeLayout) bindings[1]
                , (LinearLayout) bindings[14]
                , (CoordinatorLayout) bindings[0]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[13]
                , (LabelsBinding) bindings[10]
                , (ConstraintLayout) bindings[15]
                , (RecyclerView) bindings[12]
                , (SwipeRefreshLayout) bindings[11]
                , (ToolbarBinding6) bindings[9]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
        );
        // Clearing each tag releases the binding tag that mapBindings used to find the view.
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText2 = (AppCompatTextView) bindings[5];
        this.titleText2.setTag(null);
        this.subtitleText2 = (AppCompatTextView) bindings[6];
        this.subtitleText2.setTag(null);
        this.footerLayout2 = (LinearLayout) bindings[8];
        this.footerLayout2.setTag(null);
        // Registering the includes as contained bindings routes a rebind requested by either one
        // through this binding.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.emptyInclude);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.buttonText.setTag(null);
        setRootTag(view);
        // Sets the font bit and invalidates both includes, so the first pass applies fonts and
        // listeners everywhere.
        invalidateAll();
    }

    @Override
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x4 marks only a listener change, so a pass that sees just this bit skips the
            // fonts.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a change made during binding sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Mask 0xc covers a listener change or a full invalidate. A null listener yields null,
        // which removes the click handler from subtitleText.
        AlertHistoryBinding.ClickDelegate clickListenerAndroidxDatabindingViewDataBindingSafeUnboxClickListener = (dirtyFlags & 0xcL) != 0 ? (clickListener != null) ? ((this.clickDelegate == null) ? (this.clickDelegate = new ClickDelegate()) : this.clickDelegate).wrap(clickListener) : null : null;
        android.content.res.Resources resources2 = null;
        android.content.res.Resources resources5 = null;
        android.content.res.Resources resources7 = null;
        android.content.res.Resources resources9 = null;
        android.content.res.Resources resources11 = null;
        android.content.res.Resources resources13 = null;
        // The resources are fetched under the same bit that guards the font block, so the null
        // locals are never read. For example, mask 0x4 skips both blocks.
        if ((dirtyFlags & 0x8L) != 0) {

                resources2 = this.titleText2.getResources();
            resources5 = this.subtitleText2.getResources();
            resources7 = this.titleText.getResources();
            resources9 = this.subtitleText.getResources();
            resources11 = this.messageText.getResources();
            resources13 = this.buttonText.getResources();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindings.setTextViewFont(this.titleText2, resources2.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.subtitleText2, resources5.getString(R.string.regular));
            ViewBindings.setTextViewFont(this.titleText, resources7.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.subtitleText, resources9.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.messageText, resources11.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.buttonText, resources13.getString(R.string.medium));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // emptyInclude gets the raw listener through its own setter, while subtitleText gets
            // the wrapping delegate.
            this.emptyInclude.setClickListener(clickListener);
            this.subtitleText.setOnClickListener(clickListenerAndroidxDatabindingViewDataBindingSafeUnboxClickListener);
        }
        // The includes are flushed after this binding's own work, so their pending changes land in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.emptyInclude);
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x4. That is harmless, because the 0xc listener
                // check also fires on 0x8.
                dirtyFlags = 0x8L;
        }
        emptyInclude.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }
    public static class ClickDelegate implements OnClickListener {
        private OnClickListener delegate;

        public ClickDelegate wrap(OnClickListener value) {
            this.delegate = value;
            // For a null listener this returns null, so the caller clears the view's handler
            // instead of installing a delegate that would forward to null.
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
