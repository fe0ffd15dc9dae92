/*
 * Abstract binding for a search bar layout: a toolbar, a card, a search EditText, navigation and
 * cancel image views, their containers and a title. It also has one click-listener variable whose
 * setter a subclass provides.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    public final CardView cardView;
    public final EditText etSearchText;
    public final FrameLayout flNav;
    public final AppCompatImageView ivNav;
    public final AppCompatImageView ivSearchCancel;
    public final RelativeLayout rlSearchView;
    public final Toolbar searchToolbar;
    public final TextView tvTitle;
    protected View.OnClickListener mClickListener;
    /**
     * Each view is passed in by a subclass in this fixed order and kept in a public final field,
     * so callers reach the views directly after inflation without lookups.
     */
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , EditText etSearchText
        , FrameLayout flNav
        , AppCompatImageView ivNav
        , AppCompatImageView ivSearchCancel
        , RelativeLayout rlSearchView
        , Toolbar searchToolbar
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.etSearchText = etSearchText;
        this.flNav = flNav;
        this.ivNav = ivNav;
        this.ivSearchCancel = ivSearchCancel;
        this.rlSearchView = rlSearchView;
        this.searchToolbar = searchToolbar;
        this.tvTitle = tvTitle;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
}
