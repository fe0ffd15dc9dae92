/*
 * Exposes a login form's email, password and confirmation inputs, its text labels and an included
 * toolbar binding. It declares three bindable listeners: editor action, touch and click. Each
 * listener sits in a protected field with an abstract setter, so the subclass stores it, marks it
 * changed and applies it to views on the next binding pass.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoginFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorText;

  @Bindable
  protected OnEditorActionListener editorActionListener;

  @Bindable
  protected OnTouchListener touchListener;

  @Bindable
  protected OnClickListener clickListener;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText passwordInput;

  /**
   * This is the binding of the included toolbar layout, and its views and pending work are handled
   * through this object.
   */
  @NonNull
  public final ToolbarBinding2 toolbarInclude;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and several share a type (three EditTexts and four TextViews), so a
   * wrong order compiles without complaint.
   */
  protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText, TextView footerText, EditText emailInput, EditText passwordInput,
      EditText confirmInput, ToolbarBinding2 toolbarInclude, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.footerText = footerText;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.toolbarInclude = toolbarInclude;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setEditorActionListener(@Nullable OnEditorActionListener editorActionListener);

  public abstract void setTouchListener(@Nullable OnTouchListener touchListener);

  public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
