/*
 * Exposes the views of an address form layout as final fields: a text input with a
 * TextInputLayout, a region spinner and several labels. They are filled once by the constructor
 * from a subclass that has mapped the layout. A @Bindable click listener field is declared with an
 * abstract setter, which leaves storage and use to the subclass.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddressFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final LinearLayout regionLayout;

  @NonNull
  public final AppCompatSpinner regionSpinner;

  /**
   * It is protected so the implementing subclass can read it during binding, and it is null until
   * a listener is set.
   */
  @Bindable
  protected OnClickListener clickListener;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Views are passed in layout order, which differs from field order, so subclasses must keep this
   * positional order.
   */
  protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, LinearLayout containerLayout, TextInputEditText addressInput,
      LinearLayout regionLayout, AppCompatSpinner regionSpinner, TextInputLayout addressLayout,
      AppCompatTextView hintText, AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInput = addressInput;
    this.regionLayout = regionLayout;
    this.regionSpinner = regionSpinner;
    this.containerLayout = containerLayout;
    this.actionText = actionText;
    this.addressLayout = addressLayout;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
