/*
 * Gson-mapped model of a directions response: a status string, the geocoded waypoints, and the
 * routes, where each route holds legs and each leg holds steps. Legs and steps carry Distance and
 * Duration objects that pair display text with a numeric value, along with their start and end
 * coordinates. Routes and steps also carry an EncodedPolyline, whose decodePoints turns the path
 * into coordinates. The nested types are inner, non-static classes, so each instance is tied to an
 * enclosing TripDirectionModel and must be created through one when built in code. Nothing here
 * validates or copies lists, and any field absent from the JSON stays null, or 0 for the long
 * values.
 */
package com.android.consumerapp.trips.model;

import com.android.consumerapp.trips.helper.EncodedPolyline;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TripDirectionModel {

    public static final int $stable = 8;
    @Expose
    @SerializedName("geocoded_waypoints")
    private List<GeocodedWaypoint> geocodedWaypoints;
    @Expose
    @SerializedName("routes")
    private List<Route> routes;
    /**
     * Kept as the raw string from the response; nothing here interprets it, so callers decide
     * which values count as success.
     */
    @Expose
    @SerializedName("status")
    private String status;

    
    public final List<GeocodedWaypoint> getGeocodedWaypoints() {
        return this.geocodedWaypoints;
    }

    
    public final List<Route> getRoutes() {
        return this.routes;
    }

    
    public final String getStatus() {
        return this.status;
    }

    public final void setGeocodedWaypoints(List<GeocodedWaypoint> geocodedWaypoints) {
        this.geocodedWaypoints = geocodedWaypoints;
    }

    public final void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Pairs a display string with a length in meters, and is used by both Leg and Step.
     */
    public final class Distance {
        @Expose
        @SerializedName("text")
        private String humanReadable;
        /**
         * A primitive long, so a missing "value" key reads as 0 rather than null and cannot be
         * told apart from a real zero distance.
         */
        @Expose
        @SerializedName("value")
        private long inMeters;

        
        public final String getHumanReadable() {
            return this.humanReadable;
        }

        public final long getInMeters() {
            return this.inMeters;
        }

        public final void setHumanReadable(String humanReadable) {
            this.humanReadable = humanReadable;
        }

        public final void setInMeters(long inMeters) {
            this.inMeters = inMeters;
        }

        /**
         * Returns "" when the text is missing, so the result can go straight into a label without
         * a null check; the meters value plays no part here.
         */
        @Override 
        public String toString() {
            String humanReadable = this.humanReadable;
            return humanReadable == null ? "" : humanReadable;
        }
    }

    /**
     * Same shape as Distance, but the number is a length of time in seconds.
     */
    public final class Duration {
        @Expose
        @SerializedName("text")
        private String humanReadable;
        /**
         * A missing "value" key also gives 0 here, so a leg that has only text reports
         * getInSeconds() == 0.
         */
        @Expose
        @SerializedName("value")
        private long inSeconds;

        
        public final String getHumanReadable() {
            return this.humanReadable;
        }

        public final long getInSeconds() {
            return this.inSeconds;
        }

        public final void setHumanReadable(String humanReadable) {
            this.humanReadable = humanReadable;
        }

        public final void setInSeconds(long inSeconds) {
            this.inSeconds = inSeconds;
        }

        /**
         * Like Distance.toString, this returns the display text or "" and ignores the seconds.
         */
        @Override 
        public String toString() {
            String humanReadable = this.humanReadable;
            return humanReadable == null ? "" : humanReadable;
        }
    }

    /**
     * Geocoding result for one waypoint of the request; the types list keeps the order it had in
     * the JSON and is null when absent.
     */
    public final class GeocodedWaypoint {
        @Expose
        @SerializedName("geocoder_status")
        private String geocoderStatus;
        @Expose
        @SerializedName("place_id")
        private String placeId;
        @Expose
        @SerializedName("types")
        private List<String> types;

        
        public final String getGeocoderStatus() {
            return this.geocoderStatus;
        }

        
        public final String getPlaceId() {
            return this.placeId;
        }

        
        public final List<String> getTypes() {
            return this.types;
        }

        public final void setGeocoderStatus(String geocoderStatus) {
            this.geocoderStatus = geocoderStatus;
        }

        public final void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public final void setTypes(List<String> types) {
            this.types = types;
        }
    }

    /**
     * One leg of a route, with its start and end addresses and coordinates, its own distance and
     * duration, and its steps in the order they appear in the JSON.
     */
    public final class Leg {
        @Expose
        @SerializedName("distance")
        private Distance distance;
        @Expose
        @SerializedName("duration")
        private Duration duration;
        @Expose
        @SerializedName("end_address")
        private String endAddress;
        @Expose
        @SerializedName("end_location")
        private LatLng endLocation;
        @Expose
        @SerializedName("start_address")
        private String startAddress;
        @Expose
        @SerializedName("start_location")
        private LatLng startLocation;
        @Expose
        @SerializedName("steps")
        private List<Step> steps;
        /**
         * Declared as untyped lists, so Gson fills them with its default mapping for arbitrary
         * JSON (maps, lists, strings, doubles, booleans) rather than model objects.
         */
        @Expose
        @SerializedName("traffic_speed_entry")
        private List<? extends Object> trafficSpeedEntry;
        @Expose
        @SerializedName("via_waypoint")
        private List<? extends Object> viaWaypoint;

        
        public final Distance getDistance() {
            return this.distance;
        }

        
        public final Duration getDuration() {
            return this.duration;
        }

        
        public final String getEndAddress() {
            return this.endAddress;
        }

        
        public final LatLng getEndLocation() {
            return this.endLocation;
        }

        
        public final String getStartAddress() {
            return this.startAddress;
        }

        
        public final LatLng getStartLocation() {
            return this.startLocation;
        }

        
        public final List<Step> getSteps() {
            return this.steps;
        }


        /**
         * The cast only changes the static type; the same list object comes back, not a copy, and
         * it may be null.
         */
        public final List<Object> getTrafficSpeedEntry() {
            return (List<Object>) this.trafficSpeedEntry;
        }


        public final List<Object> getViaWaypoint() {
            return (List<Object>) this.viaWaypoint;
        }

        public final void setDistance(Distance distance) {
            this.distance = distance;
        }

        public final void setDuration(Duration duration) {
            this.duration = duration;
        }

        public final void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public final void setEndLocation(LatLng endLocation) {
            this.endLocation = endLocation;
        }

        public final void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public final void setStartLocation(LatLng startLocation) {
            this.startLocation = startLocation;
        }

        public final void setSteps(List<Step> steps) {
            this.steps = steps;
        }

        public final void setTrafficSpeedEntry(List<? extends Object> trafficSpeedEntry) {
            this.trafficSpeedEntry = trafficSpeedEntry;
        }

        public final void setViaWaypoint(List<? extends Object> viaWaypoint) {
            this.viaWaypoint = viaWaypoint;
        }
    }

    public final class Route {
        @Expose
        @SerializedName("bounds")
        private LatLngBounds bounds;
        @Expose
        @SerializedName("copyrights")
        private String copyrights;
        @Expose
        @SerializedName("legs")
        private List<Leg> legs;
        /**
         * Path of the whole route; decodePoints on it returns null when its "points" key was
         * absent.
         */
        @Expose
        @SerializedName("overview_polyline")
        private EncodedPolyline overviewPolyline;
        @Expose
        @SerializedName("summary")
        private String summary;
        /**
         * Untyped like the Leg lists, so the elements are whatever Gson's default mapping
         * produced.
         */
        @Expose
        @SerializedName("warnings")
        private List<? extends Object> warnings;
        @Expose
        @SerializedName("waypoint_order")
        private List<? extends Object> waypointOrder;

        
        public final LatLngBounds getBounds() {
            return this.bounds;
        }

        
        public final String getCopyrights() {
            return this.copyrights;
        }

        
        public final List<Leg> getLegs() {
            return this.legs;
        }

        
        public final EncodedPolyline getOverviewPolyline() {
            return this.overviewPolyline;
        }

        
        public final String getSummary() {
            return this.summary;
        }


        /**
         * Same unchecked cast as in Leg: the returned list is the stored one, and it may be null.
         */
        public final List<Object> getWarnings() {
            return (List<Object>) this.warnings;
        }


        public final List<Object> getWaypointOrder() {
            return (List<Object>) this.waypointOrder;
        }

        public final void setBounds(LatLngBounds bounds) {
            this.bounds = bounds;
        }

        public final void setCopyrights(String copyrights) {
            this.copyrights = copyrights;
        }

        public final void setLegs(List<Leg> legs) {
            this.legs = legs;
        }

        public final void setOverviewPolyline(EncodedPolyline overviewPolyline) {
            this.overviewPolyline = overviewPolyline;
        }

        public final void setSummary(String summary) {
            this.summary = summary;
        }

        public final void setWarnings(List<? extends Object> warnings) {
            this.warnings = warnings;
        }

        public final void setWaypointOrder(List<? extends Object> waypointOrder) {
            this.waypointOrder = waypointOrder;
        }
    }

    /**
     * One step within a leg, with its own distance, duration, coordinates, instruction text and
     * path.
     */
    public final class Step {
        @Expose
        @SerializedName("distance")
        private Distance distance;
        @Expose
        @SerializedName("duration")
        private Duration duration;
        @Expose
        @SerializedName("end_location")
        private LatLng endLocation;
        /**
         * Kept exactly as received from the "html_instructions" key; nothing here strips or
         * renders markup.
         */
        @Expose
        @SerializedName("html_instructions")
        private String htmlInstructions;
        @Expose
        @SerializedName("maneuver")
        private String maneuver;
        /**
         * A separate encoded path for just this step, decoded the same way as the route's overview
         * polyline.
         */
        @Expose
        @SerializedName("polyline")
        private EncodedPolyline polyline;
        @Expose
        @SerializedName("start_location")
        private LatLng startLocation;
        /**
         * Raw string from the "travel_mode" key, which is neither checked nor converted here.
         */
        @Expose
        @SerializedName("travel_mode")
        private String travelMode;

        
        public final Distance getDistance() {
            return this.distance;
        }

        
        public final Duration getDuration() {
            return this.duration;
        }

        
        public final LatLng getEndLocation() {
            return this.endLocation;
        }

        
        public final String getHtmlInstructions() {
            return this.htmlInstructions;
        }

        
        public final String getManeuver() {
            return this.maneuver;
        }

        
        public final EncodedPolyline getPolyline() {
            return this.polyline;
        }

        
        public final LatLng getStartLocation() {
            return this.startLocation;
        }

        
        public final String getTravelMode() {
            return this.travelMode;
        }

        public final void setDistance(Distance distance) {
            this.distance = distance;
        }

        public final void setDuration(Duration duration) {
            this.duration = duration;
        }

        public final void setEndLocation(LatLng endLocation) {
            this.endLocation = endLocation;
        }

        public final void setHtmlInstructions(String htmlInstructions) {
            this.htmlInstructions = htmlInstructions;
        }

        public final void setManeuver(String maneuver) {
            this.maneuver = maneuver;
        }

        public final void setPolyline(EncodedPolyline polyline) {
            this.polyline = polyline;
        }

        public final void setStartLocation(LatLng startLocation) {
            this.startLocation = startLocation;
        }

        public final void setTravelMode(String travelMode) {
            this.travelMode = travelMode;
        }
    }
}
