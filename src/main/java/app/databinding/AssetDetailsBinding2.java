/*
 * Abstract binding for an asset details screen. It keeps the screen's views and the bindings of
 * its included layouts in public final fields, each set once by a constructor that subclasses call
 * with views in positional order. Three inputs, an asset, an amount and a click handler, live in
 * protected fields and are set through abstract setters, so the concrete subclass decides how each
 * one reaches the views. The layout holds two lockable scroll views and nine FrameLayout fragment
 * containers.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.dashboard.LockableScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class  AssetDetailsBinding2 extends ViewDataBinding {

    public final LockableScrollView lklScrollView;
    /**
     * searchPanelToolbar, appAlerts, homeHeader and lklBottomSheet are bindings of included layouts, not views, so
     * their views are reached through their own fields.
     */
    public final SearchBarBinding searchPanelToolbar;

    public final LockableScrollView homeScrollView;
    public final AbstractAlertBannerBinding appAlerts;

    public final ConstraintLayout homeTopLayout;

    public final RelativeLayout searchContainer;

    public final ConstraintLayout clLklSvrLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final FloatingActionButton fabRefresh;

    public final FrameLayout fragmentAlert;

    public final FrameLayout fragmentEmptyRecall;

    public final FrameLayout fragmentMaintenanceSchedule;

    public final FrameLayout fragmentPartialSale;

    public final FrameLayout fragmentPartnerLink;

    public final FrameLayout fragmentRecall;

    public final FrameLayout fragmentServiceHistory;

    public final FrameLayout fragmentSvr;

    public final FrameLayout fragmentVehicleValuation;

    public final VehicleDetailsBaseBinding homeHeader;

    public final LinearLayout homeBottomContentParent;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageView ivShareLocation;

    public final AppCompatTextView titleText;

    public final AppCompatImageView ivSvrLeft;

    public final AppCompatImageView ivSvrRight;

    public final LinearLayout lklBottomContentParent;

    public final AssetHeaderBinding lklBottomSheet;

    public final LinearLayout lklTopLayout;

    public final LinearLayout notificationBanner;

    /**
     * Protected so that the concrete subclass can keep the value passed to setAsset; this class
     * declares no getter for it.
     */
    protected Asset mAsset;

    /**
     * A boxed Double, so null is a possible amount distinct from 0.0, and any code that unboxes it
     * must handle that case.
     */
    protected Double mAmount;

    /**
     * This class declares no getter, so only subclasses and classes in this package can read the
     * handler.
     */
    protected View.OnClickListener mClickHandler;
    /**
     * Parameters come in a different order from the field declarations, ending with lklScrollView,
     * homeScrollView, searchPanelToolbar, titleText, subtitleText, lklTopLayout and
     * notificationBanner. Subclasses pass views by position, so
     * swapping two arguments of the same type compiles but binds the wrong view. The nine
     * FrameLayouts and the two text views are open to this.
     */
    protected AssetDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount, 
                                   AbstractAlertBannerBinding appAlerts, ConstraintLayout homeTopLayout,
                                   RelativeLayout searchContainer, ConstraintLayout clLklSvrLayout, CoordinatorLayout coordinatorLayout,
                                   FloatingActionButton fabRefresh, FrameLayout fragmentAlert, FrameLayout fragmentEmptyRecall,
                                   FrameLayout fragmentMaintenanceSchedule, FrameLayout fragmentPartialSale, FrameLayout fragmentPartnerLink, FrameLayout fragmentRecall,
                                   FrameLayout fragmentServiceHistory, FrameLayout fragmentSvr, FrameLayout fragmentVehicleValuation, VehicleDetailsBaseBinding homeHeader,
                                   LinearLayout homeBottomContentParent, AppCompatImageView ivShareLocation, AppCompatImageView ivSvrLeft, AppCompatImageView
                                                       ivSvrRight, LinearLayout lklBottomContentParent, AssetHeaderBinding lklBottomSheet, LockableScrollView lklScrollView,
                                   LockableScrollView homeScrollView, SearchBarBinding searchPanelToolbar, AppCompatTextView titleText, AppCompatTextView subtitleText,
                                   LinearLayout lklTopLayout, LinearLayout notificationBanner) {
        // The parent constructor runs first with the component, root and local field count; each
        // final field below is then assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.appAlerts = appAlerts;

        this.homeTopLayout = homeTopLayout;

        this.searchContainer = searchContainer;

        this.clLklSvrLayout = clLklSvrLayout;

        this.coordinatorLayout = coordinatorLayout;

        this.fabRefresh = fabRefresh;

        this.fragmentAlert = fragmentAlert;

        this.fragmentEmptyRecall = fragmentEmptyRecall;

        this.fragmentMaintenanceSchedule = fragmentMaintenanceSchedule;

        this.fragmentPartialSale = fragmentPartialSale;

        this.fragmentPartnerLink = fragmentPartnerLink;

        this.fragmentRecall = fragmentRecall;

        this.fragmentServiceHistory = fragmentServiceHistory;

        this.fragmentSvr = fragmentSvr;

        this.fragmentVehicleValuation = fragmentVehicleValuation;

        this.homeHeader = homeHeader;

        this.homeBottomContentParent = homeBottomContentParent;

        this.ivShareLocation = ivShareLocation;

        this.ivSvrLeft = ivSvrLeft;

        this.ivSvrRight = ivSvrRight;

        this.lklBottomContentParent = lklBottomContentParent;

        this.lklBottomSheet = lklBottomSheet;

        this.lklScrollView = lklScrollView;

        this.homeScrollView = homeScrollView;

        this.searchPanelToolbar = searchPanelToolbar;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.lklTopLayout = lklTopLayout;

        this.notificationBanner = notificationBanner;
    }

    /**
     * Abstract: the concrete subclass decides which views depend on the asset and how the change
     * is applied.
     */
    public abstract void setAsset(Asset asset);

    public abstract void setClickHandler(View.OnClickListener clickHandler);

    /**
     * Accepts a nullable Double; what a null amount shows is up to the implementing subclass.
     */
    public abstract void setAmount(Double amount);

}
