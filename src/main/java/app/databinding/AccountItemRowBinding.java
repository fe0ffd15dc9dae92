/*
 * Keeps direct references to the four views of one row as public final fields, so callers set text
 * and images on them without looking the views up. A concrete subclass finds the views and hands
 * them to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the account_item_row binding (NotificationItemBinding): icon, label, forward arrow and
 * notification text of one account menu row, no variables.
 */
public abstract class AccountItemRowBinding extends ViewDataBinding {
    public final AppCompatImageView ivAccountItem;
    public final AppCompatImageView accountItemDetail;
    public final AppCompatTextView tvAccountItem;
    public final AppCompatTextView tvAccountNotification;

    /**
     * The subclass passes the views in this order: icon, arrow, label, notification.
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected AccountItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivAccountItem, AppCompatImageView accountItemDetail,
            AppCompatTextView tvAccountItem, AppCompatTextView tvAccountNotification) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAccountItem = ivAccountItem;
        this.accountItemDetail = accountItemDetail;
        this.tvAccountItem = tvAccountItem;
        this.tvAccountNotification = tvAccountNotification;
    }
}
