/*
 * Converts between a list of Content items and its JSON text with Gson, so the whole list can live
 * in one text column. Null or blank text reads back as an empty list, and a null list is written
 * as an empty string.
 */
package app.maintenance.data;

import com.android.consumerapp.maintenance.model.Content;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class MaintenanceContentConverter {

    /**
     * Subclassing TypeToken captures the generic type ArrayList<Content>, so Gson builds Content
     * objects instead of untyped maps.
     */
    private static final class ContentListTypeToken extends TypeToken<ArrayList<Content>> {
        ContentListTypeToken() {
        }
    }

    public final ArrayList<Content> parseContentList(String contentListString) {
        if (contentListString == null || StringsKt.isBlank(contentListString)) {
            return new ArrayList<>();
        }
        Type type = new ContentListTypeToken().getType();
        ArrayList<Content> list = new Gson().fromJson(contentListString, type);
        // Guards against fromJson yielding null, so callers get a list back on this path.
        return list == null ? new ArrayList<>() : list;
    }

    public final String serializeContentList(ArrayList<Content> list) {
        return list == null ? "" : new Gson().toJson(list);
    }

}
