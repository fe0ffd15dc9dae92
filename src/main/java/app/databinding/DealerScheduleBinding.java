/*
 * Abstract base for a dealer schedule binding. It holds twelve views as public final fields, set
 * once in the constructor, plus three bound variables. Their getters are defined here and their
 * setters are left to a subclass. The getters return the protected fields, so a subclass setter
 * must write those fields for the getters to reflect the new value.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.maintenance.viewmodel.MaintainanceScheduleViewmodel;
import com.android.consumerapp.lorlatia.model.LorlaTia;

public abstract class DealerScheduleBinding extends ViewDataBinding {

    public final AppCompatTextView nameText;
    public final AppCompatTextView phoneText;
    public final AppCompatTextView addressText;
    public final AppCompatTextView statusText;
    public final LinearLayout infoLayout;
    public final AppCompatTextView dateText;
    public final RelativeLayout headerLayout;
    public final LinearLayout footerLayout;
    public final View dividerView;
    public final AppCompatImageView dealerImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;

    /**
     * Null until a subclass setter assigns them.
     */
    protected View.OnClickListener clickListener;
    protected MaintainanceScheduleViewmodel viewModel;
    protected LorlaTia dealer;

    /**
     * Each view parameter is stored in the field of the same name. Arguments must come in the
     * declared order, because several parameters share a type.
     */
    protected DealerScheduleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView nameText, AppCompatTextView phoneText, AppCompatTextView addressText, AppCompatTextView statusText, LinearLayout infoLayout, AppCompatTextView dateText, RelativeLayout headerLayout, LinearLayout footerLayout, View dividerView, AppCompatImageView dealerImage, AppCompatTextView subtitleText, AppCompatTextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.statusText = statusText;
        this.infoLayout = infoLayout;
        this.dateText = dateText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
        this.dealerImage = dealerImage;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * Abstract; a subclass chooses which dirty bits each setter marks.
     */
    public abstract void setClickListener(View.OnClickListener visibility);
    public View.OnClickListener getClickListener() { return clickListener; }
    public MaintainanceScheduleViewmodel getViewModel() { return viewModel; }
    public LorlaTia getDealer() { return dealer; }
    public abstract void setViewModel(MaintainanceScheduleViewmodel viewModel);
    public abstract void setDealer(LorlaTia dealer);
}
