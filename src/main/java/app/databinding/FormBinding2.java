/*
 * Gives a form screen typed access to its button, label, divider, input, error text, support text,
 * root layout and an included toolbar binding. A subclass supplies every reference through the
 * constructor and implements setClickListener. Nothing here reads or checks the input.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Form screen with one input, its label, helper and error text, and an included bar. Only the
 * click listener is bound, so etEmail text is read and written directly.
 */
public abstract class FormBinding2 extends ViewDataBinding {
	public final AppCompatButton btSendInstructions;

	public final AppCompatTextView labelText;

	public final View divider;

	public final AppCompatEditText etEmail;

	public final AppCompatTextView errorText;

	public final ConstraintLayout rootLayout;

	/**
	 * This is a nested binding for the included bar rather than a view, so the bar's own views are
	 * reached through it.
	 */
	public final ToolbarBinding2 toolbarLayout;

	public final AppCompatTextView txtAppSupport;

	/**
	 * Stored by the subclass's setClickListener and null until then.
	 */
	protected View.OnClickListener mClickListener;

	protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatButton btSendInstructions,
			AppCompatTextView labelText, View divider,
			AppCompatEditText etEmail,
			AppCompatTextView errorText, ConstraintLayout rootLayout,
			ToolbarBinding2 toolbarLayout, AppCompatTextView txtAppSupport) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btSendInstructions = btSendInstructions;
		this.labelText = labelText;
		this.divider = divider;
		this.etEmail = etEmail;
		this.errorText = errorText;
		this.rootLayout = rootLayout;
		this.toolbarLayout = toolbarLayout;
		this.txtAppSupport = txtAppSupport;
	}

	public abstract void setClickListener(View.OnClickListener clickListener);
}
