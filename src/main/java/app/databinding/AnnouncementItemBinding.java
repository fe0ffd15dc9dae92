/*
 * Holds references to six views of an announcement list item and three bindable values: an
 * Announcement, a title and a click listener. Unlike the detail binding, it has no body or footer
 * variable. A subclass supplies the views in constructor order and implements the abstract
 * setters. Each getter just returns the protected field that its setter is meant to fill.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.lorlatia.model.Announcement;

public abstract class AnnouncementItemBinding extends ViewDataBinding {
	public final AppCompatTextView titleText;

	public final ConstraintLayout rootLayout;

	public final AppCompatImageView iconImage;

	public final AppCompatTextView dateText;

	public final AppCompatTextView bodyText;

	public final AppCompatTextView actionText;

	protected Announcement mAnnouncement;

	protected String mTitle;

	protected View.OnClickListener mClickListener;

	/**
	 * A subclass passes views by position, and five of them share the AppCompatTextView or similar
	 * types. Swapping two arguments of the same type still compiles but binds a field to the wrong
	 * view.
	 */
	protected AnnouncementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatTextView titleText, ConstraintLayout rootLayout,
			AppCompatImageView iconImage, AppCompatTextView dateText,
			AppCompatTextView bodyText,
			AppCompatTextView actionText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.rootLayout = rootLayout;
		this.iconImage = iconImage;
		this.dateText = dateText;
		this.bodyText = bodyText;
		this.actionText = actionText;
	}

	public abstract void setAnnouncement(Announcement announcement);

	public Announcement getAnnouncement() { return mAnnouncement; }

	public abstract void setTitle(String title);

	public String getTitle() { return mTitle; }

	public abstract void setClickListener(View.OnClickListener clickListener);

	public View.OnClickListener getClickListener() { return mClickListener; }
}
