/*
 * Holds direct references to seven views of an announcement detail layout and four bindable
 * values: an Announcement, a title, a body and a click listener. A concrete subclass passes the
 * views to the constructor and implements each abstract setter. Each getter only returns the
 * protected field that the setter is expected to fill. The binding component, root view and local
 * field count go to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.lorlatia.model.Announcement;

public abstract class AnnouncementDetailBinding extends ViewDataBinding {
	public final AppCompatTextView titleText;

	public final AppCompatTextView dateText;

	public final ConstraintLayout rootLayout;

	public final AppCompatImageView iconImage;

	public final AppCompatTextView bodyText;

	public final AppCompatTextView actionText;

	public final AppCompatTextView footerText;

	/**
	 * Backing fields for the getters below. Each stays null until a subclass setter stores a value
	 * in it.
	 */
	protected Announcement mAnnouncement;

	protected String mTitle;

	protected String mBody;

	protected View.OnClickListener mClickListener;

	protected AnnouncementDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatTextView titleText,
			AppCompatTextView dateText, ConstraintLayout rootLayout,
			AppCompatImageView iconImage, AppCompatTextView bodyText,
			AppCompatTextView actionText,
			AppCompatTextView footerText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.dateText = dateText;
		this.rootLayout = rootLayout;
		this.iconImage = iconImage;
		this.bodyText = bodyText;
		this.actionText = actionText;
		this.footerText = footerText;
	}

	public abstract void setAnnouncement(Announcement announcement);

	public Announcement getAnnouncement() { return mAnnouncement; }

	public abstract void setTitle(String title);

	public String getTitle() { return mTitle; }

	public abstract void setBody(String body);

	public String getBody() { return mBody; }

	public abstract void setClickListener(View.OnClickListener clickListener);

	public View.OnClickListener getClickListener() { return mClickListener; }
}
