/*
 * Gives typed access to a contact edit form's views: an email input and a phone input, each with a
 * hint, a label and an error text view. The constructor passes the first three arguments to
 * ViewDataBinding and keeps each view in a public final field, so callers read input and show
 * errors through these fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class EditContactBinding extends ViewDataBinding {

	/**
	 * The implementation passes views from its slot array by position, so swapping two TextView
	 * parameters would still compile but would store the wrong views.
	 */
	protected EditContactBinding(Object _bindingComponent, View _root,
	                             int _localFieldCount,
	                             AppCompatEditText etEmail,
	                             AppCompatEditText etPhone,
	                             TextView tvEmailHint,
	                             TextView tvPhoneHint,
	                             TextView tvEditLabel,
	                             TextView tvEmailInputError,
	                             TextView tvPhoneEditLabel,
	                             TextView tvPhoneInputError) {
		super(_bindingComponent, _root, _localFieldCount);
		this.etEmail = etEmail;
		this.etPhone = etPhone;
		this.tvEmailHint = tvEmailHint;
		this.tvPhoneHint = tvPhoneHint;
		this.tvEditLabel = tvEditLabel;
		this.tvEmailInputError = tvEmailInputError;
		this.tvPhoneEditLabel = tvPhoneEditLabel;
		this.tvPhoneInputError = tvPhoneInputError;

	}

	public final AppCompatEditText etEmail;
	public final AppCompatEditText etPhone;
	public final TextView tvEmailHint;
	public final TextView tvPhoneHint;
	public final TextView tvEditLabel;
	public final TextView tvEmailInputError;
	public final TextView tvPhoneEditLabel;
	public final TextView tvPhoneInputError;
}
