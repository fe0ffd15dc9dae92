/*
 * Binds the container layout. The constructor maps two slots, keeps the root ConstraintLayout
 * privately and passes the FrameLayout to the base class. There are no variables, so the only
 * state is a one-bit dirty flag. invalidateAll sets that flag, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentContainerBindingImpl extends FragmentContainerBinding3 {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.spireon.kahu.R.id.fragmentContainer, 1);
	}

	/**
	 * Holds slot 0, the root view. It is kept here because the base class has no field for it.
	 */
	private final ConstraintLayout rootLayout;

	// Dirty Flags
	private long mDirtyFlags = -1;

	public FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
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
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Nothing is bound, so clearing the flag is all a pass does. hasPendingBindings then
			// reports false until invalidateAll runs again.
			mDirtyFlags = 0;
		}
	}
}
