/*
 * Exposes every view of a carousel screen as final public fields: a toolbar, header, body and
 * footer, an image carousel, a progress bar, two dividers, an action button and nine text views.
 * It has no variables or setters. Its only work is the constructor copying the views a subclass
 * has mapped into the fields, and the subclass decides which slot becomes which view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.synnapps.carouselview.CarouselView;

public abstract class CarouselBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final CarouselView carousel;
    /**
     * Kept separately from the rootView handed to ViewDataBinding; the subclass decides whether
     * both are the same view.
     */
    public final ConstraintLayout root;
    public final LinearLayout header;
    public final LinearLayout footer;
    public final ProgressBar progress;
    public final LinearLayout body;
    public final Toolbar toolbar;
    public final View divider;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final AppCompatTextView locationText;
    public final AppCompatTextView noteText;
    public final View bottomDivider;

    /**
     * The parameter order is the contract with subclasses, and each argument must be the mapped
     * view of the matching type. Nine arguments share the AppCompatTextView type, so swapping two
     * of them in a subclass call would still compile but point fields at the wrong views.
     */
    protected CarouselBinding(Object bindingComponent, View rootView, int localFieldCount
        , MaterialButton actionButton
        , CarouselView carousel
        , ConstraintLayout root
        , LinearLayout header
        , LinearLayout footer
        , ProgressBar progress
        , LinearLayout body
        , Toolbar toolbar
        , View divider
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatTextView priceText
        , AppCompatTextView detailText
        , AppCompatTextView statusText
        , AppCompatTextView dateText
        , AppCompatTextView timeText
        , AppCompatTextView locationText
        , AppCompatTextView noteText
        , View bottomDivider
        ) {
        super(bindingComponent, rootView, localFieldCount);
        this.actionButton = actionButton;
        this.carousel = carousel;
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.progress = progress;
        this.body = body;
        this.toolbar = toolbar;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.noteText = noteText;
        this.bottomDivider = bottomDivider;
    }

}
