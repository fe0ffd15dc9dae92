/*
 * Draws the large home-screen widget for the primary account's asset and refreshes it from the
 * network. onUpdate runs requestWidgetUpdate for each widget id. For a logged-in user that stores
 * the context, manager and id in fields and runs the asset use case, whose result is folded into
 * the handler classes; those call the static access bridges back into the private handlers. A
 * fetched asset is saved and then geocoded, and each path ends in updateWidgetIfReady, which draws
 * from the saved account through updateWidgetViews. onReceive first redraws every id from stored
 * data, then lets the base class dispatch the broadcast.
 */
package com.android.consumerapp.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import account.AccountManager;

import app.analytics.AnalyticsManager;

import app.cache.PrefsStore;

import app.config.AppConfig;

import app.di.AppDependencies;

import app.either.Either;

import com.android.consumerapp.core.exception.Failure;

import app.interactor.ForwardGeocodeUseCase;
import app.interactor.GetAssetCollectionWidgetUseCase;

import app.auth.token.UseCase;

import app.util.CommonUtils;

import com.android.consumerapp.core.model.Address;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetData;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.Location;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;

import com.spireon.kahu.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import dagger.hilt.android.EntryPointAccessors;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Implementation of App Widget functionality.
 * <p>
 * Dependencies must be injected in every life-cycle callback that uses them,
 * otherwise the getters throw.
 */
public final class LklLargeAppWidget extends AppWidgetProvider {
    /**
     * Filled by injectDependencies from the application's Hilt entry point; the getters below
     * throw instead of returning null when a field was never set.
     */
    public AccountManager userAccountManager;
    public PrefsStore preferences;
    public GetAssetCollectionWidgetUseCase assetCollectionUseCase;
    public ForwardGeocodeUseCase geocoderAddressUseCase;
    /**
     * Stored by requestWidgetUpdate only on the logged-in fetch path and read back by the
     * asynchronous result handlers; if any of the three is still null, updateWidgetIfReady draws
     * nothing.
     */
    private Context widgetContext;
    private AppWidgetManager widgetManager;
    private Integer widgetId;

    private void updateWidgetViews(Context context, AppWidgetManager appWidgetManager,
                                   int appWidgetId) {

        // The holder lets WidgetMapTarget be built from the same RemoteViews that is later passed
        // to updateAppWidget, so the map bitmap lands on the views already filled here.
        Ref.ObjectRef<RemoteViews> remoteViewsRef = new Ref.ObjectRef<>();

        // Logged-in users get the asset layout; anyone else gets the logout layout, which only
        // carries the tap action.
        if (getPreferences().getBoolean("is_logged_in")) {
            remoteViewsRef.element = new RemoteViews(
                    context.getPackageName(), getWidgetLayout(context));

            // Pending Intent
            Intent intent = new Intent(context, SplashScreenActivity.class);
            // Both branches open SplashScreenActivity on tap; FLAG_IMMUTABLE keeps the system from
            // altering the launch intent.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            remoteViewsRef.element.setOnClickPendingIntent(R.id.widgetRoot, pendingIntent);

            // Asset name
            UserAccount userAccount = getUserAccountManager().getPrimaryAccount();
            AssetData assetData = new AssetData();
            // Each part is null when there is no account or asset; an empty combined text is shown
            // as "--".
            assetData.setAssetData(
                    (userAccount == null || (userAccount.getAsset()) == null) ?
                            null : userAccount.getAsset().getMake(),
                    (userAccount == null || (userAccount.getAsset()) == null) ?
                            null : userAccount.getAsset().getModel(),
                    (userAccount == null || (userAccount.getAsset()) == null) ?
                            null : userAccount.getAsset().getYear(),
                    null
            );
            remoteViewsRef.element.setTextViewText(R.id.tvAssetName,
                    (assetData.getAssetData().length() > 0) ?
                            assetData.getAssetData() :
                            "--"
            );
            // The asset's cached address string, written by the result handlers, wins when
            // non-empty; otherwise the last location's Address is shown through toString, or "--"
            // when any link in that chain is null.
            if (userAccount == null ||
                    (userAccount.getAsset()) == null ||
                    userAccount.getAsset().getAddress() == null ||
                    userAccount.getAsset().getAddress().length() == 0) {
                remoteViewsRef.element.setTextViewText(R.id.tvLkl,
                        (userAccount == null ||
                                (userAccount.getAsset()) == null ||
                                (userAccount.getAsset().getLastLocation()) == null ||
                                (userAccount.getAsset().getLastLocation().getAddress()) == null) ?
                                "--" :
                                userAccount.getAsset().getLastLocation().getAddress().toString()
                );
            } else {
                remoteViewsRef.element.setTextViewText(R.id.tvLkl,
                        (userAccount == null || (userAccount.getAsset()) == null) ?
                                "--" : userAccount.getAsset().getAddress()
                );
            }

            // A non-null voltage means userAccount and its asset were both non-null, so
            // hasWireFreeDevice below cannot hit a null account and the argument passed to
            // updateBatteryInfo is always batteryVoltage itself.
            final Double batteryVoltage =
                    (userAccount != null && userAccount.getAsset() != null) ?
                            userAccount.getAsset().getBatteryVoltage() : null;

            //Only show "Battery Info" for devices that report a voltage and are not wire-free
            if (null != batteryVoltage && !userAccount.hasWireFreeDevice()) {
                updateBatteryInfo(
                        (userAccount != null && (userAccount.getAsset()) != null &&
                                (batteryVoltage != null)) ? batteryVoltage : 0,
                        remoteViewsRef.element,
                        context);
            } else {
                remoteViewsRef.element.setViewVisibility(R.id.battery_info, View.GONE);
            }

            // Map image of the last known location
            Context applicationContext = context.getApplicationContext();
            // The target gets only this id, so the asynchronous bitmap load later pushes the views
            // to this one widget.
            int[] appWidgetIds = new int[]{appWidgetId};
            WidgetMapTarget widgetTarget =
                    new WidgetMapTarget(remoteViewsRef, applicationContext, appWidgetIds);
            // A missing coordinate becomes 0.0; for example latitude 37.42 and longitude -122.08
            // give "markers=37.42,-122.08&zoom=15&size=512x512".
            String selectedAssetLatLng = "https://maps.googleapis.com/maps/api/staticmap?markers=" +
                    ((userAccount != null && (userAccount.getAsset()) != null &&
                            (userAccount.getAsset().getLastLocation()) != null &&
                            (userAccount.getAsset().getLastLocation().getLat()) != null) ?
                            userAccount.getAsset().getLastLocation().getLat() : 0.0) +
                    ',' +
                    ((userAccount != null && (userAccount.getAsset()) != null &&
                            (userAccount.getAsset().getLastLocation()) != null &&
                            (userAccount.getAsset().getLastLocation().getLng()) != null) ?
                            userAccount.getAsset().getLastLocation().getLng() : 0.0) +
                    "&zoom=15&size=512x512" +
                    "&key=YOUR_MAPS_API_KEY";
            // Glide loads asynchronously, so the views are sent below without the map and the
            // target sets the ivMap image once the bitmap arrives.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(selectedAssetLatLng)
                    .into(widgetTarget);
            remoteViewsRef.element.setViewVisibility(R.id.layout_car_info, View.VISIBLE);
            remoteViewsRef.element.setViewVisibility(R.id.ivMap, View.VISIBLE);
        } else {
            remoteViewsRef.element = new RemoteViews(context.getPackageName(), getLogoutWidgetLayout(context));
            // Pending Intent
            Intent intent = new Intent(context, SplashScreenActivity.class);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            remoteViewsRef.element.setOnClickPendingIntent(R.id.widgetRoot, pendingIntent);
        }
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, remoteViewsRef.element);
    }

    /**
     * Gate for the asynchronous handlers: it draws only if this instance stored all three values
     * in requestWidgetUpdate.
     */
    private void updateWidgetIfReady(Context context, AppWidgetManager appWidgetManager,
                                     Integer appWidgetId) {
        if (context != null && appWidgetManager != null && appWidgetId != null) {
            updateWidgetViews(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Static bridges used by the handler classes, since the handlers they reach are private.
     */
    public static final void accessHandleAssetFailure(LklLargeAppWidget widget, Failure failure) {
        widget.handleAssetFailure(failure);
    }

    public static final void accessHandleAssetSuccess(LklLargeAppWidget widget, AssetsCollection response) {
        widget.handleAssetSuccess(response);
    }

    public static final void accessHandleGeocoderFailure(LklLargeAppWidget widget, Failure failure) {
        widget.handleGeocoderFailure(failure);
    }

    public static final void accessHandleGeocoderSuccess(LklLargeAppWidget widget, List addresses) {
        widget.handleGeocoderSuccess(addresses);
    }

    /**
     * Resolves dependencies through the application context's Hilt entry point so they are present
     * before any getter runs; calling it again just replaces the fields.
     */
    private void injectDependencies(Context context) {
        Context appContext = context.getApplicationContext();
        AppDependencies deps =
                EntryPointAccessors.fromApplication(appContext, AppDependencies.class);

        setUserAccountManager(deps.getUserAccountManager());
        setPreferences(deps.getPreferences());
        setAssetCollectionUseCase(deps.getAssetCollectionWidgetUseCase());
        setGeocoderAddressUseCase(deps.getForwardGeocodeUseCase());
    }

    /**
     * Walks account, asset, last location and address, passing null to CommonUtils.formatAddress
     * as soon as a link is missing.
     */
    private String resolveAddressText() {
        UserAccount account = getUserAccountManager().getPrimaryAccount();
        Asset asset = account != null ? account.getAsset() : null;
        Location location = asset != null ? asset.getLastLocation() : null;
        Address address = location != null ? location.getAddress() : null;
        return CommonUtils.formatAddress(address);
    }

    /**
     * Falls back to the unable_to_locale_car string when the formatted text is null or empty; with
     * a null context the empty or null text is returned as it is.
     */
    private String getAddressOrDefault(Context context) {
        String addressText = resolveAddressText();
        if (TextUtils.isEmpty(addressText) && context != null) {
            addressText = context.getString(R.string.unable_to_locale_car);
        }

        return addressText;
    }

    /**
     * MODE_NIGHT_FOLLOW_SYSTEM defers to the device configuration; every other mode is light
     * unless it is MODE_NIGHT_YES, so MODE_NIGHT_NO and the unspecified mode both pick
     * lkl_large_app_widget.
     */
    private int getWidgetLayout(Context context) {
        int mode = AppCompatDelegate.getDefaultNightMode();
        boolean isLightTheme;
        if (mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            isLightTheme = isLightMode(context);
        } else {
            isLightTheme = (mode != AppCompatDelegate.MODE_NIGHT_YES);
        }
        return isLightTheme ? R.layout.lkl_large_app_widget : R.layout.lkl_large_app_widget_night;
    }

    /**
     * Same mode rule as getWidgetLayout, choosing between the two logout layouts.
     */
    private int getLogoutWidgetLayout(Context context) {
        int mode = AppCompatDelegate.getDefaultNightMode();
        boolean isLightTheme;
        if (mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            isLightTheme = isLightMode(context);
        } else {
            isLightTheme = (mode != AppCompatDelegate.MODE_NIGHT_YES);
        }
        return isLightTheme ? R.layout.lkl_large_app_widget_logout : R.layout.lkl_large_app_widget_logout_night;
    }

    /**
     * A failed fetch still redraws from the account data saved earlier.
     */
    private void handleAssetFailure(Failure failure) {
        updateWidgetIfReady(widgetContext, widgetManager, widgetId);
    }

    /**
     * An empty collection returns without saving or redrawing. Otherwise the first asset replaces
     * the primary account's asset before geocoding, so every later redraw sees it.
     */
    private void handleAssetSuccess(AssetsCollection response) {
        if (!response.getContent().isEmpty()) {
            Asset asset = response.getContent().get(0);

            UserAccount account = getUserAccountManager().getPrimaryAccount();
            if (account != null) {
                account.setAsset(asset);
                getUserAccountManager().saveAccount(account);
            }

            LatLng geocodePosition = null;
            // Missing coordinates inside an available location become 0.0.
            if (asset.isLocationAvailable()) {
                geocodePosition = new LatLng(
                        (asset.getLastLocation() != null && asset.getLastLocation().getLat() != null ?
                                asset.getLastLocation().getLat() : 0.0),
                        (asset.getLastLocation() != null && asset.getLastLocation().getLng() != null ?
                                asset.getLastLocation().getLng() : 0.0)
                );
            }

            // Geocoding needs the stored context to build the Geocoder; without a position or a
            // context the address is resolved from saved data instead.
            if (geocodePosition != null && widgetContext != null) {
                getGeocoderAddressUseCase().setGeocoder(
                        new Geocoder(widgetContext, Locale.getDefault())
                );
                getGeocoderAddressUseCase().setLatitude(geocodePosition.latitude);
                getGeocoderAddressUseCase().setLongitude(geocodePosition.longitude);

                // Captures this widget so fold can route a Left failure to GeocoderFailureHandler
                // and a Right address list to GeocoderSuccessHandler.
                final class GeocoderCallback extends Lambda implements Function1 {
                    GeocoderCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object result) {
                        onResult((Either) result);
                        return Unit.INSTANCE;
                    }

                    public final void onResult(
                            Either<? extends Failure, ? extends List<? extends android.location.Address>> result) {
                        result.fold(new GeocoderFailureHandler(LklLargeAppWidget.this),
                                new GeocoderSuccessHandler(LklLargeAppWidget.this));
                    }
                }

                getGeocoderAddressUseCase().execute(
                        new GeocoderCallback(),
                        new UseCase.DefaultErrorHandler()
                );
            } else {
                // Saves the formatted last-location address, or the fallback string, as the
                // asset's address before redrawing.
                UserAccount fallbackAccount = getUserAccountManager().getPrimaryAccount();
                if (fallbackAccount != null) {
                    String resolvedAddress = getAddressOrDefault(widgetContext);
                    if (fallbackAccount.getAsset() != null) {
                        fallbackAccount.getAsset().setAddress(resolvedAddress);
                    }
                    getUserAccountManager().saveAccount(fallbackAccount);
                }
                updateWidgetIfReady(widgetContext, widgetManager, widgetId);
            }
        }
    }

    /**
     * On geocoding failure the address fields are left unchanged and the widget is redrawn.
     */
    private void handleGeocoderFailure(Failure failure) {
        updateWidgetIfReady(widgetContext, widgetManager, widgetId);
    }

    /**
     * Converts the first geocoder result into the app's Address, stores it on the last location,
     * then derives the asset's address string from it.
     */
    private void handleGeocoderSuccess(List<? extends android.location.Address> addresses) {
        Address address = new Address();

        // With no results nothing is saved; the widget is redrawn from the stored account.
        if (addresses.isEmpty()) {
            address.setLine1("--");
            updateWidgetIfReady(widgetContext, widgetManager, widgetId);
            return;
        }

        android.location.Address firstAddress = (android.location.Address) addresses.get(0);
        if (TextUtils.isEmpty(firstAddress.getAddressLine(0)) || firstAddress.getMaxAddressLineIndex() != 0) {
            if (firstAddress.getMaxAddressLineIndex() >= 1) {
                String line1 = firstAddress.getAddressLine(0).toString();
                if (!TextUtils.isEmpty(line1.trim())) {
                    String line2 = firstAddress.getAddressLine(1).toString();
                    address.setLine1(line1.trim());
                    address.setLine2(line2.trim());
                }
            }
        } else {
            String addressLine =
                    firstAddress.getAddressLine(0) != null ? firstAddress.getAddressLine(0).toString().trim() : null;
            if (!(addressLine != null && addressLine.indexOf(",") == -1)) {
                String line1 =
                        addressLine != null ? addressLine.subSequence(0, addressLine.indexOf(",")).toString() : null;
                address.setLine1(String.valueOf(line1));
            }
        }

        // Writes the parsed address into the last location and saves it, so the re-read account
        // below formats the new value.
        UserAccount userAccount = getUserAccountManager().getPrimaryAccount();
        if (userAccount != null) {
            Location location = userAccount.getAsset() != null ? userAccount.getAsset().getLastLocation() : null;
            if (location != null) {
                location.setAddress(address);
            }
            getUserAccountManager().saveAccount(userAccount);
        }

        // getAddressOrDefault reads the primary account again, so this step must follow the save
        // above.
        UserAccount account = getUserAccountManager().getPrimaryAccount();
        if (account != null) {
            String resolvedAddress = getAddressOrDefault(widgetContext);
            if (account.getAsset() != null) {
                account.getAsset().setAddress(resolvedAddress);
            }
            getUserAccountManager().saveAccount(account);
        }
        updateWidgetIfReady(widgetContext, widgetManager, widgetId);
    }

    // True when the system configuration is in day (non-night) mode
    private boolean isLightMode(Context context) {
        return 16 == (context.getResources().getConfiguration().uiMode & 48);
    }

    /**
     * Reports to analytics whether this widget is shown for a logged-in user.
     */
    private void trackLoginState() {
        // Reports "yes" with "medium" for a logged-in user and "no" with an empty value otherwise.
        if (getPreferences().getBoolean("is_logged_in")) {
            AnalyticsManager.Companion.getInstance().setWidgetInfo("yes", "medium");
        } else {
            AnalyticsManager.Companion.getInstance().setWidgetInfo("no", "");
        }
    }

    /**
     * shouldFetchAsset is true from onUpdate and false from onReceive. The fetch path stores the
     * target in fields for the handlers; when logged out it draws only if earlier values are
     * stored, and the non-fetch path draws right away from saved data.
     */
    private void requestWidgetUpdate(Context context, AppWidgetManager appWidgetManager,
                                     int appWidgetId, boolean shouldFetchAsset) {
        injectDependencies(context);
        trackLoginState();

        if (shouldFetchAsset) {
            if (getPreferences().getBoolean("is_logged_in")) {
                // These fields outlive this call: the use case result arrives later and the
                // handlers draw with them.
                widgetContext = context;
                widgetManager = appWidgetManager;
                widgetId = Integer.valueOf(appWidgetId);

                final class AssetCallback extends Lambda implements Function1 {
                    AssetCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object result) {
                        onResult((Either) result);
                        return Unit.INSTANCE;
                    }

                    public final void onResult(Either<? extends Failure, AssetsCollection> result) {
                        result.fold(new AssetFailureHandler(LklLargeAppWidget.this),
                                new AssetSuccessHandler(LklLargeAppWidget.this));
                    }
                }

                getAssetCollectionUseCase().execute(
                        new AssetCallback(),
                        new UseCase.DefaultErrorHandler()
                );
            } else {
                updateWidgetIfReady(widgetContext, widgetManager, widgetId);
            }
        } else {
            updateWidgetViews(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Each getter throws UninitializedPropertyAccessException naming the field when it is null;
     * the return null after it is never reached.
     */
    public final GetAssetCollectionWidgetUseCase getAssetCollectionUseCase() {
        GetAssetCollectionWidgetUseCase getAssetCollectionWidgetUseCase = this.assetCollectionUseCase;
        if (getAssetCollectionWidgetUseCase != null) {
            return getAssetCollectionWidgetUseCase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("assetCollectionUseCase");
        return null;
    }

    public final ForwardGeocodeUseCase getGeocoderAddressUseCase() {
        ForwardGeocodeUseCase forwardGeocodeUseCase = this.geocoderAddressUseCase;
        if (forwardGeocodeUseCase != null) {
            return forwardGeocodeUseCase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("geocoderAddressUseCase");
        return null;
    }

    public final PrefsStore getPreferences() {
        PrefsStore prefsStore = this.preferences;
        if (prefsStore != null) {
            return prefsStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        return null;
    }

    public final AccountManager getUserAccountManager() {
        AccountManager accountManager = this.userAccountManager;
        if (accountManager != null) {
            return accountManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userAccountManager");
        return null;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Reports "no" on every deletion, even if other instances of this widget remain.
        injectDependencies(context);

        AnalyticsManager.Companion.getInstance().setWidgetInfo("no", "");
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast first redraws each placed instance from saved data without fetching;
        // super.onReceive then dispatches the broadcast, so an update broadcast also reaches
        // onUpdate and its fetch.
        if (context != null) {
            injectDependencies(context);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            ComponentName thisAppWidget = new ComponentName(context, LklLargeAppWidget.class);
            int[] appWidgetIds = widgetManager.getAppWidgetIds(thisAppWidget);
            for (int appWidgetId : appWidgetIds) {
                requestWidgetUpdate(context, widgetManager, appWidgetId, false);
            }
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Injects before the loop; requestWidgetUpdate injects again for each id.
        injectDependencies(context);
        for (int appWidgetId : appWidgetIds) {
            requestWidgetUpdate(context, appWidgetManager, appWidgetId, true);
        }
    }

    public final void setAssetCollectionUseCase(GetAssetCollectionWidgetUseCase getAssetCollectionWidgetUseCase) {
        this.assetCollectionUseCase = getAssetCollectionWidgetUseCase;
    }

    /**
     * Green at or above getPremiumRate; below it, red at or below getYearlyRate and yellow in
     * between. The text uses DecimalFormat "#.0", so 12.46 shows as "12.5" before the volt suffix
     * and 0.5 shows as ".5".
     */
    @SuppressLint("SetTextI18n")
    public final void updateBatteryInfo(double voltage, RemoteViews views, Context context) {
        views.setViewVisibility(R.id.battery_info, View.VISIBLE);
        int background = (voltage >= AppConfig.INSTANCE.getPremiumRate()) ?
                R.drawable.icon_battery_green :
                (voltage >= AppConfig.INSTANCE.getPremiumRate() || voltage <= AppConfig.INSTANCE.getYearlyRate()) ?
                        R.drawable.icon_battery_red : R.drawable.icon_battery_yellow;
        // The background resource is applied only if it resolves in this context.
        Drawable unwrappedDrawable = ContextCompat.getDrawable(context, background);
        if (unwrappedDrawable != null) {
            DrawableCompat.wrap(unwrappedDrawable);
            views.setInt(R.id.battery_info, "setBackgroundResource", background);
        }
        views.setTextViewText(
                R.id.battery_info,
                new DecimalFormat("#.0").format(voltage) + context.getString(R.string.suffix_volt)
        );
    }

    public final void setGeocoderAddressUseCase(ForwardGeocodeUseCase forwardGeocodeUseCase) {
        this.geocoderAddressUseCase = forwardGeocodeUseCase;
    }

    public final void setPreferences(PrefsStore prefsStore) {
        this.preferences = prefsStore;
    }

    public final void setUserAccountManager(AccountManager accountManager) {
        this.userAccountManager = accountManager;
    }
}
