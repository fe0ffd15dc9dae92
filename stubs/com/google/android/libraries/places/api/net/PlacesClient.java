// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Places SDK 3.x, not
// served here): the type Places.createClient returns; the app calls none of its members.
package com.google.android.libraries.places.api.net;

/**
 * This interface has no methods, unlike the real client.
 */
public interface PlacesClient {
}
