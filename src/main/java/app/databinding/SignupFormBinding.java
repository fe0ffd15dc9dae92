/*
 * Holds the views of a sign-up form as final fields set once by the constructor. These are four
 * TextInputEditTexts, four TextInputLayouts, a submit button with a container, a divider, a terms
 * label and an included toolbar binding. The class declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignupFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextInputEditText confirmInput;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * This is the binding of the included toolbar layout, and its views are reached through it.
   */
  @NonNull
  public final ToolbarBinding4 toolbarInclude;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView termsText;

  /**
   * There are thirteen positional parameters in layout order. With four TextInputEditTexts and
   * four TextInputLayouts, swapping two of the same type compiles but stores views in the wrong
   * fields.
   */
  protected SignupFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText nameInput, TextInputLayout nameLayout, TextInputLayout emailLayout,
      LinearLayout buttonContainer, TextInputEditText passwordInput,
      TextInputLayout passwordLayout, TextInputEditText confirmInput,
      TextInputEditText phoneInput, AppCompatButton submitButton, ToolbarBinding4 toolbarInclude,
      TextInputLayout phoneLayout, View divider, AppCompatTextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.nameInput = nameInput;
    this.buttonContainer = buttonContainer;
    this.confirmInput = confirmInput;
    this.submitButton = submitButton;
    this.toolbarInclude = toolbarInclude;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.divider = divider;
    this.termsText = termsText;
  }
}
