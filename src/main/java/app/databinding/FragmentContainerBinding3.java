/*
 * Holds one FrameLayout reference for a container layout and has no bindable variables.
 * FragmentContainerBindingImpl fills it from binding slot 1.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentContainerBinding3 extends ViewDataBinding {
	public final FrameLayout fragmentContainer;

	protected FragmentContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
			FrameLayout fragmentContainer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.fragmentContainer = fragmentContainer;
	}
}
