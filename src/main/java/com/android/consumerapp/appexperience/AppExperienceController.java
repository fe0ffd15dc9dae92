/*
 * Works out which app experience the signed-in user gets and reports it, using the first device
 * tied to their account. onAccountUpdated starts the flow: with a device id on the account's asset
 * it asks the view model for that device, and otherwise it asks for the asset list. Asset and
 * device results, or their failures, come back through the handler methods, which pick a state and
 * pass it to applyAppExperience. That method stores the state on the activity's account and sets
 * an analytics user property. Companion holds stateless helpers for subscription state,
 * subscription access and vehicle valuation timing.
 */
package com.android.consumerapp.appexperience;

import com.android.consumerapp.core.base.BaseConsumerActivity;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.InstrumentationRef;
import com.android.consumerapp.core.model.SubscriptionInfoModelItem;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.lorlatia.model.LorlaTia;
import com.android.consumerapp.signin.model.ActiveDevice;

import app.analytics.AnalyticsManager;

import com.android.consumerapp.core.exception.Failure;

import java.util.Date;

import account.AccountManager;

import app.util.DateUtils;

import app.config.AppConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
 * Controller class
 */
public final class AppExperienceController {

    /**
     * Shared, stateless instance; the marker constructor only forwards to the private one.
     */
    public static final AppExperienceControllerCompanion Companion = new AppExperienceControllerCompanion(null);
    public static final int warningDays = 8;
    private final BaseConsumerActivity activityRef;
    private final AppExperienceViewModel viewModel;


    /**
     * The fields live on the shared enum constants, so a value set by one resolveState call stays
     * visible to every holder of that constant until another call overwrites it.
     */
    public enum AppExperienceState {
        PARTIAL, WIRE_FREE, FULL, EXPIRED, EXPIRING_SOON, EXPIRED_IN_GRACE_PERIOD;

        /**
         * Null until resolveState sets it. Only EXPIRED_IN_GRACE_PERIOD gets daysLeft and only
         * EXPIRING_SOON gets endDate.
         */
        private Integer daysLeft = null;
        private String endDate = null;

        public Integer getDaysLeft() {
            return daysLeft;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setDaysLeft(Integer daysLeft) {
            this.daysLeft = daysLeft;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * Both references are kept for the controller's lifetime: viewModel runs the loads, and
     * activityRef supplies the account that results are written to.
     */
    public AppExperienceController(AppExperienceViewModel viewModel, BaseConsumerActivity activityRef) {
        this.viewModel = viewModel;
        this.activityRef = activityRef;
    }

    public static final class AppExperienceControllerCompanion {

        private AppExperienceControllerCompanion() {
        }

        public AppExperienceControllerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every resolveState call records exactly one label under the same optional tag, including
         * "Active" when no state is returned.
         */
        private void logSubscriptionState(String state) {
            AnalyticsManager.Companion.getInstance().setOptionalTag("Subscription State", state);
        }

        /**
         * Parses the end date to the start of its day and the grace end to the end of its day,
         * then compares both against now. The first match wins: past grace end, then inside grace,
         * then inside the renewal warning window. Returns null for an active subscription outside
         * that window.
         */
        public AppExperienceState resolveState(SubscriptionInfoModelItem subscriptionInfo) {
            DateUtils dateUtils = DateUtils.INSTANCE;
            // A missing info object or end date sends an empty string to the parser. Each branch
            // below checks the parsed dates for null before using them.
            Date date = dateUtils.parseUtcDate(subscriptionInfo != null && subscriptionInfo.getEndDate() != null ? subscriptionInfo.getEndDate() : "");
            Date startOfSubscription = date != null ? dateUtils.toStartOfDay(date) : null;
            Date attachedDeviceDate = dateUtils.getNow();
            Date gracePeriodDateTime = dateUtils.parseUtcDate(subscriptionInfo != null && subscriptionInfo.getGracePeriodEndDate() != null ? subscriptionInfo.getGracePeriodEndDate() : "");
            Date gracePeriodEndDate = gracePeriodDateTime != null ? dateUtils.toEndOfDay(gracePeriodDateTime) : null;
            // Renewal warning starts getRenewalDays() days before the end date. With 30 days and
            // an end on 31 March, warnings begin 1 March.
            Date warningDate = dateUtils.addDays(-AppConfig.INSTANCE.getRenewalDays(), startOfSubscription);
            AppExperienceState returnState = null;

            // Checked first so a lapsed grace period is never reported as in grace or as expiring.
            if (gracePeriodEndDate != null && gracePeriodEndDate.before(attachedDeviceDate)) {
                logSubscriptionState("Expired");
                returnState = AppExperienceState.EXPIRED;
            } else if (gracePeriodEndDate != null && startOfSubscription != null && startOfSubscription.before(attachedDeviceDate) && attachedDeviceDate.before(gracePeriodEndDate)) {
                logSubscriptionState("Expired in grace period");
                int daysLeft = (int) dateUtils.daysBetweenMillis(attachedDeviceDate.getTime(), gracePeriodEndDate.getTime());
                returnState = AppExperienceState.EXPIRED_IN_GRACE_PERIOD;
                returnState.setDaysLeft(daysLeft);
            }else if(startOfSubscription != null && attachedDeviceDate.after(warningDate)){
                logSubscriptionState("Expiring soon");
                returnState = AppExperienceState.EXPIRING_SOON;
                returnState.setEndDate(dateUtils.formatIsoAsShortDate(subscriptionInfo != null && subscriptionInfo.getEndDate() != null ? subscriptionInfo.getEndDate() : ""));
            } else {
                // returnState stays null here, so callers must treat null as active.
                logSubscriptionState("Active");
            }
            return returnState;
        }

        /**
         * True only when a current account exists, is the primary account, and its LorlaTia
         * reports subscription support by the dealer. A missing account or LorlaTia gives false.
         */
        public boolean hasSubscriptionAccess(AccountManager userAccountManager) {
            Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
            UserAccount account = userAccountManager.getCurrentAccount();
            boolean isPrimaryIndividual = account != null && account.isPrimaryAccount();
            LorlaTia lorlaTia = account != null ? account.getLorlaTia() : null;
            boolean isSubscriptionSupported = lorlaTia != null && lorlaTia.isSubscriptionSupportedByDealer();
            return isPrimaryIndividual && isSubscriptionSupported;
        }

        /**
         * Due only when valuation is explicitly enabled, has a non-empty URL and a threshold, and
         * at least that many months have passed since the account was created.
         */
        public boolean isVehicleValuationDue(LorlaTia dealer, AccountManager userAccountManager) {
            Intrinsics.checkNotNullParameter(dealer, "dealer");
            Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
            UserAccount account = userAccountManager.getCurrentAccount();
            // A current account with an empty or missing creation date can never be due, so the
            // method returns false before reading dealer settings.
            if (account != null) {
                UserAccount account1 = userAccountManager.getCurrentAccount();
                String dateCreated = account1 != null ? account1.getDateCreated() : null;
                if (dateCreated == null || dateCreated.length() == 0) {
                    return false;
                }
            }

            LorlaTia.VehicleValuation vehicleValuation = dealer.getVehicleValuation();
            boolean isEnabled = vehicleValuation != null ? Intrinsics.areEqual(vehicleValuation.getEnabled(), Boolean.TRUE) : false;
            if (isEnabled) {
                CharSequence url = dealer.getVehicleValuation().getUrl();
                boolean isUrlNotEmpty = url == null || url.length() == 0 ? false : true;
                // Example: a threshold of 12 months with an account created 14 months ago gives 12
                // <= 14, so the result is true. At 11 months it is false.
                if (isUrlNotEmpty && dealer.getVehicleValuation().getThresholdInMonths() != null) {
                    int thresholdMonths = dealer.getVehicleValuation().getThresholdInMonths();
                    DateUtils dateUtils = DateUtils.INSTANCE;
                    UserAccount account1 = userAccountManager.getCurrentAccount();
                    String createdDate = account1 != null ? account1.getDateCreated() : null;
                    Intrinsics.checkNotNull(createdDate);
                    long monthsSinceCreated = dateUtils.monthsSince(createdDate);
                    return ((long) thresholdMonths) <= monthsSinceCreated ? true : false;
                }
            }
            return false;
        }
    }

    /**
     * Chooses the cheaper path when it can: a device id already on the account skips the asset
     * lookup and goes straight to the device load.
     */
    public void onAccountUpdated(UserAccount account) {
        Intrinsics.checkNotNullParameter(account, "account");
        CharSequence deviceId = null;
        if (account.getAsset() != null) {
            Asset asset = account.getAsset();
            InstrumentationRef instrumentationRef = asset != null ? asset.getInstrumentationRef() : null;
            deviceId = instrumentationRef != null ? instrumentationRef.getDeviceId() : null;
        }
        boolean isDeviceIdEmpty;
        isDeviceIdEmpty = deviceId == null || deviceId.length() == 0;
        if ( !isDeviceIdEmpty) {
            String accountIdString;
            AppExperienceViewModel viewModel = this.viewModel;
            Asset asset = account.getAsset();
            if (asset != null) {
                InstrumentationRef instrumentationRef = asset.getInstrumentationRef();
                accountIdString = instrumentationRef != null && instrumentationRef.getDeviceId() != null ? instrumentationRef.getDeviceId() : "";
                viewModel.loadDevice(accountIdString);
            } else {
                accountIdString = "";
                viewModel.loadDevice(accountIdString);
            }
        } else {
            // Without a device id the assets are fetched first. onAssetResponse then derives the
            // device id and starts the device load.
            viewModel.loadAssets();
        }
    }

    /**
     * Any asset load failure limits the user to PARTIAL, because no device can be found without
     * assets.
     */
    public void onAssetFailure(Failure error) {
        applyAppExperience(AppExperienceState.PARTIAL);
    }

    /**
     * An empty or missing collection, or a first asset without a device id, gives PARTIAL.
     * Otherwise the first asset is saved on the current account and its device is loaded.
     */
    public void onAssetResponse(AssetsCollection component) {
        boolean isEmpty;
        if (component != null) {
            isEmpty = component.getContent() == null || component.getContent().isEmpty();
        } else {
            isEmpty = true;
        }
        if (!isEmpty) {
            Asset asset = null;
            // Only the first asset in the collection is considered; any others are ignored.
            Asset firstContentAsset = component != null ? component.getContent().get(0) : null;
            InstrumentationRef instrumentationRef = firstContentAsset != null ? firstContentAsset.getInstrumentationRef() : null;
            CharSequence deviceId = instrumentationRef != null ? instrumentationRef.getDeviceId() : null;
            if ((deviceId == null || deviceId.length() == 0)) {
                applyAppExperience(AppExperienceState.PARTIAL);
                return;
            } else {
                // Saving the asset lets later code read the device id from the account, as
                // onAccountUpdated does.
                UserAccount currentUserAccount = activityRef.getUserAccountManager().getCurrentAccount();
                if (currentUserAccount != null) {
                    if (component != null) {
                        asset = component.getContent().get(0);
                    }
                    currentUserAccount.setAsset(asset);
                }
            }
            AppExperienceViewModel viewModel = this.viewModel;
            String accountId = "";
            if (component != null) {
                Asset firstAsset = component.getContent().get(0);
            if(firstAsset != null) {
                InstrumentationRef instrumentationRef1 = firstAsset.getInstrumentationRef();
                if (instrumentationRef1 != null) {
                    String deviceId1 = instrumentationRef1.getDeviceId();
                    if (deviceId1 != null) {
                        accountId = deviceId1;
                    }
                }
            }
            }
            // At this point the first asset's device id is known to be non-empty, so accountId
            // holds it rather than the empty default.
            viewModel.loadDevice(accountId);
        } else {
            applyAppExperience(AppExperienceState.PARTIAL);
        }
    }

    /**
     * A failed device lookup still grants FULL, unlike a failed asset lookup, which gives PARTIAL.
     */
    public void onDeviceFailure(Failure error) {
        applyAppExperience(AppExperienceState.FULL);
    }

    /**
     * Only the first device in the content counts. Missing content or a missing serial number
     * gives PARTIAL, a wire-free device gives WIRE_FREE, and anything else gives FULL.
     */
    public void onDeviceResponse(ActiveDevice device) {
        boolean isEmpty;
        if (device != null) {
            isEmpty = device.getContent() == null || device.getContent().isEmpty();
        } else {
            isEmpty = true;
        }
        if (!isEmpty) {
            boolean noSerialNumber = (device != null ? device.getContent().get(0) : null) == null || ((device != null ? device.getContent().get(0) : null).getSerialNumber() == null || (device != null ? device.getContent().get(0) : null).getSerialNumber().length() == 0);
            if (noSerialNumber) {
                applyAppExperience(AppExperienceState.PARTIAL);
                return;
            }
            boolean wireFree = (device != null ? device.getContent().get(0) : null) != null && (device != null ? device.getContent().get(0) : null).isWireFreeDevice();
            if (wireFree) {
                applyAppExperience(AppExperienceState.WIRE_FREE);
            } else {
                applyAppExperience(AppExperienceState.FULL);
            }
        } else {
            applyAppExperience(AppExperienceState.PARTIAL);
        }
    }

    /**
     * Writes the state to the activity's current account when there is one, so screens reading the
     * account see the result.
     */
    private void applyAppExperience(AppExperienceState state) {
        UserAccount account = activityRef.getUserAccount();
        if (account != null) {
            account.setAppExperience(state);
        }
        // WIRE_FREE leaves the analytics property as it was, so it keeps whatever value was last
        // sent.
        if (state != AppExperienceState.WIRE_FREE) {
            // Any state other than PARTIAL, including the expiry states, is reported as "full".
            String optyStatus = state == AppExperienceState.PARTIAL ? "partial" : "full";
            AnalyticsManager.Companion.getInstance().setUserProperty("appExperience", optyStatus);
        }
    }
}
