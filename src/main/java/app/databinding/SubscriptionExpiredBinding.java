/*
 * Declares the views of a subscription-expired screen: a contact button, a CarouselView, a
 * container, a message container, three AppCompatTextView labels and a plain TextView. Each is
 * handed to the constructor and kept in a public final field, and the first three arguments go to
 * ViewDataBinding. There are no variables or setters, so the date text, the carousel pages and the
 * click handling are all set through these fields by other code.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.synnapps.carouselview.CarouselView;

public abstract class SubscriptionExpiredBinding extends ViewDataBinding {

    /**
     * An implementation passes views from its slot array by position, so this order must match its
     * casts; the three AppCompatTextView parameters could be swapped without a compile error.
     */
    protected SubscriptionExpiredBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, MaterialButton btnContactCustomerService,
                                      CarouselView carouselView,
                                      ConstraintLayout container,
                                      LinearLayout llExpiredMessageContainer,
                                      AppCompatTextView tvExpiredDate,
                                      AppCompatTextView tvExpiredLabel,
                                      AppCompatTextView tvSubscriptionExpiredLabel,
                                      TextView tvViewAccountDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContactCustomerService = btnContactCustomerService;
        this.carouselView = carouselView;
        this.container = container;
        this.llExpiredMessageContainer = llExpiredMessageContainer;
        this.tvExpiredDate = tvExpiredDate;
        this.tvExpiredLabel = tvExpiredLabel;
        this.tvSubscriptionExpiredLabel = tvSubscriptionExpiredLabel;
        this.tvViewAccountDetails = tvViewAccountDetails;

    }

    public final MaterialButton btnContactCustomerService;
    public final CarouselView carouselView;
    public final ConstraintLayout container;
    public final LinearLayout llExpiredMessageContainer;
    public final AppCompatTextView tvExpiredDate;
    public final AppCompatTextView tvExpiredLabel;
    public final AppCompatTextView tvSubscriptionExpiredLabel;
    public final TextView tvViewAccountDetails;
}
