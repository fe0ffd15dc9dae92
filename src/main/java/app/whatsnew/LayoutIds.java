/*
 * Collects the what's-new layout resource ids under fixed names, so screens refer to these
 * constants instead of the resource class.
 */
package app.whatsnew;

/**
 * Layouts of the what's-new dialog: the pager screen, one page, and the message dialog.
 */
public final class LayoutIds {
    public static final int WHATS_NEW_LAYOUT = com.spireon.android.customer.R.layout.fragment_whats_new;
    public static final int WHATS_NEW_ITEM_LAYOUT = com.spireon.android.customer.R.layout.item_whats_new;
    public static final int MESSAGE_DIALOG_LAYOUT = com.spireon.android.customer.R.layout.dialog_whats_new_message;
}
