// Stand-in for com.google.android.libraries.places.widget.AutocompleteActivity (Places SDK 3.x,
// not served here): only the member this app reads, RESULT_ERROR. There is no place search service
// here, so the screen closes at once as cancelled, as when a user backs out of the search.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
