/*
 * Shows a vehicle's trips as swipeable timeline pages over a map, under a sliding bottom panel.
 * onCreate loads the trip list from the trip cache using the parcelable params in the intent, then
 * builds the toolbar and the views. The pager adapter reads that shared list under LOCK, and
 * applyTrips refills it when the view model posts new data. When the params carry the today flag
 * and the shown trip is moving, a countdown on the subtitle view reloads trips through the view
 * model when it finishes. Results return through TripsSuccessHandler and TripsFailureHandler.
 */
package com.android.consumerapp.trips.view;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.pelritro.PelriTroKeys;
import app.databinding.SlidingPanelBinding;
import app.alerts.ui.AlertDialogFragment;
import com.android.consumerapp.core.extensions.LiveDataObserver;
import app.cache.PrefsStore;
import app.trips.TripCache;
import app.trips.TripMetricsCalculator;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.ErrorFactory;
import app.util.IntentUtils;
import app.util.ViewUtils;

import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.trips.model.ActivityData;
import com.android.consumerapp.trips.model.Trip;
import com.android.consumerapp.trips.model.TripParams;
import com.android.consumerapp.trips.viewmodel.TripViewModel;
import com.google.android.gms.maps.SupportMapFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.spireon.kahu.R;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * getTrips, setTrips, the selected index, asset data and the map type are inherited from the Hilt
 * base activity. The map callback passed to getMapAsync and the host-listener contract are
 * inherited from it as well.
 */
public final class TripTimelineActivity extends TripTimelineHiltActivity implements View.OnClickListener {

    public static final TripTimelineActivityCompanion Companion = new TripTimelineActivityCompanion();

    /**
     * Inflated in onCreate; every method that touches views reads it, so none of them may run
     * before onCreate sets it.
     */
    private SlidingPanelBinding binding;
    /**
     * Guards the shared trip list and tripsUpdating between applyTrips and the pager adapter.
     * Being static, it is shared by every instance of this activity.
     */
    private static final Object LOCK = new Object();
    /**
     * Written by onBottomSheetReset and returned as-is by isCameraLocked.
     */
    private boolean isActive;

    public static final int MAX_VISIBLE_TRIPS = 8;

    private TimelineFragment.HostActivityListener currentActivity;
    /**
     * Set by applyTrips when the list contents change. The adapter's getCount clears it and
     * notifies the pager once.
     */
    private boolean tripsUpdating;

    private androidx.appcompat.app.AlertDialog errorDialog;
    private String todayLabel;
    private String yesterdayLabel;
    /**
     * Kept only when the intent's today flag is set. While it is null, auto refresh is never
     * requested and the timer's reload does nothing.
     */
    private TripParams tripParams;
    private SupportMapFragment mapFragment;

    public TripCache tripsCacheManager;
    public PrefsStore preference;

    private ConcurrentHashMap<String, String> tripCache;
    /**
     * Rewritten on each page selection with the id of the trip on that page.
     */
    private String selectedTripId;
    /**
     * Built on the first getValue call in getTripViewModel. It uses the activity's store, its
     * default factory and its default creation extras.
     */
    private final kotlin.Lazy viewModel = new androidx.lifecycle.ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TripViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this),
            new CreationExtrasProvider(null, this));

    /**
     * Mutating the drawable keeps the alpha change local to this view's copy. An alpha of 255 is
     * fully opaque, and 80 dims a disabled arrow.
     */
    private void setArrowEnabled(AppCompatImageView imageView, boolean enabled) {
        imageView.setEnabled(enabled);
        imageView.getDrawable().mutate().setAlpha(enabled ? 255 : 80);
    }

    @Override
    public void onBottomSheetReset(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public boolean isCameraLocked() {
        return isActive;
    }

    /**
     * True only when the list is non-empty and the trip on the current page is non-null with
     * MOVING status. The current pager item must be a valid index into the list.
     */
    private boolean isTripMoving() {
        return (getTrips() != null ? getTrips().size() : 0) > 0
                && getTrips() != null
                && getTrips().get(binding.viewPager.getCurrentItem()) != null
                && Trip.TripStatus.MOVING == getTrips().get(binding.viewPager.getCurrentItem()).getTripStatus();
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            drawTripMarkers(position);
            updateTripHeader(position);
            // The bounds check keeps the lookup inside the list. When the position is past the
            // end, the previous selectedTripId is kept.
            if ((getTrips() != null ? getTrips().size() : 0) > position) {
                selectedTripId = getTrips() != null && getTrips().get(position) != null
                        ? getTrips().get(position).getId() : null;
            }
            setArrowEnabled(binding.imageLeft, position != 0);
            // The right arrow is disabled on the last page. With no list, the comparison is
            // against 0, so page 0 counts as last.
            setArrowEnabled(binding.imageRight, position != (getTrips() != null ? getTrips().size() - 1 : 0));
            updateRefreshState();
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Runs for retry limit plus one seconds and ticks every second. For example, a limit of 4
     * gives a 5000 ms countdown.
     */
    private final CountDownTimer refreshTimer = new CountDownTimer((AppConfig.INSTANCE.getRetryLimit() + 1) * 1000, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2999 ms remaining shows 2.
            binding.subtitleText.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            binding.subtitleText.setText("0");

            // The reload is posted to the UI thread and skipped once the activity is finishing.
            // Missing asset id or dates are sent to the view model as empty strings.
            runOnUiThread(() -> {
                if (isFinishing()) return;
                if (null != tripParams) {
                    getTripViewModel().setVehicleId(tripParams != null && tripParams.getAssetId() != null ? tripParams.getAssetId() : "");
                    getTripViewModel().setStartDate(tripParams != null && tripParams.getStartDate() != null ? tripParams.getStartDate() : "");
                    getTripViewModel().setEndDate(tripParams != null && tripParams.getEndDate() != null ? tripParams.getEndDate() : "");
                    getTripViewModel().loadTrips("", TripMetricsCalculator.EventTypeCatalog.getTrackedEventTypes());
                }
            });
        }
    };

    private void startAutoRefresh() {
        refreshTimer.start();
    }

    /**
     * Cancels the countdown, then has ViewUtils rebind the subtitle view with the current moving
     * state.
     */
    private void stopAutoRefresh() {
        refreshTimer.cancel();
        ViewUtils.INSTANCE.bindTripStatusText(this,
                binding.subtitleText,
                tripParams,
                isTripMoving(),
                preference);
    }

    /**
     * Positions past the end of the list are ignored. A started trip gets the ongoing label and
     * the moving colour; any other trip gets the trip label with its number. Both append the asset
     * text, or -- when it is missing. Trip 3 therefore reads as the trip label, " 3 - ", then the
     * asset text.
     */
    private void updateTripHeader(int position) {
        List<Trip> trips = getTrips();
        if (null != trips && trips.size() > position) {
            Trip trip = trips.get(position);

            if (trip.hasTripStarted()) {
                binding.firstText.setText(String.format(getString(R.string.ongoing_trip) + " - %s",
                        getAssetData() != null && getAssetData().getAssetData() != null ? getAssetData().getAssetData() : "--"));
                binding.secondText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.filter_moving));
            } else {
                binding.firstText.setText(String.format(getString(R.string.lebel_trip) + " %d - %s", trip.getNumber(),
                        getAssetData() != null && getAssetData().getAssetData() != null ? getAssetData().getAssetData() : "--"));
                binding.secondText.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.trip_sub_heading_color));
            }
            binding.secondText.setText(buildSubtitle(trip));
            binding.titleText.setText(formatDateLabel(trip.getStartDate()));
            updateRefreshState();
        }
    }

    /**
     * Supplies the scroll position the sliding panel library asks for. It returns 0 when the view
     * is not the bottom sheet, the adapter is of another type, the page is out of range, the
     * fragment is not a timeline or the list is missing.
     */
    private int computeScrollOffset(View panel, boolean arrowUpAlreadyAtTop) {
        int movement = 0;
        if (panel.getId() == R.id.bottom_sheet) {
            androidx.viewpager.widget.PagerAdapter adapter = binding.viewPager.getAdapter();
            if (adapter instanceof TimelinePagerAdapter) {
                TimelinePagerAdapter timelineAdapter = (TimelinePagerAdapter) adapter;
                int totalPages = timelineAdapter.getCount();
                if (totalPages <= binding.viewPager.getCurrentItem()) {
                    return movement;
                }
                // Goes through the adapter's cache, so it gets the same fragment instance the
                // pager holds for this page and creates one if absent.
                Fragment fragment = timelineAdapter.getItem(binding.viewPager.getCurrentItem());
                if (fragment instanceof TimelineFragment) {
                    RecyclerView recyclerView = ((TimelineFragment) fragment).getTimelineList();
                    if (recyclerView != null) {
                        // With the arrow already at the top, the list jumps back to its first row
                        // (when it has rows) and the panel's own scrollY is returned. Otherwise
                        // the result is the list bottom minus the bottom of the panel's visible
                        // area. For example, a bottom of 1200, a height of 800 and a scrollY of
                        // 100 give 300.
                        if (arrowUpAlreadyAtTop) {
                            int itemCount = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;
                            if (itemCount > 0) {
                                recyclerView.scrollToPosition(0);
                            }
                            movement = panel.getScrollY();
                        } else {
                            movement = recyclerView.getBottom() - (panel.getHeight() + panel.getScrollY());
                        }
                    }
                }
            }
        }
        return movement;
    }

    /**
     * Joins the parts with " | " and returns "--" when nothing was added. A started trip gets the
     * moving-for prefix and its moving time, but only if its plain elapsed time is non-empty,
     * followed by the alert count. Any other trip gets elapsed time, distance and alerts. For
     * example, "1h 5m", "12.4" and 2 alerts give "1h 5m | 12.4 mi | 2 " followed by the plural
     * alert string.
     */
    private String buildSubtitle(Trip trip) {
        StringBuilder builder = new StringBuilder();
        if (trip != null) {
            String alertText;
            // The trip's alert list must be non-null.
            int alertCount = trip.getAlertTypeEventList().size();
            if (trip.hasTripStarted()) {
                String timeText = trip.getTripElapsedTime();
                if (!TextUtils.isEmpty(timeText)) {
                    builder.append(getString(R.string.moving_for_prefix));
                    builder.append(trip.getTripElapsedTimeForMoving());
                }
                if (alertCount > 0) {
                    // A count of 1 uses the singular string; any higher count uses the plural.
                    alertText = alertCount <= 1
                            ? alertCount + " " + getString(R.string.small_letter_alert)
                            : alertCount + " " + getString(R.string.small_letter_alerts);

                    if (builder.toString().trim().isEmpty()) {
                        builder.append(alertText);
                    } else {
                        builder.append(" | ").append(alertText);
                    }
                }
            } else {
                String timeText = trip.getTripElapsedTime();
                String distanceText = trip.getDistanceCovered();

                if (!TextUtils.isEmpty(timeText)) {
                    builder.append(timeText);
                }

                // Only the exact strings "0" and "0.0" count as zero distance. They show --
                // instead of "0 mi".
                if ("0".equals(distanceText) || "0.0".equals(distanceText)) {
                    final boolean empty = builder.toString().isEmpty();
                    builder.append(empty ? "--" : " | --");
                } else if (!TextUtils.isEmpty(distanceText)) {
                    final boolean empty = builder.toString().isEmpty();
                    builder.append(empty ? "" : " | ").append(distanceText).append(" mi");
                }

                if (alertCount > 0) {
                    alertText = alertCount <= 1
                            ? alertCount + " " + getString(R.string.small_letter_alert)
                            : alertCount + " " + getString(R.string.small_letter_alerts);

                    if (builder.toString().trim().isEmpty()) {
                        builder.append(alertText);
                    } else {
                        builder.append(" | ").append(alertText);
                    }
                }

            }
        }
        String text = builder.toString();
        // Trimming removes leading or trailing spaces that the prefix or the parts leave behind.
        return !text.isEmpty() ? text.trim() : "--";
    }

    private AppCompatTextView getRefreshButton() {
        return binding.subtitleText;
    }

    /**
     * The activity finishes when the intent, its extras or the current_trip_param key is missing.
     * It also finishes when getTrips() is still null after the cache lookup. tripParams is stored
     * only when today_trip is true, which is what later allows auto refresh.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            final Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey("current_trip_param")) {
                TripParams tripParams = extras.getParcelable("current_trip_param");
                if (tripParams != null) {
                    // asMutableList checks that the cached list is mutable, because applyTrips
                    // clears and refills it in place.
                    setTrips(kotlin.jvm.internal.TypeIntrinsics.asMutableList(tripsCacheManager.getTrips(tripParams)));
                }
                if (getTrips() == null) {
                    finish();
                    return;
                }
                setSelectedTripIndex(extras.getInt(PelriTroKeys.positionKey));
                if (extras.getBoolean("today_trip")) {
                    this.tripParams = tripParams;
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    /**
     * Compares the long-date form, ignoring case, with the today and yesterday labels computed in
     * onCreate. Any other date falls back to month-day form.
     */
    private String formatDateLabel(String dateString) {
        final String date = DateUtils.formatIsoAsLongDate(dateString);
        String formattedDate;
        if (kotlin.text.StringsKt.equals(date, todayLabel, true)) {
            formattedDate = getString(R.string.today);
        } else if (kotlin.text.StringsKt.equals(date, yesterdayLabel, true)) {
            formattedDate = getString(R.string.yesterday);
        } else {
            formattedDate = DateUtils.formatIsoAsMonthDay(dateString);
        }
        return formattedDate;
    }

    private TripViewModel getTripViewModel() {
        return (TripViewModel) viewModel.getValue();
    }

    /**
     * Refresh is requested only when today's params exist and the current trip is moving.
     * ViewUtils then decides whether the subtitle is bound as a refresh control. If it is, the
     * view is shown and the countdown restarts; otherwise the countdown is stopped.
     */
    private void updateRefreshState() {
        boolean refreshEnabled = false;
        if (tripParams != null) {
            refreshEnabled = isTripMoving();
        }
        boolean refreshBound = ViewUtils.INSTANCE.bindTripStatusText(this,
                getRefreshButton(),
                tripParams,
                refreshEnabled,
                preference);

        if (refreshBound && getRefreshButton() != null) {
            if (getRefreshButton() != null) {
                getRefreshButton().setVisibility(View.VISIBLE);
            }
            // Cancelling first makes the countdown restart from its full length rather than
            // continue an earlier run.
            refreshTimer.cancel();
            startAutoRefresh();
        } else {
            stopAutoRefresh();
        }
    }

    /**
     * Logs the failure serialized as JSON, or a fixed message when it is null, then shows the
     * retry dialog.
     */
    private void handleTripsFailure(Failure failure) {
        String errorBody;
        if (failure != null) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            errorBody = gson.toJson(ErrorFactory.toErrorBody(failure));
        } else {
            errorBody = "Get vehicle Trips failed";
        }

        AnalyticsManager.Companion.getInstance().logErrorWithProperty("GET_VEHICLE_TRIPS_FAIL", "errorBody", errorBody);
        showRetryDialog(failure);
    }

    /**
     * New trips are applied only when present. The analytics count is the list size, or the string
     * "null" when there is no list.
     */
    private void handleTripsSuccess(ActivityData activityData) {
        if (activityData != null && activityData.getTrips() != null) {
            applyTrips(activityData.getTrips());
        }
        AnalyticsManager.Companion.getInstance().trackEventWithProperty("GET_VEHICLE_TRIPS_SUCCESS", "countOfTrips",
                String.valueOf(activityData != null && activityData.getTrips() != null ? activityData.getTrips().size() : null));
    }

    /**
     * Static bridges that let the handler classes in this package reach the private handlers.
     */
    public static final void access$handleTripsSuccess(TripTimelineActivity activity, ActivityData activityData) {
        activity.handleTripsSuccess(activityData);
    }

    public static final void access$handleTripsFailure(TripTimelineActivity activity, Failure failure) {
        activity.handleTripsFailure(failure);
    }

    /**
     * The view model observers are wired first, so reloads started by the timer reach the success
     * and failure handlers. Then the refresh view, the panel anchored at half height, the map and
     * the pager are configured.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupViews() {
        TripViewModel tripViewModel = getTripViewModel();
        LiveDataObserver.observe(this, tripViewModel.getActivityLiveData(), new TripsSuccessHandler(this));
        LiveDataObserver.observe(this, tripViewModel.getFailureLiveData(), new TripsFailureHandler(this));
        binding.subtitleText.setBackgroundResource(R.drawable.ic_refresh_dark);
        binding.subtitleText.setTypeface(Typeface.createFromAsset(getAssets(), String.format("fonts/%s", "Roboto-Bold.ttf")));
        binding.subtitleText.setOnClickListener(this);
        binding.slidingPanel.setAnchorPoint(0.5f);
        binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        // Swallow touches so they do not reach the map below the panel
        binding.panelContent.setOnTouchListener((v, event) -> true);
        binding.slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Any other panel state leaves the map size unchanged.
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED ||
                        newState == SlidingUpPanelLayout.PanelState.COLLAPSED ||
                        newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    resizeMapView();
                }
            }
        });
        resizeMapView();
        binding.slidingPanel.setScrollableView(binding.panelHeader);
        // Replaces the library's own scroll lookup with computeScrollOffset.
        binding.slidingPanel.setScrollableViewHelper(new com.sothree.slidinguppanel.ScrollableViewHelper() {
            @Override
            public int getScrollableViewScrollPosition(View panel, boolean arrowUpAlreadyAtTop) {
                return computeScrollOffset(panel, arrowUpAlreadyAtTop);
            }
        });
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        binding.viewPager.setAdapter(new TimelinePagerAdapter(getSupportFragmentManager()));
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        if ((getTrips() != null ? getTrips().size() : 0) > 0) {
            // Every trip page is kept alive offscreen, so cached fragments stay attached. The
            // limit is set only when there is at least one trip.
            binding.viewPager.setOffscreenPageLimit(getTrips() != null ? getTrips().size() : 0);
        }
        // Jumps without animation to the trip chosen in the intent, then fills the header, arrows
        // and refresh state for that index directly.
        binding.viewPager.setCurrentItem(getSelectedTripIndex(), false);
        updateTripHeader(getSelectedTripIndex());
        setArrowEnabled(binding.imageLeft, binding.viewPager.getCurrentItem() != 0);
        setArrowEnabled(binding.imageRight, getTrips() == null || binding.viewPager.getCurrentItem() != getTrips().size() - 1);
        updateRefreshState();
    }

    /**
     * The equality check runs before LOCK is taken. Under the lock, a moving first trip starts the
     * countdown. A changed list is refilled in place, keeping the same instance getTrips returns,
     * and tripsUpdating makes the next getCount notify the pager.
     */
    private void applyTrips(List<Trip> trips) {
        boolean isTripsEqual = getTrips() != null ? getTrips().equals(trips) : false;

        synchronized (LOCK) {
            if (!trips.isEmpty()) {
                if (trips.get(0).getTripStatus() == Trip.TripStatus.MOVING) {
                    if (binding.viewPager.getCurrentItem() == 0) {
                        buildSubtitle(trips.get(0));
                    }
                    startAutoRefresh();
                }
            }
            // Before the adapter is set, the list is left untouched.
            if (!isTripsEqual && binding.viewPager.getAdapter() != null) {
                tripsUpdating = true;
                if (getTrips() != null) {
                    getTrips().clear();
                }
                if (getTrips() != null) {
                    getTrips().addAll(trips);
                }
            }
        }
    }


    /**
     * The dialog's listener only re-runs updateRefreshState, posted to the UI thread, and only
     * when today's params exist. That restarts the countdown if the view is bound, and the
     * countdown's finish triggers the reload.
     */
    private void showRetryDialog(Failure failure) {
        new AlertDialogFragment().showDialogWithTwoButtons(this,
                R.string.error,
                R.string.network_error_message,
                R.string.retry,
                R.string.cancel,
                (dialog, which) -> {
                    if (tripParams != null) {
                        runOnUiThread(this::updateRefreshState);
                    }
                });
    }

    /**
     * Any stored map_type other than 1, which is also the default, shows the satellite icon.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        if (binding.toolbar.getOverflowIcon() != null) {
            if (preference.getIntOrDefault("map_type", 1) == 1) {
                binding.toolbar.setOverflowIcon(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_map, null));
            } else {
                binding.toolbar.setOverflowIcon(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_satellite, null));
            }
        }
    }

    public final PrefsStore getPreference() {
        return preference;
    }

    public final TripCache getTripsCacheManager() {
        return tripsCacheManager;
    }

    @Override
    public SlidingPanelBinding getSlidingPanel() {
        return binding;
    }

    /**
     * Back lowers the panel one step, from expanded to anchored to collapsed. Only from another
     * state does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        } else if (binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
            binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Next and previous log the target trip's number before paging. Next is bounded by the adapter
     * count, previous by index 0.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_next) {
            if (binding.viewPager.getAdapter() != null && binding.viewPager.getCurrentItem() + 1 < binding.viewPager.getAdapter().getCount()) {
                HashMap<String, Object> objectHashMap = new HashMap<>();
                objectHashMap.put("selectedTripName", getString(R.string.lebel_trip) + " "
                        + (getTrips() != null && getTrips().get(binding.viewPager.getCurrentItem() + 1) != null
                        ? getTrips().get(binding.viewPager.getCurrentItem() + 1).getNumber() : null));
                AnalyticsManager.Companion.getInstance().trackEventWithMap("TAP_BUTTON_NEXT_TRIP_DETAILS", objectHashMap);
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
            }
        } else if (id == R.id.iv_previous) {
            if (binding.viewPager.getCurrentItem() > 0) {
                HashMap<String, Object> objectHashMap = new HashMap<>();
                objectHashMap.put("selectedTripName", getString(R.string.lebel_trip) + " "
                        + (getTrips() != null && getTrips().get(binding.viewPager.getCurrentItem() - 1) != null
                        ? getTrips().get(binding.viewPager.getCurrentItem() - 1).getNumber() : null));
                AnalyticsManager.Companion.getInstance().trackEventWithMap("TAP_BUTTON_PREVIOUS_TRIP_DETAILS", objectHashMap);
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1, true);
            }
        } else if (id == R.id.tv_auto_refresh) {
            // refresh is the value about to be stored, the negation of the current flag. Storing
            // false while offline is refused with a network dialog, and the preference stays
            // unchanged.
            boolean refresh = !CommonUtils.INSTANCE.isAutoRefreshEnabled(preference);
            if (!refresh && !IntentUtils.isNetworkConnected(this)) {
                // A second dialog is not created while one is already showing.
                if (!(errorDialog != null && errorDialog.isShowing())) {
                    errorDialog = new AlertDialogFragment().showDialogWithButton(this
                            , R.string.network_error,
                            R.string.network_error_message,
                            R.string.lbl_ok,
                            (dialogInterface, i) -> {
                                if (errorDialog != null) {
                                    errorDialog.dismiss();
                                }
                            });
                }
                return;
            }
            if (refresh) {
                AnalyticsManager.Companion.getInstance().trackEvent("TURN_OFF_AUTO_REFRESH_TRIP_DETAIL");
            } else {
                AnalyticsManager.Companion.getInstance().trackEvent("TURN_ON_AUTO_REFRESH_TRIP_DETAIL");
            }
            preference.putBoolean("AUTO_REFRESH_ENABLED", refresh);
            updateRefreshState();
        }
    }

    /**
     * The binding must exist before the extras are read. The today and yesterday labels must be
     * set before setupViews, whose header update formats dates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_trip_timeline);
        binding.setClickListener(this);
        todayLabel = DateUtils.todayLongDate();
        yesterdayLabel = DateUtils.yesterdayLongDate();
        currentActivity = this;
        tripCache = new ConcurrentHashMap<>();
        readIntentExtras();
        setupToolbar();
        setupViews();
    }

    /**
     * Clearing first keeps repeated calls from duplicating items. setOptionalIconsVisible is a
     * restricted API, hence the suppression.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_spvehicle_list, menu);
        if (menu instanceof androidx.appcompat.view.menu.MenuBuilder) {
            ((androidx.appcompat.view.menu.MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    /**
     * Passes 1 and 4 to setMapType for the normal and satellite items, matching the icons
     * setupToolbar chooses.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_normal) {
            setMapType(1);
            binding.toolbar.setOverflowIcon(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_map, null));
        } else if (itemId == R.id.action_satellite) {
            setMapType(4);
            binding.toolbar.setOverflowIcon(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.ic_menu_satellite, null));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ViewUtils.INSTANCE.updateMapTypeMenu(menu, getMapType(), this);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Re-evaluates auto refresh on every return, which restarts the countdown that onStop
     * cancelled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateRefreshState();
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_VEHICLE_TRIP_DETAILS");
    }

    /**
     * Stops the countdown so no reload fires while the screen is hidden, and dismisses any open
     * network dialog.
     */
    @Override
    protected void onStop() {
        stopAutoRefresh();
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        super.onStop();
    }


    /**
     * Pages come from the shared trip list. Behavior mode 1 keeps only the current fragment
     * resumed.
     */
    public final class TimelinePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        private SparseArray<TimelineFragment> fragmentCache;

        public TimelinePagerAdapter(FragmentManager fm) {
            super(fm, 1);
            this.fragmentCache = new SparseArray<>();
        }

        /**
         * Returns 0 with no list. A pending change flag is cleared and notifyDataSetChanged() is called once, inside
         * the lock, before the count is returned.
         */
        @Override
        public int getCount() {
            synchronized (LOCK) {
                if (tripsUpdating) {
                    tripsUpdating = false;
                    notifyDataSetChanged();
                }
                return getTrips() != null ? getTrips().size() : 0;
            }
        }

        /**
         * Creates a fragment for each position once and reuses it. Every call resets its trip from
         * the current list, so after applyTrips a reused fragment takes the new trip at that
         * index.
         */
        @Override
        public Fragment getItem(int position) {
            synchronized (LOCK) {
                if (fragmentCache.get(position) == null) {
                    fragmentCache.put(position, new TimelineFragment());
                }
                if (getTrips() != null) {
                    fragmentCache.get(position).setTrip(getTrips().get(position));
                }
                return fragmentCache.get(position);
            }
        }
    }


    public static final class TripTimelineActivityCompanion {
        private TripTimelineActivityCompanion() {
        }
    }
}
