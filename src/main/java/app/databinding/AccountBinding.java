/*
 * Holds typed references to the views of an account screen layout, plus three nested bindings for
 * included forms (address, country and phone), so callers reach views without lookups. A concrete
 * subclass maps the inflated layout and passes every view to the protected constructor, which
 * stores each one once in a final field. The click listener sits in a protected @Bindable field,
 * and the abstract setClickListener leaves storing and applying it to the subclass.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is the binding of an included layout rather than a single view, and its own views are
   * reached through it.
   */
  @NonNull
  public final PsapDetailsBinding phoneField;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final LinearLayout secondRowLayout;

  /**
   * This stays null until setClickListener is called. It is protected so the subclass's binding
   * code can read it when rebinding.
   */
  @Bindable
  protected OnClickListener clickListener;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final LinearLayout firstRowLayout;

  @NonNull
  public final FormBinding countryField;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AddressFormBinding addressField;

  /**
   * Parameters arrive in layout order, not field order. A subclass must pass the views in exactly
   * this sequence, because swapping two of the same type, such as nameText and emailText, compiles
   * but binds the wrong view.
   */
  protected AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatButton saveButton, LinearLayout firstRowLayout,
      LinearLayout secondRowLayout, AppCompatImageView avatarImage, LinearLayout nameLayout,
      LinearLayout emailLayout, AddressFormBinding addressField, PsapDetailsBinding phoneField,
      FormBinding countryField, AppCompatTextView nameText, AppCompatTextView emailText,
      TextView statusText, TextView hintText, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView bodyText, AppCompatTextView footerText,
      AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintText = hintText;
    this.rootLayout = rootLayout;
    this.phoneField = phoneField;
    this.nameLayout = nameLayout;
    this.avatarImage = avatarImage;
    this.secondRowLayout = secondRowLayout;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.emailLayout = emailLayout;
    this.statusText = statusText;
    this.nameText = nameText;
    this.bodyText = bodyText;
    this.titleText = titleText;
    this.emailText = emailText;
    this.firstRowLayout = firstRowLayout;
    this.countryField = countryField;
    this.saveButton = saveButton;
    this.addressField = addressField;
  }

  /**
   * It is declared here so callers can set the listener through the base type, and the subclass
   * chooses how a null listener is applied.
   */
  public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
