/*
 * Declares the views of an item made of title, subtitle, date, status, action and count texts, an
 * icon, a divider, a progress bar and a ConstraintLayout container. The constructor stores each
 * one in a public final field after passing the first three arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {

	/**
	 * Unlike the views, this listener has no setter here and nothing in this class assigns it, so
	 * it stays null unless a subclass sets it.
	 */
	protected View.OnClickListener clickListener;

	protected ProgressItemBinding(Object _bindingComponent, View _root,
	                              int _localFieldCount,
	                              AppCompatTextView tvTitle,
								  AppCompatTextView tvSubtitle,
								  AppCompatTextView tvDate,
								  AppCompatTextView tvStatus,
								  AppCompatImageView ivIcon,
								  ConstraintLayout container,
	                              View divider,
	                              ProgressBar progressBar,
								  AppCompatTextView tvAction,
	                              AppCompatTextView tvCount) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tvTitle = tvTitle;
		this.tvSubtitle = tvSubtitle;
		this.tvDate = tvDate;
		this.tvStatus = tvStatus;
		this.ivIcon = ivIcon;
		this.container = container;
		this.divider = divider;
		this.progressBar = progressBar;
		this.tvAction = tvAction;
		this.tvCount = tvCount;

	}

	public final AppCompatTextView tvTitle;
	public final AppCompatTextView tvSubtitle;
	public final AppCompatTextView tvDate;
	public final AppCompatTextView tvStatus;
	public final AppCompatImageView ivIcon;
	public final ConstraintLayout container;
	public final View divider;
	public final ProgressBar progressBar;
	public final AppCompatTextView tvAction;
	public final AppCompatTextView tvCount;
}
