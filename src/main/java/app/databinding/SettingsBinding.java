/*
 * Abstract binding for a layout with a toolbar and its title and subtitle, four image buttons, a
 * radio group with two buttons, a seek bar, four switches and two linear layouts. A subclass finds
 * the seventeen views and passes them to the constructor. It also implements four setters, which
 * store the bindable selected index, two boolean flags and a checked-change listener for the
 * layout's expressions to read.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
  /**
   * This LinearLayout field named root is separate from the _root parameter passed to
   * ViewDataBinding; the subclass decides which view each one receives.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView menuButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final SwitchCompat switchThree;

  @NonNull
  public final SwitchCompat switchFour;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Primitive, so it defaults to 0 before setSelectedIndex runs and can never be null, unlike the
   * boxed Booleans in HomeTabsBinding.
   */
  @Bindable
  protected int selectedIndex;

  /**
   * This flag and darkMode default to false until their setters run.
   */
  @Bindable
  protected boolean autoRefresh;

  @Bindable
  protected boolean darkMode;

  /**
   * The CompoundButton callback type through which switches, radio buttons and other compound
   * buttons report checked changes.
   */
  @Bindable
  protected CompoundButton.OnCheckedChangeListener checkedListener;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, AppCompatImageView backButton, AppCompatImageView menuButton,
      AppCompatImageView shareButton, AppCompatImageView closeButton, LinearLayout optionsLayout,
      RadioButton radioOne, RadioButton radioTwo, RadioGroup radioGroup, SeekBar seekBar,
      SwitchCompat switchOne, SwitchCompat switchTwo, SwitchCompat switchThree,
      SwitchCompat switchFour, Toolbar toolbar, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.shareButton = shareButton;
    this.closeButton = closeButton;
    this.optionsLayout = optionsLayout;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioGroup = radioGroup;
    this.seekBar = seekBar;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setSelectedIndex(int selectedIndex);

  public abstract void setAutoRefresh(boolean autoRefresh);

  public abstract void setDarkMode(boolean darkMode);

  public abstract void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener checkedListener);
}
