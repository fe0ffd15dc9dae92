/*
 * Base screen for a geofence map with a bottom sheet. It turns map gestures, place-search results,
 * keyboard visibility and local broadcasts into changes to a fragment-scoped MapViewModel, to the
 * bound sheet views, and to a nullable map child held in mapCallbacks. Subclasses own the sheet
 * through setSheetState, setSheetPeekState and setSearchVisible, which the handlers here call with
 * small integer states. The Handler is created in onCreateView; the receivers are registered in
 * onViewCreated and released in onDestroyView, or in onDestroy for the edit receiver. Long-press
 * and place-search creation each open an analytics transaction, and clearTrackedIds cancels any
 * open one before a new one starts.
 */
package geofence.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.consumerapp.core.base.BaseMapFragment;
import com.android.consumerapp.core.base.StatefulScreen;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.Location;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.geofence.model.Geofence;
import com.android.consumerapp.geofence.model.ShapeModel;
import com.android.consumerapp.geofence.viewmodel.MapViewModel;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.spireon.kahu.R;

import account.AccountManager;
import app.analytics.AnalyticsManager;
import app.databinding.AssetDetailBinding;
import app.alerts.ui.AlertDialogFragment;
import discovery.FeatureDiscoveryManager;
import com.android.consumerapp.geofence.helper.OnMapInteractionListener;
import app.cache.PrefsStore;
import app.util.CommonUtils;
import app.util.IntentUtils;
import app.util.KeypadResizeHelper;
import app.util.RatingPrompt;
import app.util.ViewUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public abstract class AbstractGeofenceMapFragment extends StatefulScreen implements OnMapInteractionListener, Toolbar.OnMenuItemClickListener, KeypadResizeHelper.KeypadVisibilityListener {
    /**
     * Request code that onActivityResult answers to; results with any other code only hide the
     * keyboard and clear sheetHidden. The constructor fixes it at 100.
     */
    private final int mapRequestCode;
    /**
     * appRater, behavior, binding, featureDiscoveryManager, handler and preferences are public
     * fields read through getters. Each getter throws UninitializedPropertyAccessException while
     * its field is null, so these fields must be assigned before the first getter call.
     */
    public RatingPrompt appRater;
    public BottomSheetBehavior<NestedScrollView> behavior;
    public AssetDetailBinding binding;
    /**
     * Asset of the signed-in account, taken in onViewCreated. The locate broadcast changes its
     * last-location address and reported time in place.
     */
    private Asset currentAsset;
    /**
     * Latest position from a locate broadcast that carried both coordinates; onCameraIdle centres
     * the map on it. It stays null until such a broadcast arrives.
     */
    private LatLng currentLatLng;
    public FeatureDiscoveryManager featureDiscoveryManager;
    public Handler handler;
    /**
     * Shows and dismisses the progress dialog, and also builds the add-geofence dialog kept in
     * geofenceDialog.
     */
    private final AlertDialogFragment loadingHelper = new AlertDialogFragment();
    /**
     * Map child, which may be null. Every call into it in this class is null-checked and is
     * skipped when the child is absent.
     */
    private GeofenceMapFragment2 mapCallbacks;
    public PrefsStore preferences;
    /**
     * Registered once per fragment instance and removed only in onDestroy. The other two receivers
     * follow the view's lifetime instead.
     */
    private final BroadcastReceiver editGeofenceReceiver;
    private final BroadcastReceiver deleteGeofenceReceiver;
    /**
     * Prevents a second registration of editGeofenceReceiver when the view is created again;
     * onDestroy resets it after unregistering.
     */
    private boolean geofenceListenerAdded;
    /**
     * Last add-geofence dialog. Both onDestroyView and onDestroy dismiss it.
     */
    private AlertDialog geofenceDialog;
    /**
     * While true, the keypad callbacks leave the sheet alone. onActivityResult clears it on every
     * result, and setSheetHidden sets it.
     */
    private boolean sheetHidden;
    /**
     * Address of the point picked by place search. A long press clears it to null, and a search
     * result fills it from the Place.
     */
    private String selectedAddress;
    /**
     * Kotlin Lazy holding the MapViewModel; getViewModel resolves it on first use.
     */
    private final Lazy viewModel;
    private boolean viewDataLoaded;
    private final BroadcastReceiver locationReceiver;
    /**
     * Point picked by a long press or by place search; it becomes the view model's map centre in
     * both paths.
     */
    private LatLng selectedLatLng;
    private ShapeModel shapeModel;
    /**
     * Ids of the open analytics transactions for the long-press and search creation paths, or null
     * when none is open.
     */
    private String createdByLongPressId;
    private String createdBySearchId;

    public AbstractGeofenceMapFragment() {
        this.mapRequestCode = 100;
        // The fragment itself serves as the ViewModelStoreOwner. It is wrapped in an
        // unsynchronised Lazy that the store, extras and factory providers all share, so the
        // MapViewModel lives in this fragment's own store. The null extras producer makes
        // CreationExtrasProvider fall back to the owner's defaults.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MapViewModel.class),
                new ViewModelStoreProvider(lazyOwner), new CreationExtrasProvider(null, lazyOwner), new ViewModelFactoryProvider(this, lazyOwner));
        // Handles both actions from createIntentFilter. A locate success updates the current asset
        // and the map marker; a new alert refreshes the battery voltage text.
        this.locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                String action = intent.getAction();
                if (action != null && action.equals("intent_locate_success")) {
                    String stringExtra = intent.getStringExtra("location");
                    // Gson returns null for a null JSON string, so a missing "location" extra
                    // leaves location null and the update below is skipped.
                    Location location = new Gson().fromJson(stringExtra, Location.class);
                    if (AbstractGeofenceMapFragment.this.getCurrentAsset() != null) {
                        Asset asset = AbstractGeofenceMapFragment.this.getCurrentAsset();
                        Location assetLocation = null;
                        // Acts only when the asset already has a last location and a location was
                        // parsed; otherwise the broadcast has no effect.
                        if ((asset != null ? asset.getLastLocation() : null) != null && location != null) {
                            Asset assetForLocation = AbstractGeofenceMapFragment.this.getCurrentAsset();
                            if (assetForLocation != null) {
                                assetLocation = assetForLocation.getLastLocation();
                            }
                            if (assetLocation != null) {
                                // Only the address is copied onto the asset's existing Location
                                // object; its stored coordinates are not changed here.
                                assetLocation.setAddress(location.getAddress());
                            }
                            Asset assetForTimestamp = AbstractGeofenceMapFragment.this.getCurrentAsset();
                            if (assetForTimestamp != null) {
                                // The time comes from a separate "timestamp" extra and is set even
                                // when that extra is absent, which stores null.
                                assetForTimestamp.setLocationLastReported(intent.getStringExtra("timestamp"));
                            }
                            // The marker moves only when both coordinates are present. A location
                            // with only an address still updates the asset's address and time.
                            if (location.getLat() != null && location.getLng() != null) {
                                Double lat;
                                Double lng;
                                AbstractGeofenceMapFragment.this.setCurrentLatLng(new LatLng((lat = location.getLat()) != null ? lat.doubleValue() : 0.0, (lng = location.getLng()) != null ? lng.doubleValue() : 0.0));
                                GeofenceMapFragment2 mapFragment = AbstractGeofenceMapFragment.this.getMapCallbacks();
                                if (mapFragment != null) {
                                    mapFragment.updateCenterMarker(AbstractGeofenceMapFragment.this.getCurrentLatLng());
                                }
                            }
                            // Only in mode 1 is the asset bound again, so the sheet reads the
                            // changed address and time.
                            if (AbstractGeofenceMapFragment.this.getViewModel().getMode() == 1) {
                                AbstractGeofenceMapFragment.this.getBinding().setAsset(AbstractGeofenceMapFragment.this.getCurrentAsset());
                            }
                        }
                    }
                } else {
                    String action1 = intent.getAction();
                    if (action1 != null && action1.equals("intent_new_alert")) {
                        AbstractGeofenceMapFragment fragment = AbstractGeofenceMapFragment.this;
                        IntentUtils intentUtils = IntentUtils.INSTANCE;
                        AccountManager accountManager = fragment.getUserAccountManager();
                        // The alert payload is not read. The battery text is rebuilt from the
                        // account manager into the sheet's voltage view.
                        TextView batteryVoltage = fragment.getBinding().lklBottomSheet.tvBatteryVoltage;
                        Intrinsics.checkNotNullExpressionValue(batteryVoltage, "binding.lklBottomSheet.tvBatteryVoltage");
                        intentUtils.showBatteryLevel(context, accountManager, batteryVoltage);
                    }
                }
            }
        };
        // Finds the first geofence whose id matches the broadcast one, ignoring case (for example
        // "AB1" matches "ab1"). It stores that geofence at the same list position and makes it the
        // view model's current geofence. With no match nothing changes, and the map drawing is not
        // touched here.
        this.editGeofenceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                String stringExtra = intent.getStringExtra("geofence");
                Geofence geofence = new Gson().fromJson(stringExtra, Geofence.class);
                int size = AbstractGeofenceMapFragment.this.getViewModel().getGeofences().size();
                int index = 0;
                while (index < size) {
                    if (StringsKt.equals(AbstractGeofenceMapFragment.this.getViewModel().getGeofences().get(index).getId(), geofence.getId(), true)) {
                        AbstractGeofenceMapFragment.this.getViewModel().setGeofence(geofence);
                        List<Geofence> geofences = AbstractGeofenceMapFragment.this.getViewModel().getGeofences();
                        Intrinsics.checkNotNullExpressionValue(geofence, "model");
                        geofences.set(index, geofence);
                        // Returning after the first match means any later entry with the same id
                        // keeps its old data.
                        return;
                    }
                    index++;
                }
            }
        };
        this.deleteGeofenceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                String stringExtra = intent.getStringExtra("geofence");
                Geofence geofence = new Gson().fromJson(stringExtra, Geofence.class);
                // A missing "geofence" extra parses to null and is ignored.
                if (geofence != null) {
                    AbstractGeofenceMapFragment.this.removeGeofence(geofence);
                }
            }
        };
    }

    /**
     * Both actions go to locationReceiver, which branches on the action string.
     */
    private final IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent_locate_success");
        filter.addAction("intent_new_alert");
        return filter;
    }

    /**
     * Forwards a permission grant value to the child in the fragment container, but only when that
     * child is a visible BaseMapFragment; otherwise the result is dropped.
     */
    private final void handlePermissionResult(int result) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_fragment_container);
        if (fragment instanceof BaseMapFragment) {
            BaseMapFragment mapFragment = (BaseMapFragment) fragment;
            if (mapFragment.isVisible()) {
                mapFragment.onPermissionResult(result);
            }
        }
    }

    /**
     * Target of the delayed post in onCameraIdle; it moves the sheet to state 1.
     */
    private static final void restoreSheetState(AbstractGeofenceMapFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setSheetState(1);
    }

    @Override
    public void setupViews() {
    }

    /**
     * Focuses the sheet title, applies the branding colour, and peeks the sheet with (2, 3). A
     * null latLng leaves the distance text unchanged. A null or empty address leaves the previous
     * address text in place rather than blanking it.
     */
    public final void showLocationInfo(LatLng latLng, String address) {
        getBinding().lklBottomSheet.etBottomSheetTitle.requestFocus();
        Context context = getContext();
        if (context != null) {
            int color = ContextCompat.getColor(context, R.color.branding_color);
            getBinding().lklBottomSheet.tvTitle.setTextColor(color);
        }
        setSheetPeekState(2, 3);
        if (latLng != null) {
            TextView distanceView = getBinding().lklBottomSheet.tvLine3;
            LatLng targetLocation = getViewModel().getTargetLocation();
            Context context1 = requireContext();
            Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
            // Distance runs from the given point to the view model's target location, formatted
            // for the current context.
            distanceView.setText(CommonUtils.formatLatLngDistance(latLng, targetLocation, context1));
        }
        if (!TextUtils.isEmpty(address)) {
            getBinding().lklBottomSheet.tvInfoValue.setText(address);
        }
    }

    /**
     * This class passes the values 0, 1, 2 and 3; what each shows is decided by the subclass.
     */
    public abstract void setSheetState(int state);

    /**
     * Fits the map to the view model's current geofence using the wide variant; does nothing
     * without a map child.
     */
    protected final void refreshGeofenceView() {
        GeofenceMapFragment2 mapFragment = this.mapCallbacks;
        if (mapFragment != null) {
            mapFragment.fitGeofenceWide(getViewModel().getGeofence());
        }
    }

    /**
     * Cancels each open creation transaction and clears its id. Both creation paths call this
     * before startTransaction, so at most one creation transaction stays open.
     */
    public final void clearTrackedIds() {
        if (this.createdByLongPressId != null) {
            AnalyticsManager.Companion.getInstance().cancelTransaction(String.valueOf(this.createdByLongPressId), "USER_INTERACTION");
            this.createdByLongPressId = null;
        }
        if (this.createdBySearchId != null) {
            AnalyticsManager.Companion.getInstance().cancelTransaction(String.valueOf(this.createdBySearchId), "USER_INTERACTION");
            this.createdBySearchId = null;
        }
    }

    /**
     * This class passes (2, 3), (0, 3) and (0, 4); the subclass decides their meaning.
     */
    public abstract void setSheetPeekState(int mode, int state);

    /**
     * Draws the geofence as pending, then fits the camera to it. Both steps are skipped without a
     * map child.
     */
    public final void updateGeofenceViews(Geofence geofence) {
        GeofenceMapFragment2 mapFragment = this.mapCallbacks;
        if (mapFragment != null) {
            mapFragment.drawPendingGeofence(geofence);
        }
        GeofenceMapFragment2 fitFragment = this.mapCallbacks;
        if (fitFragment != null) {
            fitFragment.fitGeofence(geofence);
        }
    }

    protected final String getSelectedAddress() {
        return this.selectedAddress;
    }

    public final RatingPrompt getAppRater() {
        RatingPrompt ratingPrompt = this.appRater;
        if (ratingPrompt != null) {
            return ratingPrompt;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appRater");
        return null;
    }

    protected final Asset getCurrentAsset() {
        return this.currentAsset;
    }

    /**
     * Switches the sheet to the display of the geofence at index. It cancels open creation
     * transactions, hides search, makes that geofence current, fits the map to it and sets sheet
     * state 3. It then locks the title field and shows the fab with the create icon.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onGeofenceEdit(int index) {
        clearTrackedIds();
        setSearchVisible(false);
        Geofence geofence = getViewModel().getGeofences().get(index);
        getViewModel().setGeofence(geofence);
        GeofenceMapFragment2 mapFragment = this.mapCallbacks;
        if (mapFragment != null) {
            mapFragment.fitGeofence(geofence);
        }
        getViewModel().setGeofence(geofence);
        setSheetState(3);
        // trim leading and trailing characters <= ' '
        CharSequence query = getBinding().lklBottomSheet.etBottomSheetTitle.getText().toString();
        // Same trim as getTrimmedSearchText; only whether the result is empty is used.
        int end = query.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            int currentChar = query.charAt(!startFound ? start : end);
            boolean isWhitespace = Intrinsics.compare(currentChar, 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                end--;
            }
        }
        // When the title has any non-blank text, the cursor moves to index 0; a blank title is
        // left alone.
        if (query.subSequence(start, end + 1).toString().length() > 0) {
            getBinding().lklBottomSheet.etBottomSheetTitle.setSelection(0);
        }
        // A disabled title means isSearchEnabled is false, so onMapTouched and onKeypadHidden
        // treat the sheet as not being edited.
        getBinding().lklBottomSheet.etBottomSheetTitle.setEnabled(false);
        // 0 is View.VISIBLE.
        getBinding().fab.setVisibility(0);
        getBinding().fab.setImageResource(R.drawable.ic_create);
    }

    public final BottomSheetBehavior<NestedScrollView> getBehavior() {
        BottomSheetBehavior<NestedScrollView> behavior = this.behavior;
        if (behavior != null) {
            return behavior;
        }
        Intrinsics.throwUninitializedPropertyAccessException("behavior");
        return null;
    }

    public final AssetDetailBinding getBinding() {
        AssetDetailBinding assetDetailBinding = this.binding;
        if (assetDetailBinding != null) {
            return assetDetailBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    protected final ShapeModel getShapeModel() {
        return this.shapeModel;
    }

    /**
     * Stores the tapped point as the target, then refreshMapLocation recomputes the displayed
     * distance, which happens only in mode 1.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        getViewModel().setTargetLocation(latLng);
        refreshMapLocation();
    }

    public final AlertDialogFragment getLoadingHelper() {
        return this.loadingHelper;
    }

    public final FeatureDiscoveryManager getFeatureDiscoveryManager() {
        FeatureDiscoveryManager discoveryManager = this.featureDiscoveryManager;
        if (discoveryManager != null) {
            return discoveryManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("featureDiscoveryManager");
        return null;
    }

    /**
     * Trims characters at or below the space character from both ends. For "  Home ", start stops
     * at 2 and end stops at 5, giving "Home". Empty or all-blank text gives "", because start
     * passes end before any character is kept.
     */
    public final String getTrimmedSearchText() {
        CharSequence query = getBinding().lklBottomSheet.etBottomSheetTitle.getText().toString();
        int end = query.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // Before the first non-blank character is found, the loop scans forward from start;
            // after that it scans backward from end and stops at the first non-blank character.
            int currentChar = query.charAt(!startFound ? start : end);
            boolean isWhitespace = Intrinsics.compare(currentChar, 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!isWhitespace) {
                break;
            } else {
                end--;
            }
        }
        return query.subSequence(start, end + 1).toString();
    }

    public final Handler getHandler() {
        Handler handler = this.handler;
        if (handler != null) {
            return handler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("handler");
        return null;
    }

    protected final LatLng getSelectedLatLng() {
        return this.selectedLatLng;
    }

    protected final GeofenceMapFragment2 getMapCallbacks() {
        return this.mapCallbacks;
    }

    protected final int getMapRequestCode() {
        return this.mapRequestCode;
    }

    /**
     * Starts creation from a pressed point. It clears the picked address, stores the point,
     * empties the search text, logs the create screen, and hides search before showing the sheet
     * in state 2 with placeholder info.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        this.selectedAddress = null;
        this.selectedLatLng = latLng;
        getBinding().layoutSearchBar.etSearchText.setText("");
        AnalyticsManager.Companion analytics = AnalyticsManager.Companion;
        analytics.getInstance().trackPage("SCREEN_MAP_CREATE_GEOFENCE");
        clearTrackedIds();
        // The other path's transaction is cancelled first, so only the long-press transaction
        // stays open.
        this.createdByLongPressId = analytics.getInstance().startTransaction("GEOFENCE_CREATION_BY_LONG_PRESS");
        setSearchVisible(false);
        getBinding().lklBottomSheet.tvInfoValue.setText(getString(R.string.info_empty_value));
        setSheetState(2);
        // The view model's map centre becomes the pressed point, just as a place-search result
        // does in onActivityResult.
        getViewModel().setMapCenter(latLng);
    }

    public final PrefsStore getPreferences() {
        PrefsStore prefsStore = this.preferences;
        if (prefsStore != null) {
            return prefsStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        return null;
    }

    protected final String getCreatedByLongPressId() {
        return this.createdByLongPressId;
    }

    protected final String getCreatedBySearchId() {
        return this.createdBySearchId;
    }

    protected final LatLng getCurrentLatLng() {
        return this.currentLatLng;
    }

    /**
     * First call creates or fetches the MapViewModel through the provider chain built in the
     * constructor.
     */
    protected final MapViewModel getViewModel() {
        return (MapViewModel) this.viewModel.getValue();
    }

    protected final boolean isViewDataLoaded() {
        return this.viewDataLoaded;
    }

    /**
     * When the camera settles, hides search and centres the map on currentLatLng, then moves the
     * sheet to state 1 through the main-thread handler. Calling this before onCreateView has set
     * the handler throws.
     */
    @Override
    public void onCameraIdle() {
        setSearchVisible(false);
        GeofenceMapFragment2 mapFragment = this.mapCallbacks;
        if (mapFragment != null) {
            mapFragment.centerOnLatLng(this.currentLatLng);
        }
        AbstractGeofenceMapFragment fragment = this;
        // Posted rather than called directly, so setSheetState(1) runs on a later pass of the main
        // loop, 100 ms after this call.
        getHandler().postDelayed(() -> restoreSheetState(fragment), 100L);
    }

    /**
     * The title field's enabled state also serves as the flag for title editing, read by the
     * keypad and touch handlers.
     */
    public final boolean isSearchEnabled() {
        return getBinding().lklBottomSheet.etBottomSheetTitle.isEnabled();
    }

    /**
     * When the sheet is shown and the title is editable, a closing keyboard restores the branding
     * colour and the (2, 3) peek.
     */
    @Override
    public void onKeypadHidden() {
        if (!this.sheetHidden && isSearchEnabled()) {
            Context context = getContext();
            if (context != null) {
                int color = ContextCompat.getColor(context, R.color.branding_color);
                getBinding().lklBottomSheet.tvTitle.setTextColor(color);
            }
            setSheetPeekState(2, 3);
        }
    }

    /**
     * Like handlePermissionResult, but it delivers an activity result code as a location-settings
     * result to a visible BaseMapFragment child.
     */
    public final void notifyPermissionFragment(int result) {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_fragment_container);
        if (fragment instanceof BaseMapFragment) {
            BaseMapFragment mapFragment = (BaseMapFragment) fragment;
            if (mapFragment.isVisible()) {
                mapFragment.onLocationSettingsResult(result);
            }
        }
    }

    /**
     * Moves the map to the point; a null map child makes this a no-op.
     */
    public final void pushLatLngToMap(LatLng latLng) {
        GeofenceMapFragment2 mapFragment = this.mapCallbacks;
        if (mapFragment != null) {
            mapFragment.focusOnLatLng(latLng);
        }
    }

    /**
     * Looks up the geofence by equals in the view model's list. With no match (-1) nothing
     * happens, not even the sheet reset.
     */
    protected final void removeGeofence(Geofence geofence) {
        int index = kotlin.collections.CollectionsKt.indexOf(getViewModel().getGeofences(), geofence);
        if (index != -1) {
            GeofenceMapFragment2 mapFragment = this.mapCallbacks;
            if (mapFragment != null) {
                // The map child receives the index before the list entry is removed, because after
                // the removal that index would name the next geofence.
                mapFragment.removeGeofence(index);
            }
            getViewModel().getGeofences().remove(index);
            setSheetState(0);
        }
    }

    public abstract void setSearchVisible(boolean visible);

    protected final void setSheetHidden(boolean hidden) {
        this.sheetHidden = hidden;
    }

    protected final void setSelectedAddress(String str) {
        this.selectedAddress = str;
    }

    /**
     * Any move in a mode other than 0 resets the sheet to state 0; the keyboard is hidden in every
     * mode.
     */
    @Override
    public void onMapMoveStarted() {
        if (getViewModel().getMode() != 0) {
            setSheetState(0);
        }
        ViewUtils.INSTANCE.hideKeyboardFromFocus(getActivity());
    }

    protected final void setCurrentAsset(Asset asset) {
        this.currentAsset = asset;
    }

    /**
     * Keeps the branding colour and adjusts the peek when the keyboard opens, unless the sheet has
     * been flagged hidden.
     */
    @Override
    public void onKeypadShown() {
        if (!this.sheetHidden) {
            Context context = getContext();
            if (context != null) {
                int color = ContextCompat.getColor(context, R.color.branding_color);
                getBinding().lklBottomSheet.tvTitle.setTextColor(color);
            }
            // 4 is BottomSheetBehavior.STATE_COLLAPSED, so a collapsed sheet stays collapsed with
            // mode 0; any other state is shown as (0, 3).
            if (getBehavior().getState() == 4) {
                setSheetPeekState(0, 4);
            } else {
                setSheetPeekState(0, 3);
            }
        }
    }

    public final void setBehavior(BottomSheetBehavior<NestedScrollView> bottomSheetBehavior) {
        Intrinsics.checkNotNullParameter(bottomSheetBehavior, "<set-?>");
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public void onMapTouched() {
        // keep the sheet while the geofence name is being edited
        if (getViewModel().getMode() == 3 && isSearchEnabled()) {
            return;
        }
        // Outside that editing case, a touch hides the keyboard and resets the sheet to state 0
        // unless the mode is 0 or 3.
        ViewUtils.INSTANCE.hideKeyboardFromFocus(getActivity());
        if (getViewModel().getMode() != 0 && getViewModel().getMode() != 3) {
            setSheetState(0);
        }
    }

    public final void setBinding(AssetDetailBinding assetDetailBinding) {
        Intrinsics.checkNotNullParameter(assetDetailBinding, "<set-?>");
        this.binding = assetDetailBinding;
    }

    protected final void setShapeModel(ShapeModel shapeModel) {
        this.shapeModel = shapeModel;
    }

    /**
     * Every result hides the keyboard and clears sheetHidden. For mapRequestCode, -1
     * (Activity.RESULT_OK) applies a picked place, 1 is forwarded to the map child as a
     * location-settings result, and 2 with data reads the autocomplete error status; any other
     * code does nothing more.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ViewUtils.INSTANCE.hideKeyboardFromFocus(getActivity());
        this.sheetHidden = false;
        if (requestCode == this.mapRequestCode) {
            String errorMessage = "";
            if (resultCode != -1) {
                if (resultCode != 1) {
                    if (resultCode == 2 && intent != null) {
                        Status statusFromIntent = Autocomplete.getStatusFromIntent(intent);
                        // logging only applies to debug builds
                        if (StringsKt.equals("release", "debug", true)) {
                            String statusMessage = statusFromIntent.getStatusMessage();
                            Log.i("RESULT__PLACE_AUTOCOMPLETE_ERROR", statusMessage != null ? statusMessage : errorMessage);
                        }
                    }
                } else {
                    notifyPermissionFragment(resultCode);
                }
            } else {
                // Success path: record the search event, take the point, address and name from the
                // Place, move the map there, and open the search-creation transaction.
                AnalyticsManager.Companion analytics = AnalyticsManager.Companion;
                analytics.getInstance().trackEvent("SEARCH_FOR_PLACE_SUCCESS");
                String placeName = null;
                Place placeFromIntent;
                if (intent != null) {
                    placeFromIntent = Autocomplete.getPlaceFromIntent(intent);
                    // With a null intent, selectedLatLng and selectedAddress keep their earlier
                    // values, and those are what get pushed to the map below.
                    this.selectedLatLng = placeFromIntent != null ? placeFromIntent.getLatLng() : null;
                    String address;
                    if (placeFromIntent == null || (address = placeFromIntent.getAddress()) == null) {
                        address = null;
                    }
                    this.selectedAddress = address;
                    getBinding().layoutSearchBar.etSearchText.setText(this.selectedAddress);
                } else {
                    placeFromIntent = null;
                }
                CharSequence name;
                if (placeFromIntent != null) {
                    name = placeFromIntent.getName();
                } else {
                    name = null;
                }
                // A missing or empty place name is stored as "" rather than null.
                if (name == null || name.length() == 0) {
                    getViewModel().setLocationName("");
                } else {
                    MapViewModel model = getViewModel();
                    if (placeFromIntent != null) {
                        String name1 = placeFromIntent.getName();
                        placeName = name1 != null ? name1 : null;
                    }
                    model.setLocationName(placeName);
                }
                pushLatLngToMap(this.selectedLatLng);
                analytics.getInstance().trackPage("SCREEN_MAP_CREATE_GEOFENCE");
                // The long-press transaction, if open, is cancelled before the search one starts.
                clearTrackedIds();
                this.createdBySearchId = analytics.getInstance().startTransaction("GEOFENCE_CREATION_BY_SEARCH_PLACE");
                // The view model's map centre becomes the picked point, matching the long-press
                // path.
                getViewModel().setMapCenter(this.selectedLatLng);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Creates the main-looper Handler that onCameraIdle posts to, each time the view is
        // created.
        setHandler(new Handler(Looper.getMainLooper()));
        return super.onCreateView(inflater, group, bundle);
    }

    @Override
    public void onDestroy() {
        // cancelAll runs once per fragment instance here, while onViewDestroyed in onDestroyView
        // runs on every view teardown.
        getViewModel().cancelAll();
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.editGeofenceReceiver);
        }
        // Cleared together with the unregister so the next registration in onViewCreated is not
        // skipped.
        this.geofenceListenerAdded = false;
        AppCompatDialog dialog = this.geofenceDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Undoes the two view-scoped registrations made in onViewCreated; the edit receiver is
        // left for onDestroy.
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.locationReceiver);
        }
        Context context1 = getContext();
        if (context1 != null) {
            LocalBroadcastManager.getInstance(context1).unregisterReceiver(this.deleteGeofenceReceiver);
        }
        ViewUtils.INSTANCE.hideKeyboardFromFocus(getActivity());
        getViewModel().onViewDestroyed();
        AppCompatDialog dialog = this.geofenceDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handles the normal and satellite items. Each updates the overflow icon and passes 1 or 4
        // to the map child, then refreshes the menu from the child's reported type, using 1 when
        // there is no child. Every item, including unknown ones and null, returns true.
        if (item != null) {
            int itemId = item.getItemId();
            if (itemId == R.id.action_normal) {
                Context context = getContext();
                if (context != null) {
                    getBinding().layoutSearchBar.searchToolbar.setOverflowIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_menu_map, null));
                }
                BaseMapFragment mapFragment = this.mapCallbacks;
                if (mapFragment != null) {
                    mapFragment.setMapType(1);
                }
                ViewUtils viewHelper = ViewUtils.INSTANCE;
                Menu menu = getBinding().layoutSearchBar.searchToolbar.getMenu();
                Intrinsics.checkNotNullExpressionValue(menu, "binding.layoutSearchBar.searchToolbar.menu");
                BaseMapFragment currentFragment = this.mapCallbacks;
                viewHelper.updateMapTypeMenu(menu, currentFragment != null ? currentFragment.getMapType() : 1, getContext());
            } else if (itemId == R.id.action_satellite) {
                Context context = getContext();
                if (context != null) {
                    getBinding().layoutSearchBar.searchToolbar.setOverflowIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_menu_satellite, null));
                }
                BaseMapFragment mapFragment = this.mapCallbacks;
                if (mapFragment != null) {
                    mapFragment.setMapType(4);
                }
                ViewUtils viewHelper = ViewUtils.INSTANCE;
                Menu menu = getBinding().layoutSearchBar.searchToolbar.getMenu();
                Intrinsics.checkNotNullExpressionValue(menu, "binding.layoutSearchBar.searchToolbar.menu");
                BaseMapFragment currentFragment = this.mapCallbacks;
                viewHelper.updateMapTypeMenu(menu, currentFragment != null ? currentFragment.getMapType() : 1, getContext());
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Only request code 200 is forwarded, and only its first grant result. An empty array,
        // which Android sends when the request is interrupted, is ignored.
        if (grantResults.length != 0) {
            if (requestCode == 200) {
                handlePermissionResult(grantResults[0]);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Registers this fragment as the listener that receives onKeypadShown and onKeypadHidden.
        new KeypadResizeHelper().register(this);
        Context context = getContext();
        if (context != null) {
            // The location and delete receivers are registered on each view creation and removed
            // in onDestroyView.
            LocalBroadcastManager.getInstance(context).registerReceiver(this.locationReceiver, createIntentFilter());
        }
        Context context1 = getContext();
        if (context1 != null) {
            LocalBroadcastManager.getInstance(context1).registerReceiver(this.deleteGeofenceReceiver, new IntentFilter("intent_delete_geofence_success"));
        }
        // the edit receiver stays registered until onDestroy
        if (!this.geofenceListenerAdded) {
            this.geofenceListenerAdded = true;
            Context context2 = getContext();
            if (context2 != null) {
                LocalBroadcastManager.getInstance(context2).registerReceiver(this.editGeofenceReceiver, new IntentFilter("intent_edit_geofence_success"));
            }
        }
        // The saved map type, defaulting to 1, is applied to the map child and the menu. The menu
        // shows the saved value even when there is no map child.
        int mapType = getPreferences().getIntOrDefault("map_type", 1);
        BaseMapFragment mapFragment = this.mapCallbacks;
        if (mapFragment != null) {
            mapFragment.setMapType(mapType);
        }
        ViewUtils viewHelper = ViewUtils.INSTANCE;
        Menu menu = getBinding().layoutSearchBar.searchToolbar.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu, "binding.layoutSearchBar.searchToolbar.menu");
        viewHelper.updateMapTypeMenu(menu, mapType, getContext());
        // Set before the asset data is read, so the screen counts as loaded even when the account
        // has no asset.
        this.viewDataLoaded = true;
        // Asset fields reach getAssetData only when the account has an asset; the name text is set
        // in every case from whatever getAssetData holds.
        UserAccount account = getUserAccountManager().getCurrentAccount();
        if (account != null) {
            Asset asset = account.getAsset();
            if (asset != null) {
                this.currentAsset = asset;
                getAssetData().setAssetData(asset.getMake(), asset.getModel(), asset.getYear(), asset.getColor());
            }
        }
        getBinding().lklBottomSheet.tvAssetName.setText(getAssetData().getAssetData());
    }

    protected final void setViewDataLoaded(boolean loaded) {
        this.viewDataLoaded = loaded;
    }

    @Override
    public void onScreenRefresh() {
    }

    /**
     * Toggles title editing. When enabling, it shows the save icon, focuses the title and peeks
     * (2, 3). When disabling, it trims the title, shows the fab with the create icon and peeks (0,
     * 4). Both branches apply the branding colour.
     */
    @SuppressLint("RestrictedApi")
    public final void setSearchEnabled(boolean isEnabled) {
        getBinding().lklBottomSheet.etBottomSheetTitle.setEnabled(isEnabled);
        if (isEnabled) {
            getBinding().fab.setImageResource(R.drawable.ic_save);
            EditText text = getBinding().lklBottomSheet.etBottomSheetTitle;
            CharSequence query = getBinding().lklBottomSheet.etBottomSheetTitle.getText().toString();
            int end = query.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                int currentChar = query.charAt(!startFound ? start : end);
                boolean match = Intrinsics.compare(currentChar, 32) <= 0;
                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!match) {
                    break;
                } else {
                    end--;
                }
            }
            // The cursor goes to an offset equal to the trimmed title's length, which is the end
            // of the text when the text has no surrounding blanks.
            text.setSelection(query.subSequence(start, end + 1).toString().length());
            getBinding().lklBottomSheet.etBottomSheetTitle.requestFocus();
            Context context = getContext();
            if (context != null) {
                int color = ContextCompat.getColor(context, R.color.branding_color);
                getBinding().lklBottomSheet.tvTitle.setTextColor(color);
            }
            setSheetPeekState(2, 3);
        } else {
            TextView view = getBinding().lklBottomSheet.etBottomSheetTitle;
            CharSequence query = getBinding().lklBottomSheet.etBottomSheetTitle.getText().toString();
            int end = query.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                int currentChar = query.charAt(!startFound ? start : end);
                boolean match = Intrinsics.compare(currentChar, 32) <= 0;
                if (!startFound) {
                    if (!match) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!match) {
                    break;
                } else {
                    end--;
                }
            }
            // When editing is disabled, the title is written back trimmed, so " Home " becomes
            // "Home". The second trim below then runs on that already-trimmed text.
            view.setText(query.subSequence(start, end + 1).toString());
            CharSequence query1 = getBinding().lklBottomSheet.etBottomSheetTitle.getText().toString();
            int end1 = query1.length() - 1;
            int start1 = 0;
            boolean startFound1 = false;
            while (start1 <= end1) {
                int currentChar1 = query1.charAt(!startFound1 ? start1 : end1);
                boolean match1 = Intrinsics.compare(currentChar1, 32) <= 0;
                if (!startFound1) {
                    if (!match1) {
                        startFound1 = true;
                    } else {
                        start1++;
                    }
                } else if (!match1) {
                    break;
                } else {
                    end1--;
                }
            }
            // A non-blank title gets the cursor at index 0, as in onGeofenceEdit.
            if (query1.subSequence(start1, end1 + 1).toString().length() > 0) {
                getBinding().lklBottomSheet.etBottomSheetTitle.setSelection(0);
            }
            getBinding().fab.setVisibility(0);
            getBinding().fab.setImageResource(R.drawable.ic_create);
            Context context = getContext();
            if (context != null) {
                int color = ContextCompat.getColor(context, R.color.branding_color);
                getBinding().lklBottomSheet.tvTitle.setTextColor(color);
            }
            setSheetPeekState(0, 4);
        }
    }

    @Override
    public void onSearchDismissed() {
    }

    public final void setHandler(Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.handler = handler;
    }

    protected final void setSelectedLatLng(LatLng latLng) {
        this.selectedLatLng = latLng;
    }

    protected final void setMapCallbacks(GeofenceMapFragment2 geofenceMapFragment) {
        this.mapCallbacks = geofenceMapFragment;
    }

    /**
     * Shows progress only when visible is true and the activity exists and is not finishing. Every
     * other case falls through to dismissing, which happens only for an activity that is neither
     * destroyed nor finishing. So visible=true on a finishing activity neither shows nor
     * dismisses.
     */
    public final void showLoading(boolean visible) {
        if (visible && getActivity() != null) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                this.loadingHelper.showProgress(getContext(), getString(R.string.loading));
                return;
            }
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            Activity activity2 = getActivity();
            if (activity2 != null && !activity2.isFinishing()) {
                this.loadingHelper.dismissProgress();
            }
        }
    }

    protected final void setCreatedByLongPressId(String str) {
        this.createdByLongPressId = str;
    }

    protected final void setCreatedBySearchId(String str) {
        this.createdBySearchId = str;
    }

    @Override
    public void onFragmentRefresh() {
    }

    protected final void setCurrentLatLng(LatLng latLng) {
        this.currentLatLng = latLng;
    }

    @Override
    public void onPauseMap() {
        // Map pause is forwarded to the view model's onStop.
        getViewModel().onStop();
    }

    @Override
    public boolean showsToolbar() {
        // In any mode other than 0, brings back the search bar, resets the sheet to state 0 and
        // returns true. In mode 0 nothing changes and it returns false.
        if (getViewModel().getMode() != 0) {
            setSearchVisible(true);
            setSheetState(0);
            return true;
        }
        return false;
    }

    protected final void showAddGeofenceDialog() {
        // A dialog with one OK button and no listener; the reference is kept so both destroy
        // callbacks can dismiss it.
        this.geofenceDialog = this.loadingHelper.showDialogWithButton(getContext(), R.string.to_add_geofence_title, R.string.to_add_geofence_msg_body, R.string.lbl_ok, null);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void initScreen(Bundle bundle) {
        // Reacts to the screen's arguments; a null bundle, or one with neither key, does nothing.
        if (bundle != null) {
            // A "geofence" JSON entry opens that geofence's display. The current geofence is set
            // first, because the fit at the end reads it back from the view model.
            if (bundle.get("geofence") != null) {
                getViewModel().setGeofence(new Gson().fromJson(bundle.getString("geofence"), Geofence.class));
                getViewModel().pruneCachedGeofences();
                GeofenceMapFragment2 mapFragment = this.mapCallbacks;
                if (mapFragment != null) {
                    mapFragment.clearGeofences();
                }
                GeofenceMapFragment2 mapFragment2 = this.mapCallbacks;
                if (mapFragment2 != null) {
                    mapFragment2.drawGeofences(getViewModel().getGeofences());
                }
                // Same display steps as onGeofenceEdit, except that this path does not cancel
                // transactions or hide search.
                setSheetState(3);
                CharSequence query = getBinding().lklBottomSheet.etBottomSheetTitle.getText().toString();
                int end = query.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    int currentChar = query.charAt(!startFound ? start : end);
                    boolean match = Intrinsics.compare(currentChar, 32) <= 0;
                    if (!startFound) {
                        if (!match) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!match) {
                        break;
                    } else {
                        end--;
                    }
                }
                if (query.subSequence(start, end + 1).toString().length() > 0) {
                    getBinding().lklBottomSheet.etBottomSheetTitle.setSelection(0);
                }
                getBinding().lklBottomSheet.etBottomSheetTitle.setEnabled(false);
                getBinding().fab.setVisibility(0);
                getBinding().fab.setImageResource(R.drawable.ic_create);
                GeofenceMapFragment2 fitGeofenceFragment = this.mapCallbacks;
                if (fitGeofenceFragment != null) {
                    fitGeofenceFragment.fitGeofence(getViewModel().getGeofence());
                }
            } else if (bundle.getBoolean("geofence_add", false) || bundle.getBoolean("geofence_delete", false)) {
                getViewModel().pruneCachedGeofences();
                GeofenceMapFragment2 mapFragment3 = this.mapCallbacks;
                if (mapFragment3 != null) {
                    mapFragment3.clearGeofences();
                }
                GeofenceMapFragment2 mapFragment4 = this.mapCallbacks;
                if (mapFragment4 != null) {
                    mapFragment4.drawGeofences(getViewModel().getGeofences());
                }
                showAddGeofenceDialog();
                if (getViewModel().getMode() != 0) {
                    setSheetState(0);
                }
                BaseMapFragment baseMapFragment = this.mapCallbacks;
                if (baseMapFragment != null) {
                    baseMapFragment.showCurrentLocation();
                }
            }
        }
    }

    /**
     * Only in mode 1: recomputes the distance from the last known location to the target and binds
     * the current asset again. In other modes the binding is untouched.
     */
    public void refreshMapLocation() {
        if (getViewModel().getMode() == 1) {
            getBinding().setDistance(IntentUtils.INSTANCE.distanceMeters(getViewModel().getLastKnownLocation(), getViewModel().getTargetLocation()));
            getBinding().setAsset(this.currentAsset);
        }
    }
}
