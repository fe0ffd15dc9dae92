/*
 * Holds the views of a recall detail screen, plus three variables: a LorlaTia object, a
 * RecallDetailViewModel and a click listener. The views include text views named for header,
 * title, make, model, year, VIN and recall text, an action button inside a relative layout, two
 * image views, a divider and a constraint layout. A subclass resolves the views from the inflated
 * layout and passes them to the protected constructor, which stores each one in a final field. The
 * three setters are independent, and the subclass decides how each variable reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.lorlatia.model.LorlaTia;
import com.android.consumerapp.recall.viewmodel.RecallDetailViewModel;

public abstract class RecallDetailBinding extends ViewDataBinding {
    public final AppCompatTextView headerText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    public final LinearLayout detailLayout;
    public final AppCompatTextView statusText;
    public final RelativeLayout actionLayout;
    public final AppCompatButton actionButton;
    public final AppCompatImageView iconView;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final AppCompatImageView photoView;
    public final AppCompatTextView dateText;
    public final AppCompatTextView modelText;
    public final AppCompatTextView yearText;
    public final AppCompatTextView makeText;
    public final AppCompatTextView vinText;
    public final AppCompatTextView recallText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView linkText;
    /**
     * Protected so the implementing subclass can read it while binding; it stays null until
     * setDealer is called.
     */
    protected LorlaTia dealer;
    /**
     * Set by setViewModel and, like dealer, null until then.
     */
    protected RecallDetailViewModel viewModel;
    /**
     * Set by setClickListener and read by the subclass when it attaches listeners.
     */
    protected View.OnClickListener clickListener;

    /**
     * Views are stored without checks in the parameter order the subclass uses, and many
     * parameters share the AppCompatTextView type. As a result, two swapped arguments of that type
     * would still compile.
     */
    protected RecallDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView headerText, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText, LinearLayout detailLayout, AppCompatTextView statusText, RelativeLayout actionLayout, AppCompatButton actionButton, AppCompatImageView iconView, ConstraintLayout contentLayout, View divider, AppCompatImageView photoView, AppCompatTextView dateText, AppCompatTextView modelText, AppCompatTextView yearText, AppCompatTextView makeText, AppCompatTextView vinText, AppCompatTextView recallText, AppCompatTextView noteText, AppCompatTextView linkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.detailLayout = detailLayout;
        this.statusText = statusText;
        this.actionLayout = actionLayout;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.photoView = photoView;
        this.dateText = dateText;
        this.modelText = modelText;
        this.yearText = yearText;
        this.makeText = makeText;
        this.vinText = vinText;
        this.recallText = recallText;
        this.noteText = noteText;
        this.linkText = linkText;
    }

    /**
     * Each setter replaces only its own variable, and the subclass determines which views depend
     * on it.
     */
    public abstract void setDealer(LorlaTia dealer);

    public abstract void setViewModel(RecallDetailViewModel viewModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
