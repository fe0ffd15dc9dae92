// Stand-in for com.google.android.libraries.places.widget.model.AutocompleteActivityMode (Places
// SDK 3.x, not served here): only the value this app uses.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    /**
     * OVERLAY is absent here.
     */
    FULLSCREEN
}
