package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.vehicleRecovery.model.PSAPApiResponseModel;

/**
 * Base binding for the PSAP details layout. It binds one model and one click listener.
 */
public abstract class PsapDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final AppCompatImageView phoneIcon;

  @NonNull
  public final AppCompatImageView mapIcon;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView distanceText;

  /**
   * This is the only editable view in the layout. Every other field is for display or clicks.
   */
  @NonNull
  public final AppCompatEditText notesInput;

  @NonNull
  public final AppCompatTextView submitText;

  /**
   * Null is possible until setPsapModel is called with a model.
   */
  @Bindable
  protected PSAPApiResponseModel.PSAPModel psapModel;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Parameter order must match the casts in the subclass. Several text views and two image views
   * share types.
   */
  protected PsapDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameText, AppCompatTextView addressText, LinearLayout detailsLayout,
      AppCompatImageView phoneIcon, AppCompatImageView mapIcon, AppCompatTextView phoneText,
      AppCompatTextView distanceText, AppCompatEditText notesInput, AppCompatTextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.addressText = addressText;
    this.detailsLayout = detailsLayout;
    this.phoneIcon = phoneIcon;
    this.mapIcon = mapIcon;
    this.phoneText = phoneText;
    this.distanceText = distanceText;
    this.notesInput = notesInput;
    this.submitText = submitText;
  }

  /**
   * Null is accepted, so the implementation must handle the absence of a model.
   */
  public abstract void setPsapModel(@Nullable PSAPApiResponseModel.PSAPModel psapModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
