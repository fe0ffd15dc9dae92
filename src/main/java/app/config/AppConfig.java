/*
 * Keeps the app's runtime settings as private static fields with literal defaults, reached through
 * the single INSTANCE and its getter and setter pairs. Because the fields are static, every caller
 * reads and writes the same process-wide values, and a setter's change is what all later reads
 * return. Most settings have a setter. pollIntervalMillis, cacheTtlMinutes and smsEnabled have
 * only getters, and MAX_CONCURRENT_JOBS is a public constant. Numeric and boolean setters store
 * any value they get with no range check, so a zero or negative limit reaches callers unchanged.
 */
package app.config;

import kotlin.jvm.internal.Intrinsics;

// Process-wide settings holding their default values; setters replace them at runtime.
public final class AppConfig {
    /**
     * Being private, the constructor keeps INSTANCE the only object. That object holds no state of
     * its own, since every setting lives in a static field.
     */
    private AppConfig() {}

    /**
     * INSTANCE is built during class initialization, before the static fields below receive their
     * defaults, because static initializers run in textual order. The empty constructor reads none
     * of them, but a constructor that did would see 0, false or null instead of the literals.
     */
    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * Starts false, as do premiumActive and renewalPending, so anything gated on them stays off
     * until a setter turns it on.
     */
    private static boolean debugBuild = false;
    private static String accountDeactivationUrl = "https://renewals.carfinder.example/accountdeactivation";
    /**
     * The rates and charges are doubles, so 12.20 is held as the nearest binary fraction.
     * Arithmetic on them can leave tiny remainders, as 0.1 + 0.2 gives 0.30000000000000004.
     */
    private static double premiumRate = 12.20;
    private static boolean telemetryEnabled = true;
    private static float zoomLevel = 15.0f;
    /**
     * monthlyRate and yearlyRate start at the same 11.90 but are separate fields, and setting one
     * leaves the other unchanged.
     */
    private static double monthlyRate = 11.90;
    private static double yearlyRate = 11.90;
    private static double minimumCharge = 1.00;
    private static double taxRate = 0.10;
    private static double surcharge = 5.00;
    private static double discountRate = 0.50;
    private static int maxPinAttempts = 5;
    private static boolean notificationsEnabled = true;
    private static boolean premiumActive = false;
    private static boolean renewalPending = false;
    private static boolean billingEnabled = true;
    /**
     * The unit is milliseconds, while staleSeconds below is in seconds: 10000 ms is 10 s.
     */
    private static long pollIntervalMillis = 10000L;
    /**
     * 900 s is 15 minutes, or 90 of the 10 s poll intervals. To compare it with pollIntervalMillis
     * it must first become 900000 ms.
     */
    private static long staleSeconds = 900L;
    private static int pageSize = 10;
    private static boolean autoRenew = true;
    private static int retryLimit = 10;
    /**
     * A literal default rather than a value read from the build, and it changes only through
     * setAppVersion.
     */
    private static String appVersion = "6.12.0";
    private static String storeUrl = "https://play.google.com/store/apps/details?id=com.spireon.kahu";
    private static int maxVehicles = 3;
    private static int maxHistoryItems = 50;
    private static int maxDevices = 3;
    private static int maxAttempts = 3;
    private static String identityUrl = "https://identity.telematics.example";
    private static int trialDays = 7;
    /**
     * A day count held as int, like trialDays, maintenanceRefreshDays and recallCachingDays.
     * Converting it to milliseconds needs long math: 30 * 86400000 in int wraps past 2147483647 to
     * -1702967296, while 30 * 86400000L gives 2592000000.
     */
    private static int renewalDays = 30;
    /**
     * One comma-separated string of six entries with no spaces. The users entry keeps its trailing
     * slash, so split(",") yields "users/" and an exact match against "users" fails.
     */
    private static String enabledServiceList = "identity,users/,invitations,asset,correspondences,recallmasters";
    private static String yearlyProductId = "com.spireon.lojack.renewal.oneyear";
    /**
     * Bare digits with no separators or country prefix, so any display formatting is left to the
     * reader.
     */
    private static String supportPhone = "5550100100";
    private static int maintenanceRefreshDays = 30;
    private static boolean geofenceEnabled = true;
    /**
     * A long even though the default 100 fits an int, so a caller storing it in an int needs an
     * explicit cast.
     */
    private static long batchSize = 100L;
    /**
     * A compile-time constant with no accessor. javac copies 8 into each class that reads it, so a
     * new value here reaches those classes only after they are recompiled too.
     */
    public static final int MAX_CONCURRENT_JOBS = 8;
    private static String supportEmail = "support@telematics.example";
    private static String locateErrorMessage = "Unable to locate the car";
    /**
     * Already carries a versioned path after the host, so any path appended to it lands beneath
     * that segment.
     */
    private static String servicesUrl = "https://services.telematics.example/v0/rest";
    private static String invitationExpiredMessage = "Invitation is expired. Please use a valid PIN";
    private static int maxSyncRetries = 3;
    private static String lowBatteryTitle = "Low car battery";
    private static String geofenceErrorMessage = "Something went wrong. Please refresh the geofence list";
    /**
     * The unit is days, as the remote setting recall_caching_days gives them.
     */
    private static int recallCachingDays = 30;
    private static boolean entryAlertEnabled = true;
    /**
     * The unit is milliseconds, unlike locationTimeoutSeconds below. 3000 ms is 3 s and 120 s is
     * 120000 ms, so the two need a unit conversion before any comparison.
     */
    private static long requestTimeoutMillis = 3000L;
    private static double minimumSpeedFactor = 0.50;
    private static String geofenceEnterTitle = "Car entered geofence location";
    private static String automotiveUrl = "https://automotive.telematics.example";
    /**
     * lockoutAttempts, maxPinAttempts and maxInvitationAttempts all start at 5 but are independent
     * fields, and changing one leaves the others at 5.
     */
    private static int lockoutAttempts = 5;
    private static String privacyPolicyUrl = "http://www.telematics.example/privacy-policy/";
    private static boolean locationSharing = true;
    private static String speedAlertTitle = "Speed alert";
    private static String locationUpdatedTitle = "Car location updated";
    /**
     * A dotted key, not display text like the title and message strings around it.
     */
    private static String bannerAlertKey = "appAlert.showBanner";
    /**
     * Takes one %s: String.format(getGeofenceEnterMessage(), "Home") gives "Your car has entered
     * Home". A replacement with more specifiers than arguments makes String.format throw
     * MissingFormatArgumentException.
     */
    private static String geofenceEnterMessage = "Your car has entered %s";
    /**
     * Starts empty rather than null, like pendingAccountId. Since the setters reject null,
     * clearing either one means storing an empty string.
     */
    private static String pendingInviteCode = "";
    private static String engagementUrl = "https://engagementservices.telematics.example";
    /**
     * Two %s are filled in argument order: String.format(fmt, "A", "B") gives "Your car was last
     * located at A as of B", so swapping the arguments swaps them in the text.
     */
    private static String lastLocatedMessageFormat = "Your car was last located at %s as of %s";
    private static String speedAlertMessage = "You're driving over the max speed limit you've set.";
    private static int geofenceRadiusMeters = 120;
    private static String enterpriseUrl = "https://enterprise.telematics.example";
    private static String precisionApiUrl = "https://amer.spectrum.precisely.com/rest";
    private static String geofenceLeaveTitle = "Car left geofence location";
    private static int geofenceCheckSeconds = 60;
    private static boolean pushEnabled = true;
    private static String pendingAccountId = "";
    /**
     * purchaseUrl, mapsApiUrl, recallApiUrl and privacyPolicyUrl end in a slash, and the other
     * base URLs here don't. Appending "/x" to one of the first four gives a double slash, and
     * appending "x" to one of the others joins it onto the last segment.
     */
    private static String purchaseUrl = "https://purchase-service.telematics.example/";
    private static String mapsApiUrl = "https://maps.googleapis.com/maps/api/";
    private static int maxInvitationAttempts = 5;
    private static double maxSpeedThreshold = 10.0;
    /**
     * One %s, the same shape as geofenceEnterMessage, so both take a single argument.
     */
    private static String geofenceLeaveMessage = "Your car has left %s";
    private static int locationTimeoutSeconds = 120;
    private static String consumerServicesUrl = "https://consumer-services.telematics.example";
    private static String recallApiUrl = "https://api.recallmasters.com/api/v2/";
    /**
     * Whole miles per hour as an int: 75 mph is about 120.7 km/h (75 × 1.609344).
     */
    private static int maxSpeedMph = 75;
    /**
     * The speed, battery, entry and exit alert switches all start true and are set independently.
     * Nothing in this class ties them to notificationsEnabled or pushEnabled.
     */
    private static boolean speedAlertEnabled = true;
    private static boolean batteryAlertEnabled = true;
    private static boolean exitAlertEnabled = true;
    /**
     * The unit is minutes: 60 is 3600 s or 3600000 ms, one hour, against recallCachingDays' 30
     * days.
     */
    private static int cacheTtlMinutes = 60;
    private static String trialProductId = "com.spireon.kahustg.1yr";
    private static String maintenanceUrl = "https://maintenance.telematics.example";
    /**
     * The unit is minutes: 5 minutes is 300 s. That is five times geofenceCheckSeconds (60 s).
     */
    private static int locationIntervalMinutes = 5;
    private static boolean standaloneMode = true;
    private static boolean smsEnabled = true;
    /**
     * Remote config's dark_theme_mode_enabled: whether the account tab offers the theme choice.
     */
    private static boolean darkThemeModeEnabled = true;
    private static String lowBatteryMessage = "Your car's battery is running low. Start your car periodically to keep it recharged.";
    private static String insuranceUrl = "https://insuranceservice.telematics.example";

    /**
     * Each accessor reads or writes the shared static field directly, without volatile or a lock.
     * Java's memory model therefore only guarantees that another thread sees a new value when some
     * other synchronization orders the write before its read.
     */
    public final boolean isDebugBuild() { return debugBuild; }
    public final void setDebugBuild(boolean v) { debugBuild = v; }

    public final String getAccountDeactivationUrl() { return accountDeactivationUrl; }
    /**
     * Every String setter passes its value through Intrinsics.checkNotNullParameter before
     * assigning. Primitive setters assign with no check.
     */
    public final void setAccountDeactivationUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); accountDeactivationUrl = v; }

    public final double getPremiumRate() { return premiumRate; }
    public final void setPremiumRate(double v) { premiumRate = v; }

    public final boolean isTelemetryEnabled() { return telemetryEnabled; }
    public final void setTelemetryEnabled(boolean v) { telemetryEnabled = v; }

    public final float getZoomLevel() { return zoomLevel; }
    /**
     * zoomLevel is the only float setting, so a double argument needs an explicit cast such as
     * (float) 16.5.
     */
    public final void setZoomLevel(float v) { zoomLevel = v; }

    public final double getMonthlyRate() { return monthlyRate; }
    public final void setMonthlyRate(double v) { monthlyRate = v; }

    public final double getYearlyRate() { return yearlyRate; }
    public final void setYearlyRate(double v) { yearlyRate = v; }

    public final double getMinimumCharge() { return minimumCharge; }
    public final void setMinimumCharge(double v) { minimumCharge = v; }

    public final double getTaxRate() { return taxRate; }
    public final void setTaxRate(double v) { taxRate = v; }

    public final double getSurcharge() { return surcharge; }
    public final void setSurcharge(double v) { surcharge = v; }

    public final double getDiscountRate() { return discountRate; }
    public final void setDiscountRate(double v) { discountRate = v; }

    /**
     * This pair is static, as is the maxAttempts pair, so it is called as
     * AppConfig.getMaxPinAttempts() rather than through INSTANCE. Both forms reach the same static
     * field.
     */
    public static final int getMaxPinAttempts() { return maxPinAttempts; }
    public static final void setMaxPinAttempts(int v) { maxPinAttempts = v; }

    public final boolean isNotificationsEnabled() { return notificationsEnabled; }
    public final void setNotificationsEnabled(boolean v) { notificationsEnabled = v; }

    public final boolean isPremiumActive() { return premiumActive; }
    public final void setPremiumActive(boolean v) { premiumActive = v; }

    public final boolean isRenewalPending() { return renewalPending; }
    public final void setRenewalPending(boolean v) { renewalPending = v; }

    public final boolean isBillingEnabled() { return billingEnabled; }
    public final void setBillingEnabled(boolean v) { billingEnabled = v; }

    public final long getPollIntervalMillis() { return pollIntervalMillis; }

    public final long getStaleSeconds() { return staleSeconds; }
    /**
     * Takes seconds: 15 minutes is 900, and a millisecond figure like 900000 would mean over 10
     * days.
     */
    public final void setStaleSeconds(long v) { staleSeconds = v; }

    public final int getPageSize() { return pageSize; }
    public final void setPageSize(int v) { pageSize = v; }

    public final boolean isAutoRenew() { return autoRenew; }
    public final void setAutoRenew(boolean v) { autoRenew = v; }

    public final int getRetryLimit() { return retryLimit; }
    public final void setRetryLimit(int v) { retryLimit = v; }

    public final String getAppVersion() { return appVersion; }
    public final void setAppVersion(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); appVersion = v; }

    public final String getStoreUrl() { return storeUrl; }
    public final void setStoreUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); storeUrl = v; }

    public final int getMaxVehicles() { return maxVehicles; }
    public final void setMaxVehicles(int v) { maxVehicles = v; }

    public final int getMaxHistoryItems() { return maxHistoryItems; }
    public final void setMaxHistoryItems(int v) { maxHistoryItems = v; }

    /**
     * Remote config sets maxDevices from max_geofence_count. maxVehicles shares the default 3 but
     * can be changed separately.
     */
    public final int getMaxDevices() { return maxDevices; }
    public final void setMaxDevices(int v) { maxDevices = v; }

    public static final int getMaxAttempts() { return maxAttempts; }
    public static final void setMaxAttempts(int v) { maxAttempts = v; }

    public final String getIdentityUrl() { return identityUrl; }
    public final void setIdentityUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); identityUrl = v; }

    public final int getTrialDays() { return trialDays; }
    /**
     * Zero or negative is stored as given, and nothing here keeps trialDays above zero or below
     * renewalDays.
     */
    public final void setTrialDays(int v) { trialDays = v; }

    public final int getRenewalDays() { return renewalDays; }
    public final void setRenewalDays(int v) { renewalDays = v; }

    public final String getEnabledServiceList() { return enabledServiceList; }
    public final void setEnabledServiceList(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); enabledServiceList = v; }

    public final String getYearlyProductId() { return yearlyProductId; }
    public final void setYearlyProductId(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); yearlyProductId = v; }

    public final String getSupportPhone() { return supportPhone; }
    public final void setSupportPhone(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); supportPhone = v; }

    public final int getMaintenanceRefreshDays() { return maintenanceRefreshDays; }
    public final void setMaintenanceRefreshDays(int v) { maintenanceRefreshDays = v; }

    public final boolean isGeofenceEnabled() { return geofenceEnabled; }
    public final void setGeofenceEnabled(boolean v) { geofenceEnabled = v; }

    public final long getBatchSize() { return batchSize; }
    public final void setBatchSize(long v) { batchSize = v; }

    public final String getSupportEmail() { return supportEmail; }
    public final void setSupportEmail(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); supportEmail = v; }

    public final String getLocateErrorMessage() { return locateErrorMessage; }
    public final void setLocateErrorMessage(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); locateErrorMessage = v; }

    public final String getServicesUrl() { return servicesUrl; }
    /**
     * Strings are immutable, so a caller that already read and kept the old URL keeps using it.
     * Only reads after this call see the new one.
     */
    public final void setServicesUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); servicesUrl = v; }

    public final String getInvitationExpiredMessage() { return invitationExpiredMessage; }
    public final void setInvitationExpiredMessage(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); invitationExpiredMessage = v; }

    public final int getMaxSyncRetries() { return maxSyncRetries; }
    public final void setMaxSyncRetries(int v) { maxSyncRetries = v; }

    public final String getLowBatteryTitle() { return lowBatteryTitle; }
    public final void setLowBatteryTitle(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); lowBatteryTitle = v; }

    public final String getGeofenceErrorMessage() { return geofenceErrorMessage; }
    public final void setGeofenceErrorMessage(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); geofenceErrorMessage = v; }

    public final int getRecallCachingDays() { return recallCachingDays; }
    public final void setRecallCachingDays(int v) { recallCachingDays = v; }

    public final boolean isEntryAlertEnabled() { return entryAlertEnabled; }
    public final void setEntryAlertEnabled(boolean v) { entryAlertEnabled = v; }

    public final long getRequestTimeoutMillis() { return requestTimeoutMillis; }
    /**
     * Takes milliseconds: passing 3 to mean 3 s sets a 3 ms timeout.
     */
    public final void setRequestTimeoutMillis(long v) { requestTimeoutMillis = v; }

    public final double getMinimumSpeedFactor() { return minimumSpeedFactor; }
    public final void setMinimumSpeedFactor(double v) { minimumSpeedFactor = v; }

    public final String getGeofenceEnterTitle() { return geofenceEnterTitle; }
    public final void setGeofenceEnterTitle(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); geofenceEnterTitle = v; }

    public final String getAutomotiveUrl() { return automotiveUrl; }
    public final void setAutomotiveUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); automotiveUrl = v; }

    public final int getLockoutAttempts() { return lockoutAttempts; }
    public final void setLockoutAttempts(int v) { lockoutAttempts = v; }

    public final boolean isLocationSharing() { return locationSharing; }
    public final void setLocationSharing(boolean v) { locationSharing = v; }

    public final String getSpeedAlertTitle() { return speedAlertTitle; }
    public final void setSpeedAlertTitle(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); speedAlertTitle = v; }

    public final String getPrivacyPolicyUrl() { return privacyPolicyUrl; }
    public final void setPrivacyPolicyUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); privacyPolicyUrl = v; }

    public final String getLocationUpdatedTitle() { return locationUpdatedTitle; }
    public final void setLocationUpdatedTitle(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); locationUpdatedTitle = v; }

    public final String getBannerAlertKey() { return bannerAlertKey; }
    public final void setBannerAlertKey(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); bannerAlertKey = v; }

    public final String getGeofenceEnterMessage() { return geofenceEnterMessage; }
    public final void setGeofenceEnterMessage(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); geofenceEnterMessage = v; }

    public final String getPendingInviteCode() { return pendingInviteCode; }
    public final void setPendingInviteCode(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); pendingInviteCode = v; }

    public final String getEngagementUrl() { return engagementUrl; }
    public final void setEngagementUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); engagementUrl = v; }

    public final String getLastLocatedMessageFormat() { return lastLocatedMessageFormat; }
    public final void setLastLocatedMessageFormat(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); lastLocatedMessageFormat = v; }

    public final String getSpeedAlertMessage() { return speedAlertMessage; }
    public final void setSpeedAlertMessage(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); speedAlertMessage = v; }

    public final int getGeofenceRadiusMeters() { return geofenceRadiusMeters; }
    /**
     * Takes meters, so a radius known in feet must be converted first: 400 ft is about 122 m (400
     * × 0.3048 = 121.92).
     */
    public final void setGeofenceRadiusMeters(int v) { geofenceRadiusMeters = v; }

    public final String getEnterpriseUrl() { return enterpriseUrl; }
    public final void setEnterpriseUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); enterpriseUrl = v; }

    public final String getPrecisionApiUrl() { return precisionApiUrl; }
    public final void setPrecisionApiUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); precisionApiUrl = v; }

    public final String getGeofenceLeaveTitle() { return geofenceLeaveTitle; }
    public final void setGeofenceLeaveTitle(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); geofenceLeaveTitle = v; }

    public final int getGeofenceCheckSeconds() { return geofenceCheckSeconds; }
    public final void setGeofenceCheckSeconds(int v) { geofenceCheckSeconds = v; }

    public final boolean isPushEnabled() { return pushEnabled; }
    public final void setPushEnabled(boolean v) { pushEnabled = v; }

    public final String getPendingAccountId() { return pendingAccountId; }
    public final void setPendingAccountId(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); pendingAccountId = v; }

    /**
     * Remote config never sets purchaseUrl; only a test or the start command pointing the app at
     * a local backend calls the setter.
     */
    public final String getPurchaseUrl() { return purchaseUrl; }
    public final void setPurchaseUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); purchaseUrl = v; }

    /**
     * The maps web services (directions, geocoding), set like purchaseUrl only by a test or the
     * start command pointing the app at a local backend.
     */
    public final String getMapsApiUrl() { return mapsApiUrl; }
    public final void setMapsApiUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); mapsApiUrl = v; }

    public final int getMaxInvitationAttempts() { return maxInvitationAttempts; }
    public final void setMaxInvitationAttempts(int v) { maxInvitationAttempts = v; }

    public final double getMaxSpeedThreshold() { return maxSpeedThreshold; }
    public final void setMaxSpeedThreshold(double v) { maxSpeedThreshold = v; }

    public final String getGeofenceLeaveMessage() { return geofenceLeaveMessage; }
    public final void setGeofenceLeaveMessage(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); geofenceLeaveMessage = v; }

    public final int getLocationTimeoutSeconds() { return locationTimeoutSeconds; }
    /**
     * Takes seconds: passing 120000, meaning 2 minutes in milliseconds, would set over 33 hours
     * (120000 / 3600 ≈ 33.3).
     */
    public final void setLocationTimeoutSeconds(int v) { locationTimeoutSeconds = v; }

    public final String getConsumerServicesUrl() { return consumerServicesUrl; }
    public final void setConsumerServicesUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); consumerServicesUrl = v; }

    public final String getRecallApiUrl() { return recallApiUrl; }
    public final void setRecallApiUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); recallApiUrl = v; }

    public final int getMaxSpeedMph() { return maxSpeedMph; }
    public final void setMaxSpeedMph(int v) { maxSpeedMph = v; }

    public final boolean isSpeedAlertEnabled() { return speedAlertEnabled; }
    public final void setSpeedAlertEnabled(boolean v) { speedAlertEnabled = v; }

    public final boolean isBatteryAlertEnabled() { return batteryAlertEnabled; }
    public final void setBatteryAlertEnabled(boolean v) { batteryAlertEnabled = v; }

    public final boolean isExitAlertEnabled() { return exitAlertEnabled; }
    public final void setExitAlertEnabled(boolean v) { exitAlertEnabled = v; }

    public final int getCacheTtlMinutes() { return cacheTtlMinutes; }

    public final String getTrialProductId() { return trialProductId; }
    public final void setTrialProductId(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); trialProductId = v; }

    public final String getMaintenanceUrl() { return maintenanceUrl; }
    public final void setMaintenanceUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); maintenanceUrl = v; }

    public final int getLocationIntervalMinutes() { return locationIntervalMinutes; }
    /**
     * Takes minutes: passing 300 to mean 300 s sets 300 minutes, which is 5 hours.
     */
    public final void setLocationIntervalMinutes(int v) { locationIntervalMinutes = v; }

    public final boolean isStandaloneMode() { return standaloneMode; }
    public final void setStandaloneMode(boolean v) { standaloneMode = v; }

    public final boolean isSmsEnabled() { return smsEnabled; }

    public final boolean isDarkThemeModeEnabled() { return darkThemeModeEnabled; }
    public final void setDarkThemeModeEnabled(boolean v) { darkThemeModeEnabled = v; }

    public final String getLowBatteryMessage() { return lowBatteryMessage; }
    /**
     * Any non-null text is stored as given, with no trimming or length check.
     */
    public final void setLowBatteryMessage(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); lowBatteryMessage = v; }

    public final String getInsuranceUrl() { return insuranceUrl; }
    /**
     * A null throws inside Intrinsics.checkNotNullParameter before the assignment, so the previous
     * URL stays in place.
     */
    public final void setInsuranceUrl(String v) { Intrinsics.checkNotNullParameter(v, "<set-?>"); insuranceUrl = v; }
}
