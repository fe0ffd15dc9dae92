/*
 * Keeps the what's-new view ids as named constants for lookups by id.
 */
package app.whatsnew;

/**
 * View ids read by id: the Next/Done button of the pager screen and the message dialog's text.
 */
public final class ViewIds {
    public static final int NEXT_BUTTON = com.spireon.android.customer.R.id.whats_new_next_button;
    public static final int MESSAGE_TEXT = com.spireon.android.customer.R.id.whats_new_message_text;
}
