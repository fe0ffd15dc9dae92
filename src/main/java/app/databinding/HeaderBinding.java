/*
 * Gives typed access to a header layout's views: a divider, start and end icons, left and right
 * containers and three text views. The constructor hands the first three arguments to
 * ViewDataBinding and keeps each view in a public final field. There are no variables or setters,
 * so the header's content is set by whichever code holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

	protected HeaderBinding(Object _bindingComponent, View _root,
	                        int _localFieldCount,
	                        View divider,
							AppCompatImageView ivStart,
							AppCompatImageView ivEnd,
							LinearLayout llLeft,
							LinearLayout llRight,
	                        AppCompatTextView tvFirst,
	                        AppCompatTextView tvSecond,
	                        AppCompatTextView tvThird) {
		super(_bindingComponent, _root, _localFieldCount);
		this.divider = divider;
		this.ivStart = ivStart;
		this.ivEnd = ivEnd;
		this.llLeft = llLeft;
		this.llRight = llRight;
		this.tvFirst = tvFirst;
		this.tvSecond = tvSecond;
		this.tvThird = tvThird;

	}

	public final View divider;
	public final AppCompatImageView ivStart;
	public final AppCompatImageView ivEnd;
	public final LinearLayout llLeft;
	public final LinearLayout llRight;
	public final AppCompatTextView tvFirst;
	public final AppCompatTextView tvSecond;
	public final AppCompatTextView tvThird;
}
