/*
 * Holds shared constants: three map zoom levels carried as float values, account-action and
 * geofence-error markers, and string keys. The report-number and officer keys are private static
 * strings read through the instance getters on INSTANCE. Other constants, such as spanCount and
 * positionKey, are plain static fields.
 */
package app.pelritro;

public final class PelriTroKeys {

    /**
     * Each constant stores its zoom level, which getValue returns: MAX_ZOOM gives 17.0, MID_ZOOM
     * 14.0 and MIN_ZOOM 10.0.
     */
    public enum MapZoom {
        MAX_ZOOM(17.0f),
        MID_ZOOM(14.0f),
        MIN_ZOOM(10.0f);

        private final float value;

        MapZoom(float value){
            this.value = value;
        }
        public float getValue() {
            return value;
        }
    }

    public enum AccountAction {
        NONE,
        ADD_ACCOUNT,
        ADD_SELECT_ACCOUNT
    }

    public static final PelriTroKeys INSTANCE = new PelriTroKeys();

    public enum GeofenceError {
        DEVICE_CAPABILITY_NOT_SUPPORTED,
        NO_GEOFENCE_AVAILABLE
    }

    private static final String getAnnouncementIdKey = "ANNOUNCEMENT_ID";
    private static final String getLocationPermissionDeniedKey = "intent_location_permission_denied";

    private final static String pelriTroNumberKey = "police_report_number";
    private final static String officersNameKey = "officers_name";
    private final static String officersBadgeNumberKey = "officers_badge_number";
    private final static String officersContactNumberKey = "officers_contact_number";

    /**
     * Private, so INSTANCE stays the only instance and callers reach the key getters through it.
     */
    private PelriTroKeys() {
    }

    public final String getPelriTroNumberKey() {
        return pelriTroNumberKey;
    }


    public final String getOfficersNameKey() {
        return officersNameKey;
    }

    public final String getOfficersBadgeNumberKey() {
        return officersBadgeNumberKey;
    }

    public final String getOfficersContactNumberKey() {
        return officersContactNumberKey;
    }

    public static final int spanCount = 8;

    public static String positionKey = "position";



}
