/*
 * Button label string resource ids as constants; the fragment uses done and next for its advance
 * button.
 */
package app.whatsnew;

public final class StringIds {
    public static final int STRING_DONE = com.spireon.android.customer.R.string.done;
    public static final int STRING_NEXT = com.spireon.android.customer.R.string.next;
    public static final int STRING_CLOSE = com.spireon.android.customer.R.string.close;
    public static final int STRING_SKIP = com.spireon.android.customer.R.string.skip;
}
