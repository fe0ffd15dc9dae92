/*
 * Abstract holder of one screen's view references, including two nested bindings, bottomDetails
 * and alertBottom, for included layouts. A concrete subclass finds the views and passes them to
 * the constructor, after which callers reach them through the public final fields. The click
 * handler is supplied through setClickListener, which each concrete subclass must implement, and
 * read back through getClickListener. The class keeps no dirty state of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableActivityBinding extends ViewDataBinding {
  public final ExpandableListView expandableList;

  public final CoordinatorLayout coordinatorLayout;

  public final ConstraintLayout constraintLayout;

  public final RecallDetailBinding bottomDetails;

  public final AppCompatTextView titleText;

  public final AppCompatImageView iconImage;

  public final LinearLayout detailsLayout;

  public final AppCompatTextView regularText;

  public final AppCompatTextView mediumText;

  public final NestedScrollView nestedScroll;

  public final AppCompatTextView emptyText;

  public final AppCompatTextView statusText;

  public final IconLabelBinding alertBottom;

  public final AppCompatTextView subtitleText;

  public final Toolbar toolbar;

  public final AppCompatTextView footerText;

  /**
   * Holds the last click listener a subclass stored; protected so subclass setters can assign it.
   */
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and every view argument is stored exactly
   * as given, with no null check.
   */
  protected ExpandableActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView expandableList, CoordinatorLayout coordinatorLayout,
      ConstraintLayout constraintLayout, RecallDetailBinding bottomDetails,
      AppCompatTextView titleText, AppCompatImageView iconImage, LinearLayout detailsLayout,
      AppCompatTextView regularText, AppCompatTextView mediumText, NestedScrollView nestedScroll,
      AppCompatTextView emptyText, AppCompatTextView statusText, IconLabelBinding alertBottom,
      AppCompatTextView subtitleText, Toolbar toolbar, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableList = expandableList;
    this.coordinatorLayout = coordinatorLayout;
    this.constraintLayout = constraintLayout;
    this.bottomDetails = bottomDetails;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.detailsLayout = detailsLayout;
    this.regularText = regularText;
    this.mediumText = mediumText;
    this.nestedScroll = nestedScroll;
    this.emptyText = emptyText;
    this.statusText = statusText;
    this.alertBottom = alertBottom;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  /**
   * Abstract so each concrete binding decides how the listener is applied to its views.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Returns null until some implementation of setClickListener has assigned mClickListener.
   */
  public View.OnClickListener getClickListener() { return mClickListener; }
}
