/*
 * Holds references to an action button, an icon and four text views, each passed once to the
 * constructor and kept in a public final field. It declares no data variables or setters, so
 * whatever these views show is set by the code that holds the binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AssetSummaryBinding extends ViewDataBinding {

	protected AssetSummaryBinding(
			Object dataBindingComponent,
			View root,
			int localFieldCount,
			AppCompatButton btnAction,
			AppCompatImageView ivIcon,
			AppCompatTextView tvTitle,
			AppCompatTextView tvSubtitle,
			AppCompatTextView tvValue,
			AppCompatTextView tvLabel
	) {
		super(dataBindingComponent, root, localFieldCount);
		this.btnAction = btnAction;
		this.ivIcon = ivIcon;
		this.tvTitle = tvTitle;
		this.tvSubtitle = tvSubtitle;
		this.tvValue = tvValue;
		this.tvLabel = tvLabel;

	}



	public final AppCompatButton btnAction;

	public final AppCompatImageView ivIcon;

	public final AppCompatTextView tvTitle;

	public final AppCompatTextView tvSubtitle;

	public final AppCompatTextView tvValue;

	public final AppCompatTextView tvLabel;
}
