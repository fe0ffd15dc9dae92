package com.android.consumerapp.core.base;

import android.os.Bundle;

public abstract class StatefulScreen extends BaseAssetFragment {
	/**
	 * loaded starts false and changes only through setLoaded. autoRefresh starts true until a
	 * subclass calls setAutoRefresh(false).
	 */
	private boolean loaded;
	private boolean autoRefresh = true;

	public abstract void setupViews();

	public abstract boolean showsToolbar();

	public abstract void initScreen(Bundle savedInstanceState);

	/**
	 * Called by the home screen when its tab is chosen, with the extras of a campaign launch.
	 */
	public void onTabSelected(Bundle extras) {
	}

	/**
	 * Back is handled by the activity unless a screen overrides this and returns true.
	 */
	public boolean handleBackPressed() {
		return false;
	}

	public final void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	protected final void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	public final boolean getLoaded() {
		return this.loaded;
	}

	protected final boolean getAutoRefresh() {
		return this.autoRefresh;
	}

}
