/*
 * Binds the places screen: the constructor maps thirteen views, root included, into the base, and
 * two boolean variables can be set afterwards. Each setter stores its value, ors its bit into
 * mDirtyFlags and asks for a rebind. executeBindings only clears the flags, so the values are read
 * only through the base fields. hasPendingBindings turns false once that rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_places: the places list with its header, toggle, status and footer (ids
 * icon, header, content_frame, footer, toggle, title_text, subtitle_text, status_text,
 * recycler_view, scroll_view, refresh_layout, footer_text). Dirty bits: 0x1 refreshing, 0x2
 * empty, 0x4 full invalidation. refreshing and empty are only stored: no view of the layout is
 * known to be bound to them.
 */
public class RefreshListBindingImpl extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.spireon.kahu.R.id.icon, 1);
        sViewsWithIds.put(com.spireon.kahu.R.id.header, 2);
        sViewsWithIds.put(com.spireon.kahu.R.id.content_frame, 3);
        sViewsWithIds.put(com.spireon.kahu.R.id.footer, 4);
        sViewsWithIds.put(com.spireon.kahu.R.id.toggle, 5);
        sViewsWithIds.put(com.spireon.kahu.R.id.title_text, 6);
        sViewsWithIds.put(com.spireon.kahu.R.id.subtitle_text, 7);
        sViewsWithIds.put(com.spireon.kahu.R.id.status_text, 8);
        sViewsWithIds.put(com.spireon.kahu.R.id.recycler_view, 9);
        sViewsWithIds.put(com.spireon.kahu.R.id.scroll_view, 10);
        sViewsWithIds.put(com.spireon.kahu.R.id.refresh_layout, 11);
        sViewsWithIds.put(com.spireon.kahu.R.id.footer_text, 12);
    }

    private long mDirtyFlags = -1L;

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the root at index 0 plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the index order. Index 0, the root
        // RelativeLayout, goes in next to last as rootLayout, so its tag is cleared through that
        // field below.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.appcompat.widget.SwitchCompat) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        );
        // Clears the layout tag that mapBindings matched on the root; setRootTag then attaches the
        // binding itself to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind and sits above the two variable bits, so all three can be
            // told apart.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Stored before the flag is set, so a bind that follows sees the new value. Calling again
        // with the same value still marks the bit and requests a rebind.
        this.refreshing = refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setEmpty(boolean empty) {
        // Same pattern as setRefreshing, with bit 0x2. For example, setRefreshing(true) then
        // setEmpty(false) before the next frame leaves the flags at 0x3, and one executeBindings
        // clears both.
        this.empty = empty;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
