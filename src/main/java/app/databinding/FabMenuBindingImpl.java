/*
 * Binds the floating-button menu layout: the constructor maps six view slots, and a single click
 * listener is pushed onto primaryFab and secondaryFab. Pending work is a bit set in mDirtyFlags,
 * guarded by synchronized(this), where 0x1 marks a changed listener and 0x2 marks a full rebind.
 * The setter sets a bit and calls requestRebind. executeBindings later takes and clears the bits
 * and writes the listener to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabMenuBindingImpl extends FabMenuBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// fab_invisible, error_view and retry_container need id slots. The other two buttons are
		// found through layout tags in slots 1 and 2.
		sViewsWithIds.put(com.spireon.kahu.R.id.fab_invisible, 3);
		sViewsWithIds.put(com.spireon.kahu.R.id.error_view, 4);
		sViewsWithIds.put(com.spireon.kahu.R.id.retry_container, 5);
	}

	private FabClickListenerImpl mFabClickListener;

	// Dirty Flags
	private long mDirtyFlags = -1;

	public FabMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
		// mapBindings fills an array of six views, indexed as in sViewsWithIds, and the private
		// constructor then casts them into the base fields.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private FabMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0],
				(FloatingActionButton) bindings[1], (FloatingActionButton) bindings[3],
				(FloatingActionButton) bindings[2],
				(androidx.appcompat.widget.AppCompatTextView) bindings[4],
				(android.widget.LinearLayout) bindings[5]);
		this.rootLayout.setTag(null);
		this.primaryFab.setTag(null);
		this.secondaryFab.setTag(null);
		setRootTag(root);
		// The dirty field starts at -1, so the binding reports pending work even before this call
		// replaces that value with the full-rebind bit.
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
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public void setClickListener(View.OnClickListener ClickListener) {
		this.mClickListener = ClickListener;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(10);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock. A setter that runs after this point
			// sets a fresh bit and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		android.view.View.OnClickListener clickListener = mClickListener;

		FabClickListenerImpl clickListenerImplIsNullNullClickListenerImplOnClick = null;

		// Mask 0x3 covers both a listener change and a full rebind. For example, after the
		// constructor only 0x2 is set, and the still-null listener is written to both buttons as
		// null.
		if ((dirtyFlags & 0x3L) != 0) {

			// wrap the listener only when one is set
			clickListenerImplIsNullNullClickListenerImplOnClick = ((clickListener != null)
					? ((mFabClickListener == null)
					? (mFabClickListener = new FabClickListenerImpl())
					: mFabClickListener)
					.pop(clickListener) : null);
		}
		if ((dirtyFlags & 0x3L) != 0) {

			this.primaryFab.setOnClickListener(clickListenerImplIsNullNullClickListenerImplOnClick);
			this.secondaryFab
					.setOnClickListener(clickListenerImplIsNullNullClickListenerImplOnClick);
		}
	}

	// Listener Stub Implementations
	public static class FabClickListenerImpl implements android.view.View.OnClickListener {

		private View.OnClickListener value;

		/**
		 * The one wrapper instance is reused across passes. For a null listener it returns null,
		 * which setOnClickListener treats as removing the handler.
		 */
		public FabClickListenerImpl pop(View.OnClickListener value) {
			this.value = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(android.view.View arg0) {
			this.value.onClick(arg0);
		}
	}
}
