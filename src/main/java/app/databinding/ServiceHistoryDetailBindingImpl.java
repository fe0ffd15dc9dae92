/*
 * Binds the service history detail layout by mapping four slots: the root by tag, and the toolbar,
 * divider and container by id. There are no variables, so the only state is a dirty bit.
 * invalidateAll sets that bit to 0x2, and executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ServiceHistoryDetailBindingImpl extends ServiceHistoryDetailBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.spireon.kahu.R.id.serviceHistoryDetailtoolbar, 1);
		sViewsWithIds.put(com.spireon.kahu.R.id.toolbarDivider, 2);
		sViewsWithIds.put(com.spireon.kahu.R.id.fragmentContainer, 3);
	}

	// Dirty Flags
	private long mDirtyFlags = -1;

	public ServiceHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ServiceHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (FrameLayout) bindings[3],
				(Toolbar) bindings[1], (View) bindings[2]);
		// Only the root carried a lookup tag. The other three views were found by id, so their
		// tags need no clearing.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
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
	public void invalidateAll() {
		synchronized (this) {
			// After construction, 0x2 and 0 are the only values this field ever holds. Any nonzero
			// value therefore means a full rebind is pending.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
