/*
 * Converts a vehicle's list of recall items to and from JSON text with Gson, so the whole list
 * fits in one database column.
 */
package app.recall.db;

import com.android.consumerapp.recall.model.RecallItem;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.reflect.TypeToken;

public final class RecallConverters {
    public static final RecallConverters INSTANCE = new RecallConverters();

    private RecallConverters() {}

    public static final ArrayList<RecallItem> fromJson(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        Type jsonType = new TypeToken<ArrayList<RecallItem>>() { }.getType();
        ArrayList<RecallItem> recall = new Gson().fromJson(json, jsonType);
        // Gson returns null when the text holds no JSON value, such as empty input, so callers
        // always receive a list.
        return recall == null ? new ArrayList<>() : recall;
    }

    public static final String toJson2(ArrayList<RecallItem> list) {
        // A null list is stored as an empty string rather than null.
        if (list == null) {
            return "";
        }
        String json = new Gson().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "{\n            Gson().toJson(list)\n        }");
        return json;
    }
}
