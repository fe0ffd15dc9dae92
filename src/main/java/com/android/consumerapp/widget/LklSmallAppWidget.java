/*
 * Draws a home-screen widget for the primary account's asset, showing its name, last known
 * address, battery voltage and a static map image, or else a logged-out layout. Every broadcast
 * first redraws all of this provider's widgets from the saved account in onReceive. The base class
 * then routes update broadcasts to onUpdate, which fetches the asset collection, turns its
 * coordinates into addresses with a Geocoder and redraws again. Each Either result is folded into
 * a private handler, and the handlers save the asset and address into the account manager before
 * redrawing. Those handlers use the context, manager and widget id that updateWidgetInternal
 * stores in fields. Each entry point injects dependencies first, because the getters throw while
 * those fields are unset.
 */
package com.android.consumerapp.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.consumerapp.core.model.Address;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetData;
import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.core.model.Location;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.google.android.gms.maps.model.LatLng;
import com.spireon.kahu.R;

import account.AccountManager;

import app.analytics.AnalyticsManager;

import app.cache.PrefsStore;

import app.config.AppConfig;

import app.di.AppDependencies;

import app.either.Either;

import com.android.consumerapp.core.exception.Failure;

import app.interactor.ForwardGeocodeUseCase;
import app.interactor.GetAssetCollectionWidgetUseCase;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import dagger.hilt.android.EntryPointAccessors;

import app.auth.token.UseCase;

import app.util.CommonUtils;

/**
 * Implementation of App Widget functionality.
 */
public final class LklSmallAppWidget extends AppWidgetProvider {

    /**
     * These dependencies are filled by injectDependencies, and the public getters below throw
     * while any of them is still null.
     */
    public AccountManager userAccountManager;

    public PrefsStore preferences;

    public GetAssetCollectionWidgetUseCase assetCollectionUseCase;

    public ForwardGeocodeUseCase geocoderAddressUseCase;

    /**
     * These hold the widget to redraw when the asynchronous results arrive, and
     * updateWidgetInternal sets them on the refresh path. Each call overwrites them, so a callback
     * redraws whichever widget was stored last. They stay null on an instance that never took that
     * path.
     */
    private Context context;
    private AppWidgetManager appWidgetManager;
    private Integer widgetId;

    /**
     * Builds the complete RemoteViews for one widget from the saved primary account and pushes it,
     * without waiting for any network data. Tapping either layout opens SplashScreenActivity.
     */
    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews updateViews;

        // Only the login flag picks the branch. A logged-in user with no primary account still
        // gets the asset layout, with a '--' address, a hidden battery view and a map centred at
        // 0,0.
        if (getPreferences().getBoolean("is_logged_in")) {
            updateViews = new RemoteViews(context.getPackageName(), getWidgetLayout(context));

            Intent intent = new Intent(context, SplashScreenActivity.class);
            // Request code 0 with an identical intent yields one shared PendingIntent, so tapping
            // any widget opens the splash screen.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            updateViews.setOnClickPendingIntent(R.id.widgetRoot, pendingIntent);

            UserAccount account = getUserAccountManager().getPrimaryAccount();
            AssetData assetData = new AssetData();
            assetData.setAssetData(account != null && account.getAsset() != null ? account.getAsset().getMake() : null,
                    account != null && account.getAsset() != null ? account.getAsset().getModel() : null,
                    account != null && account.getAsset() != null ? account.getAsset().getYear() : null, null);

            // AssetData combines make, model and year, and the name shows '--' when that combined
            // text is empty.
            updateViews.setTextViewText(R.id.tvAssetName, assetData.getAssetData().length() > 0 ? assetData.getAssetData() : "--");

            // The asset's saved address string, written by the result handlers, comes first.
            // Otherwise the last location's Address is shown through its toString, and '--' when
            // even that is missing.
            String assetAddress = account != null && account.getAsset() != null ? account.getAsset().getAddress() : null;
            if (assetAddress == null || assetAddress.length() == 0) {
                // Fall back to the address of the last known location
                Location lastLocation = account != null && account.getAsset() != null ? account.getAsset().getLastLocation() : null;
                Address lastAddress = lastLocation != null ? lastLocation.getAddress() : null;
                String lastAddressText = lastAddress != null ? lastAddress.toString() : null;
                updateViews.setTextViewText(R.id.tvLkl, lastAddressText != null ? lastAddressText : "--");
            } else {
                updateViews.setTextViewText(R.id.tvLkl, assetAddress);
            }

            Double batteryVoltage = account != null && account.getAsset() != null ? account.getAsset().getBatteryVoltage() : null;
            // Battery is shown only for devices that are not wire-free. The account cannot be null
            // here, because a non-null voltage could only have come from it.
            if (batteryVoltage != null && !account.hasWireFreeDevice()) {
                Double bv;
                double bv2;
                // The voltage is read a second time, and the 0.0 fallback keeps the unboxing from
                // failing if it were null.
                if (account.getAsset() != null && (bv = account.getAsset().getBatteryVoltage()) != null) {
                    bv2 = bv;
                } else {
                    bv2 = 0.0;
                }
                updateBatteryView(bv2, updateViews, context);
            } else {
                updateViews.setViewVisibility(R.id.battery_info, View.GONE);
            }

            // The target captures this same RemoteViews instance, so the map bitmap lands in the
            // views built above.
            Ref.ObjectRef<RemoteViews> viewsRef = new Ref.ObjectRef<>();
            viewsRef.element = updateViews;
            AppWidgetTarget appWidgetTarget = new AssetWidgetTarget(viewsRef, context.getApplicationContext(), new int[]{appWidgetId});

            // Missing coordinates stay 0.0, so an asset without a last location gets its marker at
            // latitude 0, longitude 0.
            double lat = 0.0, lng = 0.0;
            if (account != null) {
                if (account.getAsset() != null && account.getAsset().getLastLocation() != null && account.getAsset().getLastLocation().getLat() != null) {
                    lat = account.getAsset().getLastLocation().getLat();
                }
                if (account.getAsset() != null && account.getAsset().getLastLocation() != null && account.getAsset().getLastLocation().getLng() != null) {
                    lng = account.getAsset().getLastLocation().getLng();
                }
            }

            // For example, lat 37.5 and lng -122.25 give markers=37.5,-122.25. The zoom and the
            // 350x350 size are fixed.
            String assetLocationUrl = "https://maps.googleapis.com/maps/api/staticmap?markers=" + lat + ',' + lng + "&zoom=16&size=350x350&key=YOUR_GOOGLE_MAPS_API_KEY";

            // Glide loads the image asynchronously. When the bitmap arrives, the target sets it on
            // ivMap and updates the widget again, while the text built here is pushed right away.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(assetLocationUrl)
                    .into(appWidgetTarget);

            // Visibility is set before the push at the end, so the first update already shows both
            // areas.
            updateViews.setViewVisibility(R.id.layout_car_info, View.VISIBLE);
            updateViews.setViewVisibility(R.id.ivMap, View.VISIBLE);
        } else {
            updateViews = new RemoteViews(context.getPackageName(), getLogoutLayout(context));

            Intent intent = new Intent(context, SplashScreenActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            updateViews.setOnClickPendingIntent(R.id.widgetRoot, pendingIntent);
        }

        // This replaces the widget's whole view hierarchy for this id with the views built in
        // either branch.
        appWidgetManager.updateAppWidget(appWidgetId, updateViews);
    }

    /**
     * Callbacks come here with the stored fields. If any of them is null, as on an instance that
     * never stored them, the redraw is skipped.
     */
    private void updateWidgetIfValid(Context context, AppWidgetManager appWidgetManager, Integer appWidgetId) {
        if (context != null && appWidgetManager != null && appWidgetId != null) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Static entry points that forward to the private result handlers, so code holding a widget
     * instance can deliver asset and geocoder results.
     */
    public static void dispatchAssetFailure(LklSmallAppWidget widget, Failure failure) {
        widget.handleAssetFailure(failure);
    }

    public static void dispatchAssetSuccess(LklSmallAppWidget widget, AssetsCollection response) {
        widget.handleAssetSuccess(response);
    }

    public static void dispatchGeocoderFailure(LklSmallAppWidget widget, Failure failure) {
        widget.handleGeocoderFailure(failure);
    }

    public static void dispatchGeocoderSuccess(LklSmallAppWidget widget, List<? extends android.location.Address> addresses) {
        widget.handleGeocoderSuccess(addresses);
    }

    /**
     * Reads dependencies from the Hilt entry point on the application component. Every framework
     * callback calls this first, since the getters throw until these fields are set.
     */
    private void injectDependencies(Context context) {
        final Context appContext = context.getApplicationContext();
        final AppDependencies appComponent = EntryPointAccessors.fromApplication(appContext, AppDependencies.class);
        setUserAccountManager(appComponent.getUserAccountManager());
        setPreferences(appComponent.getPreferences());
        setAssetCollectionUseCase(appComponent.getAssetCollectionWidgetUseCase());
        setGeocoderAddressUseCase(appComponent.getForwardGeocodeUseCase());
    }

    /**
     * Formats the Address of the primary asset's last location through CommonUtils. It passes null
     * when the account, asset or location is missing.
     */
    private String formatAddress() {
        UserAccount account = getUserAccountManager().getPrimaryAccount();
        Address location = null;
        Asset asset = (account != null) ? account.getAsset() : null;
        if (asset != null) {
            Location lastLocation = asset.getLastLocation();
            if (lastLocation != null) {
                location = lastLocation.getAddress();
            }
        }
        return CommonUtils.formatAddress(location);
    }

    /**
     * Falls back to the unable_to_locale_car string when the formatted address is empty. With a
     * null context, the empty or null result is returned as it is.
     */
    private String getAddressOrFallback(Context context) {
        String address = formatAddress();
        if (TextUtils.isEmpty(address) && context != null) {
            address = context.getString(R.string.unable_to_locale_car);
        }
        return address;
    }

    /**
     * Picks the day or night asset layout from the app's default night mode. Follow-system reads
     * the device configuration, and any other mode falls back to day.
     */
    private int getWidgetLayout(Context context) {
        int themeMode = AppCompatDelegate.getDefaultNightMode();
        boolean isNightMode = false;
        switch (themeMode) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                isNightMode = true;
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                isNightMode = false;
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                isNightMode = !isDayMode(context);
                break;
            default:
                isNightMode = false;
                break;
        }

        return isNightMode ? R.layout.lkl_small_app_widget_night : R.layout.lkl_small_app_widget;
    }

    /**
     * Makes the same night-mode choice as getWidgetLayout, but for the logged-out layouts.
     */
    private int getLogoutLayout(Context context) {
        int themeMode = AppCompatDelegate.getDefaultNightMode();
        boolean isNightMode = false;
        switch (themeMode) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                isNightMode = true;
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                isNightMode = false;
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                isNightMode = !isDayMode(context);
                break;
            default:
                isNightMode = false;
                break;
        }

        return isNightMode ? R.layout.lkl_small_app_widget_logout_night : R.layout.lkl_small_app_widget_logout;
    }

    /**
     * When the asset fetch fails, the widget is still redrawn from the saved account.
     */
    private void handleAssetFailure(Failure failure) {
        updateWidgetIfValid(context, appWidgetManager, widgetId);
    }

    /**
     * Only the first asset in the collection is used. An empty collection leaves the widget as it
     * is, because no redraw is issued.
     */
    private void handleAssetSuccess(AssetsCollection response) {
        if (!response.getContent().isEmpty()) {
            Asset assetResponse = response.getContent().get(0);

            UserAccount account = getUserAccountManager().getPrimaryAccount();
            if (account != null) {
                // The asset is saved before geocoding so that the later redraw, which reads the
                // account manager, sees the new asset.
                account.setAsset(assetResponse);
                getUserAccountManager().saveAccount(account);
            }

            LatLng latLng = null;
            // With coordinates, the address is looked up and the redraw waits for the geocoder
            // callback. A missing lat or lng inside an available location becomes 0.0.
            if (assetResponse.isLocationAvailable()) {
                double lat = 0.0;
                if (assetResponse.getLastLocation() != null && assetResponse.getLastLocation().getLat() != null) {
                    lat = assetResponse.getLastLocation().getLat();
                }
                double lng = 0.0;
                if (assetResponse.getLastLocation() != null && assetResponse.getLastLocation().getLng() != null) {
                    lng = assetResponse.getLastLocation().getLng();
                }
                latLng = new LatLng(lat, lng);
            }

            // this.context was stored by updateWidgetInternal. Without it no Geocoder can be
            // built, so the code takes the no-location path instead.
            if (latLng != null && this.context != null) {
                getGeocoderAddressUseCase().setGeocoder(new Geocoder(this.context, Locale.getDefault()));
                getGeocoderAddressUseCase().setLatitude(latLng.latitude);
                getGeocoderAddressUseCase().setLongitude(latLng.longitude);
                // The result Either is folded into the failure or the success handler, and both
                // end in a redraw.
                getGeocoderAddressUseCase().execute(new Function1<Either<? extends Failure, ? extends List<? extends android.location.Address>>, Unit>() {
                                                        @Override
                                                        public Unit invoke(Either<? extends Failure, ? extends List<? extends android.location.Address>> eitherTo) {
                                                            handleResult(eitherTo);
                                                            return Unit.INSTANCE;
                                                        }

                                                        public final void handleResult(Either<? extends Failure, ? extends List<? extends android.location.Address>> it) {
                                                            Intrinsics.checkNotNullParameter(it, "it");
                                                            it.fold(new GeocoderFailureHandler(LklSmallAppWidget.this), new GeocoderSuccessHandler(LklSmallAppWidget.this));
                                                        }
                                                    },
                        new UseCase.DefaultErrorHandler());
            } else {
                // Without coordinates, the formatted last address, or the unable-to-locate string,
                // is saved as the asset's address, which updateWidget prefers for tvLkl.
                UserAccount userAccount = getUserAccountManager().getPrimaryAccount();
                if (userAccount != null) {
                    String address = getAddressOrFallback(this.context);
                    Asset newAsset = userAccount.getAsset();
                    if (newAsset != null) {
                        newAsset.setAddress(address);
                    }
                    getUserAccountManager().saveAccount(userAccount);
                }

                updateWidgetIfValid(this.context, appWidgetManager, widgetId);
            }
        }
    }

    /**
     * A geocoder failure keeps whatever address is already saved and redraws.
     */
    private void handleGeocoderFailure(Failure failure) {
        updateWidgetIfValid(context, appWidgetManager, widgetId);
    }

    /**
     * Builds an Address from the first geocoder result and stores it on the asset's last location.
     * It then derives the asset's display address from it and redraws.
     */
    private void handleGeocoderSuccess(List<? extends android.location.Address> addresses) {
        Address address = new Address();
        // With no results, the widget is redrawn from the account as it is already saved.
        if (addresses.isEmpty()) {
            address.setLine1("--");
            updateWidgetIfValid(context, appWidgetManager, widgetId);
        } else {
            android.location.Address firstAddress = addresses.get(0);
            // With a single address line that contains a comma, line1 becomes the text before the
            // first comma. For example, '12 Main St, Springfield' gives '12 Main St'.
            if (!TextUtils.isEmpty(firstAddress.getAddressLine(0)) && firstAddress.getMaxAddressLineIndex() == 0) {
                CharSequence addressLine = firstAddress.getAddressLine(0);
                String addressString = addressLine != null ? addressLine.toString().trim() : null;
                if (addressString == null || StringsKt.indexOf((CharSequence) addressString, ",", 0, false) != -1) {
                    address.setLine1(String.valueOf(addressString != null ? addressString.subSequence(0, StringsKt.indexOf((CharSequence) addressString, ",", 0, false)) : null));
                }
            } else if (firstAddress.getMaxAddressLineIndex() >= 1) {
                // With two or more lines, line1 and line2 become the trimmed first two lines, set
                // only when the first line is not blank.
                if (!TextUtils.isEmpty(firstAddress.getAddressLine(0).trim())) {
                    address.setLine1(firstAddress.getAddressLine(0).trim());
                    address.setLine2(firstAddress.getAddressLine(1).trim());
                }
            }

            // The location's address must be saved before getAddressOrFallback runs, because
            // formatAddress reads it back through the account manager.
            UserAccount account = getUserAccountManager().getPrimaryAccount();
            if (account != null) {
                Asset asset = account.getAsset();
                Location location = asset != null ? asset.getLastLocation() : null;
                if (location != null) {
                    location.setAddress(address);
                }
                getUserAccountManager().saveAccount(account);
            }
            // The account is fetched again so the formatted string is written onto the just-saved
            // asset, which updateWidget then shows in tvLkl.
            UserAccount userAccount = getUserAccountManager().getPrimaryAccount();
            if (userAccount != null) {
                String addressStr = getAddressOrFallback(this.context);
                Asset newAsset = userAccount.getAsset();
                if (newAsset != null) {
                    newAsset.setAddress(addressStr);
                }
                getUserAccountManager().saveAccount(userAccount);
            }
            updateWidgetIfValid(context, appWidgetManager, widgetId);
        }
    }

    /**
     * Masks uiMode down to its night bits. UI_MODE_NIGHT_UNDEFINED does not count as day, so
     * follow-system treats an undefined mode as night.
     */
    private boolean isDayMode(Context context) {
        int nightModeFlags =
                context.getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_NO;
    }

    /**
     * Reports to analytics whether a logged-in user has the small widget.
     */
    private void trackLoginState() {
        if (getPreferences().getBoolean("is_logged_in")) {
            AnalyticsManager.Companion.getInstance().setWidgetInfo("yes", "small");
        } else {
            AnalyticsManager.Companion.getInstance().setWidgetInfo("no", "");
        }
    }

    /**
     * With refreshLocation, the asset collection is fetched and the widget is drawn only from the
     * callbacks. Without it, the widget is drawn at once from saved data.
     */
    private void updateWidgetInternal(Context context, AppWidgetManager appWidgetManager, int appWidgetId, boolean refreshLocation) {
        injectDependencies(context);

        // Track widget login state
        trackLoginState();

        if (refreshLocation) {
            if (getPreferences().getBoolean("is_logged_in")) {
                // These are stored so the asynchronous handlers know which widget to redraw.
                this.context = context;
                this.appWidgetManager = appWidgetManager;
                this.widgetId = appWidgetId;

                getAssetCollectionUseCase().execute(new Function1<Either<? extends Failure, AssetsCollection>, Unit>() {
                                                        @Override
                                                        public Unit invoke(Either<? extends Failure, AssetsCollection> eitherTo) {
                                                            handleResult(eitherTo);
                                                            return Unit.INSTANCE;
                                                        }

                                                        public final void handleResult(Either<? extends Failure, AssetsCollection> it) {
                                                            Intrinsics.checkNotNullParameter(it, "it");
                                                            it.fold(new AssetFailureHandler(LklSmallAppWidget.this), new AssetSuccessHandler(LklSmallAppWidget.this));
                                                        }
                                                    },
                        new UseCase.DefaultErrorHandler());
            } else {
                // When logged out, this redraws with fields from an earlier refresh on this
                // instance, if there was one. Otherwise nothing is drawn here, and the redraw in
                // onReceive has already shown the logged-out layout.
                updateWidgetIfValid(this.context, this.appWidgetManager, widgetId);
            }
        } else {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Throws an uninitialized-property exception until injectDependencies has run, so this never
     * returns null. The three getters below work the same way.
     */
    public final GetAssetCollectionWidgetUseCase getAssetCollectionUseCase() {
        GetAssetCollectionWidgetUseCase useCase = this.assetCollectionUseCase;
        if (useCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("assetCollectionUseCase");
        }
        return useCase;
    }

    public final ForwardGeocodeUseCase getGeocoderAddressUseCase() {
        ForwardGeocodeUseCase useCase = this.geocoderAddressUseCase;
        if (useCase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("geocoderAddressUseCase");
        }
        return useCase;
    }

    public final PrefsStore getPreferences() {
        PrefsStore prefsStore = this.preferences;
        if (prefsStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }
        return prefsStore;
    }

    public final AccountManager getUserAccountManager() {
        AccountManager accountManager = this.userAccountManager;
        if (accountManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userAccountManager");
        }
        return accountManager;
    }

    /**
     * Removing a widget sends analytics the same 'no' widget info as the logged-out state.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        this.injectDependencies(context);
        AnalyticsManager.Companion.getInstance().setWidgetInfo("no", "");
    }

    @Override
    public void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Every broadcast, whatever its action, first redraws all of this provider's widgets from
     * saved data. super.onReceive then dispatches the action, so an update broadcast reaches
     * onUpdate and starts the network refresh.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            this.injectDependencies(context);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // The ids are looked up for this provider class rather than taken from the intent.
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, LklSmallAppWidget.class));
            for (int widgetId : ids) {
                Intrinsics.checkNotNullExpressionValue(appWidgetManager, "appWidgetManager");
                this.updateWidgetInternal(context, appWidgetManager, widgetId, false);
            }
        }
        super.onReceive(context, intent);
    }

    /**
     * Starts an asset refresh for each requested widget. The refresh state lives in shared fields,
     * so the callbacks redraw whichever id those fields hold when they run.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        this.injectDependencies(context);
        for (int widgetId : appWidgetIds) {
            this.updateWidgetInternal(context, appWidgetManager, widgetId, true);
        }
    }

    /**
     * Setters reject null through Kotlin's parameter check, the same as the three setters further
     * down.
     */
    public final void setAssetCollectionUseCase(GetAssetCollectionWidgetUseCase getAssetCollectionWidgetUseCase) {
        Intrinsics.checkNotNullParameter(getAssetCollectionWidgetUseCase, "<set-?>");
        this.assetCollectionUseCase = getAssetCollectionWidgetUseCase;
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateBatteryView(double batteryVoltage, RemoteViews views, Context context) {
        Intrinsics.checkNotNullParameter(views, "views");
        Intrinsics.checkNotNullParameter(context, "context");
        int viewId = R.id.battery_info;
        views.setViewVisibility(viewId, View.VISIBLE);

        int colorResId;

        if (batteryVoltage >= AppConfig.INSTANCE.getPremiumRate()) {
            colorResId = R.drawable.icon_battery_green;
        } else if (batteryVoltage < AppConfig.INSTANCE.getPremiumRate() && batteryVoltage > AppConfig.INSTANCE.getYearlyRate()) {
            colorResId = R.drawable.icon_battery_yellow;
        } else {
            colorResId = R.drawable.icon_battery_red;
        }

        // The background is applied by resource id through setBackgroundResource, and only when
        // the drawable resolves.
        Drawable background = ContextCompat.getDrawable(context, colorResId);
        if (background != null) {
            DrawableCompat.wrap(background);
            views.setInt(viewId, "setBackgroundResource", colorResId);
        }

        // The '#.0' pattern keeps one decimal, so 12.46 becomes '12.5'. A voltage below 1 shows no
        // leading zero, so 0.5 becomes '.5'. The volt suffix string follows the number.
        views.setTextViewText(viewId, (new DecimalFormat("#.0")).format(batteryVoltage) + context.getString(R.string.suffix_volt));
    }

    public final void setGeocoderAddressUseCase(ForwardGeocodeUseCase forwardGeocodeUseCase) {
        Intrinsics.checkNotNullParameter(forwardGeocodeUseCase, "<set-?>");
        this.geocoderAddressUseCase = forwardGeocodeUseCase;
    }

    public final void setPreferences(PrefsStore sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "<set-?>");
        this.preferences = sharedPreferences;
    }

    public final void setUserAccountManager(AccountManager accountManager) {
        Intrinsics.checkNotNullParameter(accountManager, "<set-?>");
        this.userAccountManager = accountManager;
    }
}
