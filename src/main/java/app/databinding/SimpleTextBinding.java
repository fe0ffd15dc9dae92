/*
 * Holds one TextView reference for a single-text layout. It binds no variables, so callers set the
 * text on textView directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
	public final TextView textView;

	protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView textView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.textView = textView;
	}
}
