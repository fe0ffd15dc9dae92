/*
 * Holds an image view and a text view in public final fields, set once by the constructor after
 * the first three arguments go to ViewDataBinding. It has no variables, so callers set the image
 * and the text directly.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

	protected IconTextBinding(Object _bindingComponent, View _root,
	                          int _localFieldCount,
	                          AppCompatImageView ivImage,
	                          AppCompatTextView tvText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivImage = ivImage;
		this.tvText = tvText;

	}

	public final AppCompatImageView ivImage;
	public final AppCompatTextView tvText;
}
