/*
 * Gives Gson the WhatsNewItem[] array type for parsing the what's-new pages JSON.
 */
package app.account.ui;

import app.whatsnew.WhatsNewItem;

import com.google.gson.reflect.TypeToken;

public final class WhatsNewPagesTypeToken extends TypeToken<WhatsNewItem[]> {
    WhatsNewPagesTypeToken() {}
}
