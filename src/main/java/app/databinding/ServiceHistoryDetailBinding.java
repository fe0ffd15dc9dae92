/*
 * Holds the root RelativeLayout, a FrameLayout container, a Toolbar and a divider view for a
 * service history detail screen. It has no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ServiceHistoryDetailBinding extends ViewDataBinding {
	public final RelativeLayout rootLayout;

	public final FrameLayout fragmentContainer;

	public final Toolbar toolbar;

	public final View toolbarDivider;

	/**
	 * ServiceHistoryDetailBindingImpl passes slot 0 as the root, slot 3 as the container, slot 1
	 * as the toolbar and slot 2 as the divider.
	 */
	protected ServiceHistoryDetailBinding(Object _bindingComponent, View _root,
			int _localFieldCount, RelativeLayout rootLayout, FrameLayout fragmentContainer,
			Toolbar toolbar, View toolbarDivider) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.fragmentContainer = fragmentContainer;
		this.toolbar = toolbar;
		this.toolbarDivider = toolbarDivider;
	}
}
