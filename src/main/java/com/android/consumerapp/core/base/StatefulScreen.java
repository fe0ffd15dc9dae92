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
