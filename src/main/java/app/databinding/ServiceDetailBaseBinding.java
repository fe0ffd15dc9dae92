/*
 * Base type exposing a service-detail layout's list and two labels as public final fields, each
 * set once by the subclass constructor from its mapped views; ServiceDetailBinding fills them and
 * applies a font to both labels.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ServiceDetailBaseBinding extends ViewDataBinding {

    public final RecyclerView serviceDetailList;

    public final AppCompatTextView firstLabel;

    public final AppCompatTextView secondLabel;

    protected ServiceDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView serviceDetailList, AppCompatTextView firstLabel, AppCompatTextView secondLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceDetailList = serviceDetailList;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

}
