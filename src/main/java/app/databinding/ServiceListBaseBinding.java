/*
 * Base type exposing a service list layout's title, subtitle and footer labels and its
 * RecyclerView as public final fields, each assigned once by the subclass constructor;
 * ServiceListBinding supplies them from slots 3, 4, 1 and 2 of its mapped view array.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServiceListBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleLabel;

    public final RecyclerView serviceItemList;

    public final AppCompatTextView subtitleLabel;

    public final AppCompatTextView footerLabel;

    protected ServiceListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleLabel, RecyclerView serviceItemList, AppCompatTextView subtitleLabel, AppCompatTextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.serviceItemList = serviceItemList;
        this.subtitleLabel = subtitleLabel;
        this.footerLabel = footerLabel;
    }

}
