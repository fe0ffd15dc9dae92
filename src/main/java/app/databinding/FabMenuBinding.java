/*
 * Holds the views of a floating-button menu layout and one bindable click listener.
 * FabMenuBindingImpl fills the view fields from its binding slots, and in executeBindings it
 * installs the listener on primaryFab and secondaryFab only. fabInvisible, errorView and
 * retryContainer are exposed for callers to handle directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabMenuBinding extends ViewDataBinding {
	public final CoordinatorLayout rootLayout;

	public final FloatingActionButton primaryFab;

	public final FloatingActionButton fabInvisible;

	public final FloatingActionButton secondaryFab;
	public final AppCompatTextView errorView;
	public final LinearLayout retryContainer;

	/**
	 * Holds the last listener passed to setClickListener and is null until then. A null value
	 * clears the listener on both bound buttons during the next binding pass.
	 */
	protected View.OnClickListener mClickListener;

	protected FabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
			CoordinatorLayout rootLayout, FloatingActionButton primaryFab,
			FloatingActionButton fabInvisible, FloatingActionButton secondaryFab,
			AppCompatTextView errorView, LinearLayout retryContainer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.primaryFab = primaryFab;
		this.fabInvisible = fabInvisible;
		this.secondaryFab = secondaryFab;
		this.errorView = errorView;
		this.retryContainer = retryContainer;
	}

	public abstract void setClickListener(View.OnClickListener clickListener);
}
