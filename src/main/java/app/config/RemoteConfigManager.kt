/*
 * Fetches settings from Firebase Remote Config, copies the activated values into the shared
 * AppConfig.INSTANCE object, and subscribes or unsubscribes Firebase Cloud Messaging topics for
 * each asset. The first fetchConfig call creates the Remote Config instance and seeds it with
 * defaults taken from AppConfig's current fields, then every call starts a fetch. When a fetch
 * succeeds, the values are activated, applyConfigValues writes them back into AppConfig, and the
 * registered listener receives true. When a fetch fails, the listener receives false and the
 * exception is logged to analytics. The companion object holds the feature-discovery key strings
 * used by both the defaults map and the apply step, and builds five topic names of the form
 * prefix_assetId for each asset.
 */
package app.config

import android.content.Context
import com.spireon.kahu.BuildConfig
import com.android.consumerapp.ConsumerApplication
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import app.analytics.AnalyticsManager

/**
 * One instance owns a single Remote Config handle and a single listener, so fetch results go only
 * to the listener set on that instance.
 */
class RemoteConfigManager {

    /**
     * Assigned only in initRemoteConfig, which fetchConfig calls when this field is still unset.
     * applyConfigValues and the task callbacks run only after a fetch has started, so they always
     * see it set. Reading it from outside before the first fetchConfig throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig
    private val logTag = RemoteConfigManager::class.java.simpleName

    companion object {
        private val TAG = RemoteConfigManager::class.java.simpleName

        // Feature discovery related parameters
        private var lastLocationFeatureKey               = "feature_discovery_enabled_last_location"
        /**
         * Each of these key strings is used in two places: as a key in buildDefaults and as a
         * lookup key in applyConfigValues, so both sides always use the same spelling.
         * activityDatepickerFeatureKey is seeded as a default but is never read back in
         * applyConfigValues; other code reaches it only through its getter.
         */
        private var createGeofenceFeatureKey             = "feature_discovery_enabled_create_geofence"
        private var alertHistoryFeatureKey               = "feature_discovery_enabled_alert_history_sequence"
        private var alertSettingsFeatureKey              = "feature_discovery_enabled_alert_settings"
        private var activityDatepickerFeatureKey         = "feature_discovery_enabled_activity_datepicker"


        /**
         * These getters let other code read the same feature-discovery parameters by key, for
         * example remoteConfig.getBoolean(getLastLocationKey()), without copying the string
         * literals.
         */
        fun getLastLocationKey() : String { return lastLocationFeatureKey}
        fun getCreateGeofenceKey() : String { return createGeofenceFeatureKey }
        fun getAlertHistoryKey() : String { return alertHistoryFeatureKey }
        fun getAlertSettingsKey() : String { return alertSettingsFeatureKey}
        fun getActivityDatepickerKey() : String { return activityDatepickerFeatureKey}

        /**
         * For assetId "42", this subscribes to lowbatteryalert_42, speedalert_42,
         * geofencealert_42, consumerMobile_assetId_42 and servicealert_42. A null id subscribes to
         * nothing. The Task each call returns is not observed, so a failed subscription goes
         * unreported here. These five prefixes must stay the same as the ones in both unsubscribe
         * methods, or topics will stay subscribed after an unsubscribe.
         */
        fun subscribeAssetTopics(assetId: String?) {
          if(assetId!=null) {
              FirebaseMessaging.getInstance().subscribeToTopic(
                      "lowbatteryalert_${assetId}")
              FirebaseMessaging.getInstance().subscribeToTopic(
                      "speedalert_${assetId}")
              FirebaseMessaging.getInstance().subscribeToTopic(
                      "geofencealert_${assetId}")
              FirebaseMessaging.getInstance().subscribeToTopic(
                      "consumerMobile_assetId_${assetId}")
              FirebaseMessaging.getInstance().subscribeToTopic(
                      "servicealert_${assetId}")
          }
        }
        /**
         * Unsubscribes the five alert topics for the asset of every account held in the
         * application's user component. A null context, a null accounts list, or an account with
         * no asset is skipped without error. The application context must be a
         * ConsumerApplication, because the cast below throws ClassCastException for any other
         * type.
         */
        fun unsubscribeAllAssetTopics(context: Context?) {
            if(context!=null) {
                // The lambda parameter shadows the outer context, so from here on context means
                // the application context that gets cast.
                context.applicationContext.let { context ->
                    (context as ConsumerApplication).userComponent.accounts?.let { accounts ->
                        for (account in accounts) {
                            // Topic names are built from asset.id with the same prefixes as
                            // subscribeAssetTopics. An account with two assets is not possible
                            // here, because each account contributes at most its one asset.
                            account.asset?.let { asset ->
                                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                                        "lowbatteryalert_${asset.id}")
                                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                                        "speedalert_${asset.id}")
                                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                                        "geofencealert_${asset.id}")
                                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                                        "consumerMobile_assetId_${asset.id}")
                                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                                        "servicealert_${asset.id}")
                            }
                        }
                    }
                }
            }
        }
        /**
         * Reverses subscribeAssetTopics for a single asset id using the same five prefixes. A null
         * id does nothing, and the returned Tasks are not observed.
         */
        fun unsubscribeAssetTopics(assetId: String?) {
            if(assetId!=null) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                        "lowbatteryalert_${assetId}")
                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                        "speedalert_${assetId}")
                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                        "geofencealert_${assetId}")
                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                        "consumerMobile_assetId_${assetId}")
                FirebaseMessaging.getInstance().unsubscribeFromTopic(
                        "servicealert_${assetId}")
            }
        }
    }
    //How often to check firebase server for updated remote config values
    private var fetchIntervalSeconds: Long = 3600
    /**
     * Holds at most one listener: setListener replaces any earlier one. Until a listener is set,
     * fetch results are applied to AppConfig but nobody is notified.
     */
    private var listener:RemoteConfigListener? = null

    /**
     * Created once and attached to every fetch Task, so each failed fetch calls onFetchFailed
     * once.
     */
    private val failureListener = OnFailureListener { e: Exception -> onFetchFailed(e) }

    /**
     * Firebase calls complete listeners on both success and failure, so handleFetchResult checks
     * isSuccessful itself. The failure case is already reported through failureListener.
     */
    private val completeListener = OnCompleteListener<Void> { task -> handleFetchResult(task) }

    /**
     * Pull config from Firebase server
     */
    fun fetchConfig(forceFetch: Boolean = false) {
        // Initialization must come first, because the fetch below dereferences remoteConfig and
        // the defaults have to be registered before values are read.
        if (!::remoteConfig.isInitialized) {
            initRemoteConfig()
        }
        // Sets how old cached values may be before a network fetch is made: 20 seconds when
        // BuildConfig.BUILD_TYPE is "debug" in any letter case, otherwise fetchIntervalSeconds
        // (3600). For example, a release build fetched 10 minutes ago gets its cached values back
        // without a network call, while a debug build would fetch again after 20 seconds.
        var fetchInterval =   if(BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true)){
                                            20L
                                    }
                                    else{
                                        fetchIntervalSeconds
                                    }
        // A forced fetch passes 0, so any cached values count as expired and the server is always
        // contacted. This per-call interval takes the place of the minimum interval set in
        // initRemoteConfig for this request only.
        remoteConfig.fetch(if (forceFetch) 0 else fetchInterval)
                .addOnFailureListener(failureListener)
                .addOnCompleteListener( completeListener )
    }

    /**
     * Call this before fetchConfig if the result of that fetch should be reported, because results
     * that arrive earlier have no listener to receive them.
     */
    fun setListener(firebaseUtilListener: RemoteConfigListener) {
        listener = firebaseUtilListener
    }

    /**
     * Runs only from handleActivateResult, so it reads the values that were just activated. For
     * each key, Remote Config returns the fetched value if there is one, otherwise the default
     * registered in buildDefaults, otherwise the static default for that getter type. Every line
     * overwrites an AppConfig field, except the parse blocks that throw.
     */
    private fun applyConfigValues() {
        //network values
        AppConfig.INSTANCE.servicesUrl                   = remoteConfig.getString("base_url")
        // The URL fields are assigned without checks, so whatever string Remote Config holds
        // becomes the new base address for the matching client.
        AppConfig.INSTANCE.consumerServicesUrl           = remoteConfig.getString("capability_base_url")
        AppConfig.INSTANCE.privacyPolicyUrl              = remoteConfig.getString("privacy_policy_url")
        AppConfig.INSTANCE.identityUrl                   = remoteConfig.getString("identity_base_url")
        AppConfig.INSTANCE.insuranceUrl                  = remoteConfig.getString("ubi_base_url")
        AppConfig.INSTANCE.automotiveUrl                 = remoteConfig.getString("automotive_base_url")

        //numeric values
        AppConfig.INSTANCE.monthlyRate                   = remoteConfig.getDouble("low_battery_threshold")
        AppConfig.INSTANCE.premiumRate                   = remoteConfig.getDouble("battery_healty_threshold_level")
        AppConfig.INSTANCE.yearlyRate                    = remoteConfig.getDouble("battery_warning_threshold_level")
        AppConfig.INSTANCE.minimumCharge                 = remoteConfig.getDouble("geofence_rectangle_width_miles")
        AppConfig.INSTANCE.maxSpeedThreshold             = remoteConfig.getDouble("trip_max_time_difference_between_events")
        // This is read with getLong, unlike the integer settings further down, which are parsed
        // from strings with toInt.
        AppConfig.INSTANCE.requestTimeoutMillis        = remoteConfig.getLong("max_supported_events_count_in_trips")
        AppConfig.INSTANCE.discountRate                  = remoteConfig.getDouble("geofence_resize_min_width_miles")
        AppConfig.INSTANCE.surcharge                     = remoteConfig.getDouble("geofence_resize_max_width_miles")
        AppConfig.INSTANCE.taxRate                       = remoteConfig.getDouble("geofence_resize_step_miles")
        AppConfig.INSTANCE.enabledServiceList            = remoteConfig.getString("ignored_url_filters")
        AppConfig.INSTANCE.pendingAccountId              = remoteConfig.getString("non_dealer_id_list")
        // Integer settings are read as strings and parsed with toInt. A value such as "30" sets
        // 30. A value such as "30.5" or a blank string throws NumberFormatException, and the catch
        // leaves the field at its previous value. Int defaults from buildDefaults come back as
        // their decimal text, so they parse without error.
        try{
            AppConfig.INSTANCE.geofenceCheckSeconds            = remoteConfig.getString("network_call_timeout_seconds").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try{
            AppConfig.INSTANCE.locationTimeoutSeconds            = remoteConfig.getString("recalls_network_call_timeout_seconds").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try{
            // The zoom level is parsed with toFloat, so "15.5" gives 15.5f. A non-numeric value
            // keeps the current zoomLevel.
            AppConfig.INSTANCE.zoomLevel                   = remoteConfig.getString("google_maps_default_zoom_level").toFloat()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try{
            AppConfig.INSTANCE.pageSize                    = remoteConfig.getString("retry_api_time_interval_seconds").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try {
            // This value goes through AppConfig's static setter rather than a field on INSTANCE.
            // buildDefaults reads it back through getMaxAttempts, so the setter and getter must
            // stay paired.
            AppConfig.setMaxAttempts(remoteConfig.getString("api_call_retry_count").toInt())
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try {
            AppConfig.INSTANCE.maxDevices                  = remoteConfig.getString("max_geofence_count").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try {
            AppConfig.INSTANCE.trialDays                   = remoteConfig.getString("alerts_history_days").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try{
            AppConfig.INSTANCE.renewalDays                 = remoteConfig.getString("subscription_message_start_date").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try{
            // Like api_call_retry_count, this value is stored through a static AppConfig setter
            // and seeded from the matching getter, getMaxPinAttempts.
            AppConfig.setMaxPinAttempts(remoteConfig.getString("speed_increment").toInt())
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try{
            AppConfig.INSTANCE.maxSpeedMph                 = remoteConfig.getString("speed_limit_default").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try{
            AppConfig.INSTANCE.geofenceRadiusMeters                 = remoteConfig.getString("speed_max_threshold").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try{
            AppConfig.INSTANCE.locationIntervalMinutes              = remoteConfig.getString("speed_min_threshold").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try{
            AppConfig.INSTANCE.maxVehicles              = remoteConfig.getString("splash_screen_timeout_seconds").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        try{
            AppConfig.INSTANCE.maxInvitationAttempts                = remoteConfig.getString("carousel_animation_interval_seconds").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        //user notification settings
        AppConfig.INSTANCE.isAutoRenew                     = remoteConfig.getBoolean("geofence_setting_default")
        AppConfig.INSTANCE.isLocationSharing               = remoteConfig.getBoolean("lowbattery_setting_default")
        AppConfig.INSTANCE.isPushEnabled                   = remoteConfig.getBoolean("speed_setting_default")
        AppConfig.INSTANCE.isNotificationsEnabled           = remoteConfig.getBoolean("insurance_offers_setting_default")
        AppConfig.INSTANCE.isBillingEnabled                = remoteConfig.getBoolean("service_alert_setting_default")
        //app version control
        AppConfig.INSTANCE.storeUrl                      = remoteConfig.getString("android_play_store_link")
        AppConfig.INSTANCE.appVersion                    = remoteConfig.getString("android_version_code")
        AppConfig.INSTANCE.isDebugBuild                    = remoteConfig.getBoolean("android_force_upgrade")
        AppConfig.INSTANCE.isTelemetryEnabled              = remoteConfig.getBoolean("android_force_upgrade_show_continue")

        // Feature discovery related parameters
        AppConfig.INSTANCE.isGeofenceEnabled               = remoteConfig.getBoolean(lastLocationFeatureKey)
        AppConfig.INSTANCE.isSpeedAlertEnabled             = remoteConfig.getBoolean(createGeofenceFeatureKey)
        AppConfig.INSTANCE.isBatteryAlertEnabled           = remoteConfig.getBoolean("feature_discovery_enabled_create_geofence_sequence")
        AppConfig.INSTANCE.isEntryAlertEnabled             = remoteConfig.getBoolean(alertHistoryFeatureKey)
        AppConfig.INSTANCE.isExitAlertEnabled              = remoteConfig.getBoolean(alertSettingsFeatureKey)


        // Support contacts and user-facing messages are taken as they are from Remote Config, with
        // the defaults from buildDefaults used when the server has no value.
        AppConfig.INSTANCE.supportPhone                  = remoteConfig.getString("call_support")
        AppConfig.INSTANCE.invitationExpiredMessage       = remoteConfig.getString("invitation_expired_error_msg")


        // These titles and messages are used for local notifications. Each one has a matching key
        // in buildDefaults, so an unset remote value keeps the text AppConfig already had.
        AppConfig.INSTANCE.locationUpdatedTitle          = remoteConfig.getString("notification_title_location_refresh")
        AppConfig.INSTANCE.lastLocatedMessageFormat      = remoteConfig.getString("android_notification_message_location_refresh")
        AppConfig.INSTANCE.speedAlertTitle               = remoteConfig.getString("notification_title_speed")
        AppConfig.INSTANCE.speedAlertMessage             = remoteConfig.getString("notification_message_speed")
        AppConfig.INSTANCE.lowBatteryTitle               = remoteConfig.getString("notification_title_low_battery")
        AppConfig.INSTANCE.lowBatteryMessage             = remoteConfig.getString("notification_message_low_battery")
        AppConfig.INSTANCE.geofenceEnterTitle            = remoteConfig.getString("notification_title_geofence_enter")
        AppConfig.INSTANCE.geofenceEnterMessage          = remoteConfig.getString("android_notification_message_geofence_enter")
        AppConfig.INSTANCE.geofenceLeaveTitle            = remoteConfig.getString("notification_title_geofence_exit")
        AppConfig.INSTANCE.geofenceLeaveMessage          = remoteConfig.getString("android_notification_message_geofence_exit")
        AppConfig.INSTANCE.geofenceErrorMessage          = remoteConfig.getString("no_geofence_resource_err_msg")
        AppConfig.INSTANCE.supportEmail                  = remoteConfig.getString("email_support")
        AppConfig.INSTANCE.minimumSpeedFactor            = remoteConfig.getDouble("walking_direction_threshold_miles")
        AppConfig.INSTANCE.locateErrorMessage            = remoteConfig.getString("last_location_unavailable_message")

        // Service base URLs. Each has a default registered under the same key, so a missing remote
        // value keeps the URL AppConfig already had.
        AppConfig.INSTANCE.precisionApiUrl               = remoteConfig.getString("psap_base_url")
        AppConfig.INSTANCE.enterpriseUrl                 = remoteConfig.getString("enterprise_base_url")
        AppConfig.INSTANCE.recallApiUrl                  = remoteConfig.getString("recall_masters_base_url")
        AppConfig.INSTANCE.engagementUrl                 = remoteConfig.getString("engagementservices_base_url")
        // Read as longs, so their defaults in buildDefaults must stay numeric. A non-numeric
        // remote value fails to parse as a long.
        AppConfig.INSTANCE.staleSeconds                  = remoteConfig.getLong("dealer_announcement_fetch_interval")
        AppConfig.INSTANCE.batchSize                  = remoteConfig.getLong("trip_events_pagination_limit")
        AppConfig.INSTANCE.maintenanceUrl                = remoteConfig.getString("maintenance_schedule_base_url")


        // Banner and subscription values. There is no parse step, so booleans and strings are
        // copied as they are.
        AppConfig.INSTANCE.isPremiumActive               = remoteConfig.getBoolean("show_app_banner")
        AppConfig.INSTANCE.isRenewalPending             = remoteConfig.getBoolean("show_user_specific_app_banner")
        AppConfig.INSTANCE.pendingInviteCode               = remoteConfig.getString("app_banner_message")
        AppConfig.INSTANCE.bannerAlertKey                = remoteConfig.getString("app_banner_preference_key")
        AppConfig.INSTANCE.yearlyProductId                = remoteConfig.getString("subscription_product_identifiers_prod")
        AppConfig.INSTANCE.trialProductId               = remoteConfig.getString("subscription_product_identifiers_stage")
        AppConfig.INSTANCE.accountDeactivationUrl                = remoteConfig.getString("account_deletion_request_url")

        // The same parse-or-keep pattern as above: a value that does not parse as an integer
        // leaves the existing field unchanged.
        try{
            AppConfig.INSTANCE.maintenanceRefreshDays            = remoteConfig.getString("maintenance_schedule_refresh_interval").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }

        try{
            AppConfig.INSTANCE.recallCachingDays                   = remoteConfig.getString("recall_caching_days").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }

        // Also parsed with toInt, so a fractional number of seconds such as "2.5" is rejected and
        // the previous value is kept.
        try{
            AppConfig.INSTANCE.retryLimit                   = remoteConfig.getString("auto_refresh_timeout_seconds").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }

        try{
            AppConfig.INSTANCE.maxHistoryItems               = remoteConfig.getString("events_api_pagination_limit").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }

        try{
            // If this key has no remote value, the default from buildDefaults comes back and the
            // field is rewritten with its own value.
            AppConfig.INSTANCE.lockoutAttempts             = remoteConfig.getString("max_account_supported").toInt()
        }
        catch (e: java.lang.NumberFormatException){
            e.printStackTrace()
        }
        // The last value applied. The listener is notified only after this method returns, so by
        // then every field above has been written.
        AppConfig.INSTANCE.isDarkThemeModeEnabled              = remoteConfig.getBoolean("dark_theme_mode_enabled")

    }

    /**
     * Default values are loaded from source code if the config value can't be fetched from the server
     */
    private fun buildDefaults(): Map<String, Any> {
        // Captures AppConfig's field values at the moment initRemoteConfig runs, which happens
        // once per manager. The keys mirror those read in applyConfigValues, and a key left out
        // here falls back to the getter's static default. Each value keeps its Kotlin type
        // (Double, Int, Long, Boolean or String), and Remote Config stores them as defaults under
        // these keys.
        val defaults = HashMap<String, Any>()
        defaults["low_battery_threshold"]                               = AppConfig.INSTANCE.monthlyRate
        defaults["google_maps_default_zoom_level"]                      = AppConfig.INSTANCE.zoomLevel
        defaults["retry_api_time_interval_seconds"]                     = AppConfig.INSTANCE.pageSize
        // Read through AppConfig's static getter, which pairs with setMaxAttempts in
        // applyConfigValues.
        defaults["api_call_retry_count"]                                = AppConfig.getMaxAttempts()
        defaults["geofence_rectangle_width_miles"]                      = AppConfig.INSTANCE.minimumCharge
        defaults["trip_max_time_difference_between_events"]             = AppConfig.INSTANCE.maxSpeedThreshold
        defaults["max_supported_events_count_in_trips"]                 = AppConfig.INSTANCE.requestTimeoutMillis
        defaults["geofence_resize_min_width_miles"]                     = AppConfig.INSTANCE.discountRate
        defaults["geofence_resize_max_width_miles"]                     = AppConfig.INSTANCE.surcharge
        defaults["geofence_resize_step_miles"]                          = AppConfig.INSTANCE.taxRate
        defaults["max_geofence_count"]                                 = AppConfig.INSTANCE.maxDevices
        defaults["call_support"]                                        = AppConfig.INSTANCE.supportPhone
        defaults["email_support"]                                       = AppConfig.INSTANCE.supportEmail

        defaults["alerts_history_days"]                                = AppConfig.INSTANCE.trialDays
        defaults["subscription_message_start_date"]                     = AppConfig.INSTANCE.renewalDays
        defaults["speed_limit_default"]                                = AppConfig.INSTANCE.maxSpeedMph
        defaults["speed_min_threshold"]                                 = AppConfig.INSTANCE.locationIntervalMinutes
        defaults["speed_max_threshold"]                                 = AppConfig.INSTANCE.geofenceRadiusMeters
        // Paired with setMaxPinAttempts in applyConfigValues, so the default and the applied value
        // go through the same AppConfig accessor.
        defaults["speed_increment"]                                     = AppConfig.getMaxPinAttempts()

        defaults["geofence_setting_default"]                            = AppConfig.INSTANCE.isAutoRenew
        defaults["lowbattery_setting_default"]                          = AppConfig.INSTANCE.isLocationSharing
        defaults["speed_setting_default"]                               = AppConfig.INSTANCE.isPushEnabled
        defaults["insurance_offers_setting_default"]                     = AppConfig.INSTANCE.isNotificationsEnabled
        defaults["service_alert_setting_default"]                      = AppConfig.INSTANCE.isBillingEnabled

        defaults["android_force_upgrade"]                               = AppConfig.INSTANCE.isDebugBuild
        defaults["android_force_upgrade_show_continue"]                 = AppConfig.INSTANCE.isTelemetryEnabled
        defaults["android_version_code"]                                = AppConfig.INSTANCE.appVersion
        defaults["android_play_store_link"]                             = AppConfig.INSTANCE.storeUrl
        defaults["splash_screen_timeout_seconds"]                               = AppConfig.INSTANCE.maxVehicles
        // Feature discovery related parameters
        defaults[lastLocationFeatureKey]                        = AppConfig.INSTANCE.isGeofenceEnabled
        defaults[createGeofenceFeatureKey]                      = AppConfig.INSTANCE.isSpeedAlertEnabled
        defaults["feature_discovery_enabled_create_geofence_sequence"]  = AppConfig.INSTANCE.isBatteryAlertEnabled
        defaults[alertHistoryFeatureKey]                        = AppConfig.INSTANCE.isEntryAlertEnabled
        defaults[alertSettingsFeatureKey]                       = AppConfig.INSTANCE.isExitAlertEnabled
        // This is the only place where activityDatepickerFeatureKey receives a value, which is
        // taken from isSmsEnabled.
        defaults[activityDatepickerFeatureKey]                  = AppConfig.INSTANCE.isSmsEnabled

        // URL defaults are the addresses AppConfig holds at startup. They stay in effect until a
        // fetch succeeds and activates different values.
        defaults["base_url"]                                            = AppConfig.INSTANCE.servicesUrl
        defaults["capability_base_url"]                                 = AppConfig.INSTANCE.consumerServicesUrl
        defaults["carousel_animation_interval_seconds"]                      = AppConfig.INSTANCE.maxInvitationAttempts
        defaults["notification_title_location_refresh"]                 = AppConfig.INSTANCE.locationUpdatedTitle
        defaults["android_notification_message_location_refresh"]       = AppConfig.INSTANCE.lastLocatedMessageFormat
        defaults["notification_title_speed"]                            = AppConfig.INSTANCE.speedAlertTitle
        defaults["notification_message_speed"]                          = AppConfig.INSTANCE.speedAlertMessage
        defaults["notification_title_low_battery"]                      = AppConfig.INSTANCE.lowBatteryTitle
        defaults["notification_message_low_battery"]                    = AppConfig.INSTANCE.lowBatteryMessage
        defaults["notification_title_geofence_enter"]                   = AppConfig.INSTANCE.geofenceEnterTitle
        defaults["android_notification_message_geofence_enter"]         = AppConfig.INSTANCE.geofenceEnterMessage
        defaults["notification_title_geofence_exit"]                    = AppConfig.INSTANCE.geofenceLeaveTitle
        defaults["android_notification_message_geofence_exit"]          = AppConfig.INSTANCE.geofenceLeaveMessage
        defaults["invitation_expired_error_msg"]                     = AppConfig.INSTANCE.invitationExpiredMessage
        defaults["identity_base_url"]                                   = AppConfig.INSTANCE.identityUrl
        defaults["ubi_base_url"]                                        = AppConfig.INSTANCE.insuranceUrl
        defaults["automotive_base_url"]                                 = AppConfig.INSTANCE.automotiveUrl
        defaults["privacy_policy_url"]                                  = AppConfig.INSTANCE.privacyPolicyUrl

        defaults["no_geofence_resource_err_msg"]                        = AppConfig.INSTANCE.geofenceErrorMessage
        defaults["walking_direction_threshold_miles"]                   = AppConfig.INSTANCE.minimumSpeedFactor
        defaults["last_location_unavailable_message"]                   = AppConfig.INSTANCE.locateErrorMessage

        // Both lines write the same key with the same value. Because HashMap keeps only one entry
        // per key, the map ends up with a single events_api_pagination_limit entry.
        defaults["events_api_pagination_limit"]                         = AppConfig.INSTANCE.maxHistoryItems
        defaults["events_api_pagination_limit"]                         = AppConfig.INSTANCE.maxHistoryItems
        defaults["psap_base_url"]                                       = AppConfig.INSTANCE.precisionApiUrl
        defaults["enterprise_base_url"]                                 = AppConfig.INSTANCE.enterpriseUrl
        defaults["engagementservices_base_url"]                         = AppConfig.INSTANCE.engagementUrl
        defaults["max_account_supported"]                             = AppConfig.INSTANCE.lockoutAttempts
        defaults["auto_refresh_timeout_seconds"]                             = AppConfig.INSTANCE.retryLimit
        defaults["battery_healty_threshold_level"]                      = AppConfig.INSTANCE.premiumRate
        defaults["battery_warning_threshold_level"]                     = AppConfig.INSTANCE.yearlyRate
        defaults["recall_masters_base_url"]                             = AppConfig.INSTANCE.recallApiUrl
        defaults["recall_caching_days"]                                 = AppConfig.INSTANCE.recallCachingDays
        // Long-typed defaults, read back in applyConfigValues with getLong.
        defaults["dealer_announcement_fetch_interval"]                  = AppConfig.INSTANCE.staleSeconds
        defaults["trip_events_pagination_limit"]                  = AppConfig.INSTANCE.batchSize
        defaults["ignored_url_filters"]                                 = AppConfig.INSTANCE.enabledServiceList

        // These timeout defaults are Ints, read back with getString and toInt, which parses their
        // decimal text without error.
        defaults["network_call_timeout_seconds"]                     = AppConfig.INSTANCE.geofenceCheckSeconds
        defaults["recalls_network_call_timeout_seconds"]                = AppConfig.INSTANCE.locationTimeoutSeconds

        defaults["maintenance_schedule_base_url"]                    = AppConfig.INSTANCE.maintenanceUrl
        defaults["maintenance_schedule_refresh_interval"]       = AppConfig.INSTANCE.maintenanceRefreshDays

        defaults["non_dealer_id_list"]                                  = AppConfig.INSTANCE.pendingAccountId
        defaults["dark_theme_mode_enabled"]                             = AppConfig.INSTANCE.isDarkThemeModeEnabled
        defaults["app_banner_preference_key"]                           = AppConfig.INSTANCE.bannerAlertKey
        defaults["show_app_banner"]                                     = AppConfig.INSTANCE.isPremiumActive
        defaults["show_user_specific_app_banner"]                      = AppConfig.INSTANCE.isRenewalPending
        defaults["app_banner_message"]                              = AppConfig.INSTANCE.pendingInviteCode
        defaults["subscription_product_identifiers_prod"]               = AppConfig.INSTANCE.yearlyProductId
        defaults["subscription_product_identifiers_stage"]              = AppConfig.INSTANCE.trialProductId
        defaults["account_deletion_request_url"]                        = AppConfig.INSTANCE.accountDeactivationUrl
        // The caller passes this map straight to setDefaultsAsync. Mutating it afterwards has no
        // defined effect on the registered defaults.
        return defaults
    }

    private fun initRemoteConfig() {
        // Uses the Remote Config instance for the default Firebase app, so every manager in the
        // process shares the same underlying cache.
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Sets the minimum fetch interval to fetchIntervalSeconds (3600). fetchConfig overrides it
        // on every request with its own interval argument.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchIntervalSeconds)
                .build()
        // Neither this call nor setDefaultsAsync is awaited. fetchConfig goes on to start the
        // fetch as soon as this method returns.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(buildDefaults())
    }

    /**
     * Activation runs only after a successful fetch, which moves the fetched values into the
     * active set that the getters read. A failed fetch stops here, because onFetchFailed already
     * reported it through failureListener.
     */
    private fun handleFetchResult(task: Task<Void>) {
        if (task.isSuccessful) {
            // The lambda parameter shadows the fetch task, so handleActivateResult receives the
            // activation Task<Boolean>.
            remoteConfig.activate().addOnCompleteListener { task -> handleActivateResult(task) }
        }
    }

    /**
     * Applies values and reports true whenever activation succeeds. The Boolean result is not
     * checked, so a fetch that activated nothing new still rewrites AppConfig with the same values
     * and notifies the listener. A failed activation notifies nobody.
     */
    private fun handleActivateResult(task: Task<Boolean>) {
        if (task.isSuccessful) {
            applyConfigValues()
            listener?.onRemoteConfigUpdated(true)
        }
    }

    /**
     * The listener is told false before logging starts, so its callback does not wait on JSON
     * serialization. Gson serializes the exception's fields into a JSON string, which is sent as
     * the "error description" entry of a REMOTE_CONFIG_FETCH_FAILURE analytics event. AppConfig is
     * not touched on this path, so it keeps the values from the last successful activation, or the
     * startup values if none has happened.
     */
    private fun onFetchFailed(e: Exception) {
        listener?.onRemoteConfigUpdated(false)
        val errorMap = HashMap<String, Any>()
        val exceptionString = Gson().toJson(e)
        errorMap["error description"] = exceptionString
        AnalyticsManager.getInstance().logErrorWithMap("REMOTE_CONFIG_FETCH_FAILURE", errorMap)
        e.printStackTrace()
    }
}
