/*
 * Holds typed references to ten views of a screen built around a RecyclerView: header and content
 * LinearLayouts, a CoordinatorLayout, an avatar image and five text views. It has no bindable
 * variables or setters. Callers fill the texts and the list themselves through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding2 extends ViewDataBinding {
	public final LinearLayout headerLayout;

	public final CoordinatorLayout coordinatorLayout;

	public final AppCompatImageView avatarImage;

	public final LinearLayout contentLayout;

	public final RecyclerView recyclerView;

	public final AppCompatTextView titleText;

	public final AppCompatTextView subtitleText;

	public final AppCompatTextView detailText1;

	public final AppCompatTextView detailText2;

	public final AppCompatTextView detailText3;

	/**
	 * Every argument is positional, and five of them share the AppCompatTextView type. A subclass
	 * that swaps two of those arguments still compiles but points a field at the wrong view.
	 */
	protected RecyclerScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout headerLayout, CoordinatorLayout coordinatorLayout,
			AppCompatImageView avatarImage, LinearLayout contentLayout, RecyclerView recyclerView,
			AppCompatTextView titleText, AppCompatTextView subtitleText,
			AppCompatTextView detailText1, AppCompatTextView detailText2,
			AppCompatTextView detailText3) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headerLayout = headerLayout;
		this.coordinatorLayout = coordinatorLayout;
		this.avatarImage = avatarImage;
		this.contentLayout = contentLayout;
		this.recyclerView = recyclerView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.detailText1 = detailText1;
		this.detailText2 = detailText2;
		this.detailText3 = detailText3;
	}
}
