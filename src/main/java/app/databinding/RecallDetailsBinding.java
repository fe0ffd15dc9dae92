package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the recall details layout. The only bindable variable is the click listener.
 */
public abstract class RecallDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SwitchCompat enableSwitch;

  /**
   * This is the binding of an included layout, held as a binding object rather than as a view.
   */
  @NonNull
  public final ToolbarBinding6 summaryBinding;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final TextView footerText;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Several parameters share a type: five text views, three linear layouts and two plain views. A
   * subclass that passes them out of order compiles but binds the wrong views.
   */
  protected RecallDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, LinearLayout headerLayout, TextView subtitleText,
      AppCompatImageView iconImage, LinearLayout footerLayout, ConstraintLayout contentLayout,
      LinearLayout actionLayout, View dividerTop, View dividerBottom, RecyclerView itemList,
      SwitchCompat enableSwitch, ToolbarBinding6 summaryBinding,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.itemList = itemList;
    this.enableSwitch = enableSwitch;
    this.summaryBinding = summaryBinding;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.footerText = footerText;
  }

  /**
   * Null is accepted. How it reaches the views depends on the implementing subclass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
