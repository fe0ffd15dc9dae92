/*
 * Declares the typed handle to an asset detail screen's views and its three data inputs. The
 * constructor receives each view and two nested bindings once and keeps them in public final
 * fields. The click listener, asset and distance come in through abstract setters that a subclass
 * implements. The getters only read back mClickListener and mAsset. Nothing in this class writes
 * those fields, so they stay null until a subclass does.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.core.model.Asset;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AssetDetailBinding extends ViewDataBinding {

	/**
	 * Backs getClickListener. Because the setter is abstract, only subclass code can assign this
	 * field.
	 */
	protected View.OnClickListener mClickListener;
	protected Asset mAsset;
	/**
	 * Boxed, so the distance can be null, which is a different state from a distance of zero.
	 */
	protected Double mDistance;

	/**
	 * The first three arguments go straight to ViewDataBinding; the rest are stored unchanged, so
	 * a null passed here stays null for the life of the binding.
	 */
	protected AssetDetailBinding(Object _bindingComponent, View _root,
	                             int _localFieldCount,
	                             NestedScrollView bottomSheet,
	                             CardView statusLayout,
	                             CoordinatorLayout coordinatorLayout,
	                             FloatingActionButton fab,
	                             FrameLayout frameLayout, AssetHeaderBinding lklBottomSheet,
								 SearchBarBinding layoutSearchBar,
	                             TextView tvAssetName, RelativeLayout topContainer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bottomSheet = bottomSheet;
		this.statusLayout = statusLayout;
		this.coordinatorLayout = coordinatorLayout;
		this.fab = fab;
		this.frameLayout = frameLayout;
		this.lklBottomSheet = lklBottomSheet;
		this.layoutSearchBar = layoutSearchBar;
		this.tvAssetName = tvAssetName;
		this.topContainer = topContainer;

	}

	/**
	 * The implementation decides how the listener reaches the views; getClickListener reflects it
	 * only if the implementation also stores it in mClickListener.
	 */
	public abstract void setClickListener(View.OnClickListener clickListener);

	public View.OnClickListener getClickListener() {
		return mClickListener;
	}

	public abstract void setAsset(Asset asset);

	public Asset getAsset() {
		return mAsset;
	}

	/**
	 * Unlike the asset and the listener, the distance has no getter in this class.
	 */
	public abstract void setDistance(Double distance);
	public final NestedScrollView bottomSheet;
	public final CardView statusLayout;
	public final CoordinatorLayout coordinatorLayout;
	public final FloatingActionButton fab;
	public final FrameLayout frameLayout;
	/**
	 * These two fields hold nested bindings rather than views, so the views inside those layouts
	 * are reached through them.
	 */
	public final AssetHeaderBinding lklBottomSheet;
	public final SearchBarBinding layoutSearchBar;
	public final TextView tvAssetName;
	public final RelativeLayout topContainer;
}
