/*
 * Binds a screen whose layout includes a toolbar layout, a map snapshot container and a list. The
 * public constructor lets mapBindings collect five slots by tag, id and include, and the private
 * one hands slots 2 to 4 to ScreenBinding. It binds no data of its own: invalidateAll,
 * executeBindings and hasPendingBindings keep only the dirty flag and pass the rest on to the
 * included toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CityMapBinding extends ScreenBinding  {
	
	private static final IncludedLayouts includes = new IncludedLayouts(5);
	
	private static final SparseIntArray viewsWithIds;

	static {
		// Slot 1, the content LinearLayout, includes the toolbar_map layout, and that layout's
		// binding is placed in slot 2 of the array.
		includes.setIncludes(1, new String[]{"toolbar_map"}, new int[]{2}, new int[]{com.spireon.kahu.R.layout.toolbar_map});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(com.spireon.kahu.R.id.places_city_map_snapshot, 3);
		viewsWithIds.put(com.spireon.kahu.R.id.rv_places_city, 4);
	}
	// views
	private final CoordinatorLayout rootLayout;
	private final LinearLayout contentLayout;
	/**
	 * -1 sets every bit, so the binding counts as pending from creation; the constructor's
	 * invalidateAll then replaces it with 2.
	 */
	private long dirtyFlags = -1L;

	public CityMapBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
	}

	private CityMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (ToolbarMapBinding) bindings[2], (FrameLayout) bindings[3], (RecyclerView) bindings[4]);

	// initialize components
		setContainedBinding(toolbar);

		rootLayout = (CoordinatorLayout) bindings[0];
		rootLayout.setTag(null);
		contentLayout = (LinearLayout) bindings[1];
		contentLayout.setTag(null);
		setRootTag(root);
		
		invalidateAll();
	}
	
	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
		// The toolbar's pending bindings run in the same pass, after this binding's own flags have
		// been cleared.
		ViewDataBinding.executeBindingsOn(toolbar);
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// A pending change inside the included toolbar counts as pending for the whole screen,
		// even when this binding's flags are clear.
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2;
		}
		toolbar.invalidateAll();
		requestRebind();
	}
}
