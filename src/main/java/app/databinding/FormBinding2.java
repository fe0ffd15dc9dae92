package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Form screen with one input, its label, helper and error text, and an included bar. Only the
 * click listener is bound, so inputField text is read and written directly.
 */
public abstract class FormBinding2 extends ViewDataBinding {
	public final AppCompatButton submitButton;

	public final AppCompatTextView labelText;

	public final View divider;

	public final AppCompatEditText inputField;

	public final AppCompatTextView errorText;

	public final ConstraintLayout rootLayout;

	/**
	 * Nested binding for the included bar. It is its own binding object, not a plain view.
	 */
	public final ToolbarBinding2 includedBar;

	public final AppCompatTextView helperText;

	protected View.OnClickListener mClickListener;

	protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatButton submitButton,
			AppCompatTextView labelText, View divider,
			AppCompatEditText inputField,
			AppCompatTextView errorText, ConstraintLayout rootLayout,
			ToolbarBinding2 includedBar, AppCompatTextView helperText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.submitButton = submitButton;
		this.labelText = labelText;
		this.divider = divider;
		this.inputField = inputField;
		this.errorText = errorText;
		this.rootLayout = rootLayout;
		this.includedBar = includedBar;
		this.helperText = helperText;
	}

	public abstract void setClickListener(View.OnClickListener clickListener);
}
