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

/**
 * Abstract view holder for the asset details layout. Its public fields are fixed at construction.
 * The three variables below are set only through the abstract setters, and a subclass decides how
 * they reach the views.
 */
public abstract class  AssetDetailsBinding2 extends ViewDataBinding {

    public final LockableScrollView scrollLeft;
    /**
     * emptyState, toolbar, footer and summaryCard are bindings of included layouts, not views, so
     * their views are reached through their own fields.
     */
    public final SearchBarBinding emptyState;

    public final LockableScrollView scrollRight;
    public final AbstractAlertBannerBinding toolbar;

    public final ConstraintLayout contentLayout;

    public final RelativeLayout headerLayout;

    public final ConstraintLayout detailsLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final FloatingActionButton fabButton;

    public final FrameLayout frameMain;

    public final FrameLayout frameA;

    public final FrameLayout frameB;

    public final FrameLayout frameC;

    public final FrameLayout frameD;

    public final FrameLayout frameE;

    public final FrameLayout frameF;

    public final FrameLayout frameG;

    public final FrameLayout frameH;

    public final VehicleDetailsBaseBinding footer;

    public final LinearLayout statusRow;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageView iconOne;

    public final AppCompatTextView titleText;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final LinearLayout actionRow;

    public final AssetHeaderBinding summaryCard;

    protected Asset mAsset;

    /**
     * Boxed, so null is a possible amount.
     */
    protected Double mAmount;

    protected View.OnClickListener mClickHandler;
    /**
     * Parameters come in a different order from the field declarations, ending with scrollLeft,
     * scrollRight, emptyState, titleText and subtitleText. Subclasses pass views by position, so
     * swapping two arguments of the same type compiles but binds the wrong view. The nine
     * FrameLayouts and the two text views are open to this.
     */
    protected AssetDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount, 
                                   AbstractAlertBannerBinding toolbar, ConstraintLayout contentLayout,
                                   RelativeLayout headerLayout, ConstraintLayout detailsLayout, CoordinatorLayout coordinatorLayout,
                                   FloatingActionButton fabButton, FrameLayout frameMain, FrameLayout frameA,
                                   FrameLayout frameB, FrameLayout frameC, FrameLayout frameD, FrameLayout frameE,
                                   FrameLayout frameF, FrameLayout frameG, FrameLayout frameH, VehicleDetailsBaseBinding footer,
                                   LinearLayout statusRow, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView
                                                       iconThree, LinearLayout actionRow, AssetHeaderBinding summaryCard, LockableScrollView scrollLeft,
                                   LockableScrollView scrollRight, SearchBarBinding emptyState, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;

        this.contentLayout = contentLayout;

        this.headerLayout = headerLayout;

        this.detailsLayout = detailsLayout;

        this.coordinatorLayout = coordinatorLayout;

        this.fabButton = fabButton;

        this.frameMain = frameMain;

        this.frameA = frameA;

        this.frameB = frameB;

        this.frameC = frameC;

        this.frameD = frameD;

        this.frameE = frameE;

        this.frameF = frameF;

        this.frameG = frameG;

        this.frameH = frameH;

        this.footer = footer;

        this.statusRow = statusRow;

        this.iconOne = iconOne;

        this.iconTwo = iconTwo;

        this.iconThree = iconThree;

        this.actionRow = actionRow;

        this.summaryCard = summaryCard;

        this.scrollLeft = scrollLeft;

        this.scrollRight = scrollRight;

        this.emptyState = emptyState;

        this.titleText = titleText;

        this.subtitleText = subtitleText;
    }

    public abstract void setAsset(Asset asset);

    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public abstract void setAmount(Double amount);

}
