package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.core.model.Asset;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base binding for the asset detail screen. It has a scrolling card, a floating action button, and
 * nested bindings for the header and footer.
 */
public abstract class AssetDetailBinding extends ViewDataBinding {

	protected View.OnClickListener clickListener;
	protected Asset asset;
	/**
	 * Boxed, so the price can be null, which is a different state from a price of zero.
	 */
	protected Double price;

	protected AssetDetailBinding(Object _bindingComponent, View _root,
	                             int _localFieldCount,
	                             NestedScrollView scrollView,
	                             CardView cardView,
	                             CoordinatorLayout coordinatorLayout,
	                             FloatingActionButton fab,
	                             FrameLayout frameLayout, AssetHeaderBinding assetHeader,
								 SearchBarBinding assetFooter,
	                             TextView tvAssetName) {
		super(_bindingComponent, _root, _localFieldCount);
		this.scrollView = scrollView;
		this.cardView = cardView;
		this.coordinatorLayout = coordinatorLayout;
		this.fab = fab;
		this.frameLayout = frameLayout;
		this.assetHeader = assetHeader;
		this.assetFooter = assetFooter;
		this.tvAssetName = tvAssetName;

	}

	public abstract void setClickListener(View.OnClickListener clickListener);

	public abstract void setAsset(Asset asset);

	public abstract void setPrice(Double price);
	public final NestedScrollView scrollView;
	public final CardView cardView;
	public final CoordinatorLayout coordinatorLayout;
	public final FloatingActionButton fab;
	public final FrameLayout frameLayout;
	/**
	 * Header and footer are nested bindings, not views; reach their views through these objects.
	 * The footer slot is typed as SearchBarBinding.
	 */
	public final AssetHeaderBinding assetHeader;
	public final SearchBarBinding assetFooter;
	public final TextView tvAssetName;
}
