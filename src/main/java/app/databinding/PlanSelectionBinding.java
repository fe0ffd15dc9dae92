/*
 * Holds the card, radio group, guideline, icon and two text views of a plan selection layout as
 * final fields set once in the constructor. It declares no bindable variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class PlanSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CardView planCard;

  @NonNull
  public final RadioGroup planRadioGroup;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final Guideline guideline;

  /**
   * Positional parameters follow layout order, which differs from field order. A subclass must
   * pass them in exactly this sequence, because swapping the two AppCompatTextViews would compile
   * unnoticed.
   */
  protected PlanSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView iconImage, RadioGroup planRadioGroup,
      CardView planCard, ConstraintLayout rootLayout, AppCompatTextView subtitleText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.planCard = planCard;
    this.planRadioGroup = planRadioGroup;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.guideline = guideline;
  }
}
