/*
 * Abstract base binding for a screen layout. It holds final references to a coordinator root, a
 * floating action button, header and body layouts, a progress bar, a list, contact text views, a
 * close icon and a nested ToolbarBinding4. A subclass constructor supplies all of these once.
 * Three protected variables (click listener, touch listener and the show-details flag) are left
 * for subclasses to store through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ContentScreenBinding extends ViewDataBinding {
  /**
   * Storage for the values passed to the abstract setters below. A subclass keeps them here and
   * reads them when it rebinds, and each one may be null.
   */
  protected View.OnClickListener mClickListener;
  protected Boolean mShowDetails;
  protected View.OnTouchListener mTouchListener;
  public final CoordinatorLayout coordinatorLayout;

  public final FloatingActionButton fab;

  public final LinearLayout topLayout;

  public final RelativeLayout mainLayout;

  public final LinearLayout bottomLayout;

  public final ContentLoadingProgressBar progressBar;

  public final RelativeLayout headerLayout;

  public final AppCompatTextView titleView;

  public final AppCompatImageView iconView;

  public final RecyclerView listView;

  public final TextView nameView;

  public final AppCompatTextView phoneView;

  public final TextView websiteView;

  public final AppCompatTextView messageView;

  public final AppCompatImageView closeIcon;

  public final ToolbarBinding4 toolbar;

  /**
   * The parameters do not follow the field order: closeIcon and toolbar come right after listView,
   * and the four text views come last. A subclass must pass its arguments in exactly this order,
   * because each argument is then assigned to its field by name.
   */
  protected ContentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, FloatingActionButton fab,
      LinearLayout topLayout, RelativeLayout mainLayout, LinearLayout bottomLayout,
      ContentLoadingProgressBar progressBar, RelativeLayout headerLayout, AppCompatTextView titleView,
      AppCompatImageView iconView, RecyclerView listView, AppCompatImageView closeIcon,
      ToolbarBinding4 toolbar, TextView nameView, AppCompatTextView phoneView,
      TextView websiteView, AppCompatTextView messageView) {
    // The local field count passes through unchanged to the base class, which uses it to size its
    // tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.fab = fab;
    this.topLayout = topLayout;
    this.mainLayout = mainLayout;
    this.bottomLayout = bottomLayout;
    this.progressBar = progressBar;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.iconView = iconView;
    this.listView = listView;
    this.closeIcon = closeIcon;
    this.toolbar = toolbar;
    this.nameView = nameView;

    this.phoneView = phoneView;
    this.websiteView = websiteView;
    this.messageView = messageView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setTouchListener(View.OnTouchListener touchListener);

  /**
   * The flag is a boxed Boolean, so null can be passed here; how null is treated is left to the
   * subclass.
   */
  public abstract void setShowDetails(Boolean show);
}
