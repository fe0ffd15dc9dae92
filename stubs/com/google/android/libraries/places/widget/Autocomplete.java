// Stand-in for com.google.android.libraries.places.widget.Autocomplete (Places SDK 3.x, not served
// here): only the members this app calls. The builder makes an Intent for the stand-in
// AutocompleteActivity carrying the mode and the requested fields; the result readers take the
// Place or Status from the result Intent's extras, under this stand-in's own extra names.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    /** Extra of a result Intent holding the chosen {@link Place}. */
    public static final String EXTRA_PLACE = "places.stand_in.place";
    /** Extra of a result Intent holding the error {@link Status}. */
    public static final String EXTRA_STATUS = "places.stand_in.status";
    static final String EXTRA_MODE = "places.stand_in.mode";
    static final String EXTRA_FIELDS = "places.stand_in.fields";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_STATUS);
    }

    /**
     * This builder takes no further options, unlike the real one, which also accepts country,
     * bounds and type filters.
     */
    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            intent.putExtra(EXTRA_MODE, mode.name());
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            intent.putStringArrayListExtra(EXTRA_FIELDS, names);
            return intent;
        }
    }
}
