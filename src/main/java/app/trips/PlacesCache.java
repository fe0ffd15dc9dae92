/*
 * Groups trip events into places per city and turns a shared static PlacesData into labelled city
 * rows. addEventPlace takes a city's place list from the PlacesData it is given. It either starts
 * that list with a first place or merges the event into it: a matching place gains the event's
 * date as a visit unless that date is already recorded, and otherwise a new place is appended.
 * getCityPlaces reads the static placesData, set through setPlacesData or the companion, and
 * formats a stop count for each city.
 */
package app.trips;

import android.content.Context;
import android.util.Log;

import com.android.consumerapp.core.model.Address;
import com.android.consumerapp.core.model.Location;
import com.android.consumerapp.trips.model.CityPlaces;
import com.android.consumerapp.trips.model.Event;
import com.android.consumerapp.trips.model.places.Place;
import com.android.consumerapp.trips.model.places.PlaceVisits;
import com.android.consumerapp.trips.model.places.PlacesData;
import com.spireon.kahu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import kotlin.text.StringsKt;

import app.util.IntentUtils;

public final class PlacesCache {

    public static final class PlacesCacheCompanion {
        private PlacesCacheCompanion() {
        }

        public final PlacesData getPlacesData() {
            return PlacesCache.getPlacesData();
        }

        public final void setPlacesData(PlacesData placesData) {
            PlacesCache.setPlacesData(placesData);
        }
    }

    private Place createPlace(Location location, ArrayList<PlaceVisits> visits) {
        // Commas in the formatted address become spaces; when the formatter yields "--", the label
        // falls back to the coordinates joined by a comma, e.g. 33.1,-96.2.
        String label = StringsKt.replace(IntentUtils.INSTANCE.formatAddress(location), ",", " ", false);
        if (label.contentEquals("--")) {
            label = location.getLat() + "," + location.getLng();
        }

        return new Place(location, "", visits, label, label, false);
    }

    private void addFirstVisit(ArrayList<Place> places, Event event) {
        ArrayList<PlaceVisits> visitList = new ArrayList<>();
        String eventDate = event.getDate();
        if (eventDate == null) {
            // A missing event date becomes an empty string so the visit can still be recorded.
            eventDate = "";
        }

        visitList.add(new PlaceVisits(eventDate));
        places.add(createPlace(event.getLocation(), visitList));
    }

    private ArrayList<Place> getPlacesForCity(String city, PlacesData placesData) {
        // When the city has no list, a fresh empty list is returned and placesData is not updated
        // here, so the caller must keep the returned list.
        ArrayList<Place> places = placesData.getPlacesByCity(city);
        return places == null ? new ArrayList<>() : places;
    }

    private void addVisitToPlace(ArrayList<Place> places, Event event) {
        ArrayList<PlaceVisits> visitList = new ArrayList<>();
        String eventDate = event.getDate();
        if (eventDate == null) {
            eventDate = "";
        }

        PlaceVisits placeVisit = new PlaceVisits(eventDate);
        visitList.add(placeVisit);
        Place placeItem = createPlace(event.getLocation(), visitList);
        // Matching relies on Place.equals. The candidate is built from the event's location and
        // label, so an equal existing place receives the visit instead of a duplicate entry being
        // added.
        if (places.contains(placeItem)) {
            Place existingPlace = places.get(places.indexOf(placeItem));
            Place place = existingPlace;
            ArrayList<PlaceVisits> existingVisits = place.getVisits();
            boolean isNewVisit;
            if (existingVisits != null) {
                // Visits are compared through PlaceVisits.equals, so a date already recorded for
                // this place is not added twice; a place with a null visit list is left unchanged.
                if (!existingVisits.contains(placeVisit)) {
                    isNewVisit = true;
                } else {
                    isNewVisit = false;
                }
            } else {
                isNewVisit = false;
            }

            if (isNewVisit) {
                ArrayList placeList = place.getVisits();
                if (placeList != null) {
                    eventDate = event.getDate();
                    if (eventDate == null) {
                        eventDate = "";
                    }

                    // Appends a new PlaceVisits rather than placeVisit, reading the date again
                    // with the same empty-string default.
                    placeList.add(new PlaceVisits(eventDate));
                }
            }
        } else {
            // No equal place exists yet, so the new place, already holding its first visit, is
            // appended.
            places.add(placeItem);
        }

    }

    public final ArrayList<CityPlaces> getCityPlaces(Context context) {
        ArrayList cityPlacesList = new ArrayList();

        if (placesData != null) {
            HashMap<String, ArrayList<Place>> placeMap = placesData.getPlacesByCities();
            if (placeMap != null) {
                Set<String> keySet = placeMap.keySet();

                if (keySet != null) {
                    ArrayList<String> cityList = new ArrayList<>(keySet);

                    // Cities are sorted in natural String order, so rows come out alphabetically
                    // and case-sensitively.
                    java.util.Collections.sort(cityList);
                    for (String placeName : cityList) {
                        ArrayList<Place> currentPlaceList = null;
                        // The list is looked up again from the static field; a missing entry
                        // counts as zero places.
                        if (placesData != null) {
                            HashMap<String, ArrayList<Place>> cityMap = placesData.getPlacesByCities();
                            if (cityMap != null) {
                                currentPlaceList = cityMap.get(placeName);
                            }
                        }

                        if (currentPlaceList == null) {
                            currentPlaceList = new ArrayList<>();
                        }

                        ArrayList<Place> list = currentPlaceList;
                        String stops;
                        // Example: three places give "3 " plus the plural stops string, one place
                        // gives "1 " plus the singular, and an empty list gives "0 " with the
                        // singular form.
                        if (list.size() > 1) {
                            int size = list.size();
                            String stop = context.getString(R.string.stops);
                            stops = size + " " + stop;
                        } else if (list.size() == 1) {
                            int size = list.size();
                            String stop = context.getString(R.string.stop);
                            stops = size + " " + stop;
                        } else {
                            String stop = context.getString(R.string.stop);
                            stops = "0 " + stop;
                        }

                        cityPlacesList.add(new CityPlaces(placeName, stops));
                    }
                }
            }
        }

        return cityPlacesList;
    }

    // "City, State" when both are present, otherwise whichever one is set, or null
    public final String formatAddress(Address address) {
        CharSequence city = address.getCity();
        String label = null;
        if (city != null && city.length() != 0) {
            CharSequence stateOrProvince = address.getStateOrProvince();
            if (stateOrProvince != null && stateOrProvince.length() != 0) {
                StringBuilder builder = new StringBuilder();
                String cityName = address.getCity();
                // Both parts are trimmed here, so " Austin " and "TX " become "Austin, TX"; the
                // single-value returns below are not trimmed.
                StringBuilder cityPart = builder.append(cityName != null ? StringsKt.trim(cityName).toString() : null).append(", ");
                String stateName = address.getStateOrProvince();
                if (stateName != null) {
                    label = StringsKt.trim(stateName).toString();
                }
                return cityPart.append(label).toString();
            }
        }

        // Only one part is present: the city wins over the state, and null is returned when both
        // are null or empty.
        CharSequence cityValue = address.getCity();
        if (cityValue != null && cityValue.length() != 0) {
            label = address.getCity();
        } else {
            CharSequence stateOrProvince = address.getStateOrProvince();
            if (stateOrProvince != null && stateOrProvince.length() != 0) {
                label = address.getStateOrProvince();
            }
        }

        return label;
    }

    public final ArrayList<Place> addEventPlace(String cityName, PlacesData placesData, Event event) {
        ArrayList<Place> places = this.getPlacesForCity(cityName, placesData);

        // A non-empty list goes through matching so existing places gain visits; an empty list
        // just gets the first place.
        if (places.size() > 0) {
            if (StringsKt.equals("release", "debug", true)) {
                Log.d("javaClass", "Existing Place");
            }
            this.addVisitToPlace(places, event);
        } else {
            if (StringsKt.equals("release", "debug", true)) {
                Log.d("javaClass", "New Place");
            }
            this.addFirstVisit(places, event);
        }

        // Returns the same list that was modified, whether it came from placesData or was newly
        // created.
        return places;
    }

    public static final PlacesData getPlacesData() {
        return placesData;
    }

    public static final void setPlacesData(PlacesData data) {
        placesData = data;
    }

    public static final PlacesCache.PlacesCacheCompanion Companion = new PlacesCache.PlacesCacheCompanion();

    private static PlacesData placesData;
}
