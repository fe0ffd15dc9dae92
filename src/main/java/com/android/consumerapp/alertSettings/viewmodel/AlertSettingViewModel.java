/*
 * Backs an alert settings screen. It loads alert preferences, tracks which toggles differ from the
 * loaded values, saves those differences, and sends speed limit commands and speed preference
 * updates. Each operation sets up a use case and executes it with a local Lambda callback that
 * folds the Either result into a pair of reference classes, which come back in through the static
 * post* bridges. Results reach observers through MutableLiveData fields, and every failure lands
 * in commandResultLiveData tagged with an int code.
 */
package com.android.consumerapp.alertSettings.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel;
import com.android.consumerapp.alertSettings.model.DataModel;
import com.android.consumerapp.alertSettings.model.Preference;
import com.android.consumerapp.alertSettings.model.PreferencesCollection;
import com.android.consumerapp.alertSettings.model.SetSpeedCommandResponseModel;
import com.android.consumerapp.alertSettings.model.SpeedPreference;

import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.core.exception.Failure;

import app.either.Either;

import app.interactor.GetAlertPreferencesUseCase;
import app.interactor.PreferencesUseCase;
import app.interactor.PreferencesUseCaseHelper;
import app.interactor.SpeedCommandUseCase;
import app.interactor.SpeedPreferenceUseCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;

import com.android.consumerapp.alertSettings.helper.AlertSettingFailure;
import settings.SettingsManager;

import app.auth.token.UseCase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlertSettingViewModel extends BaseViewModel {
    /**
     * Receives AlertSettingFailure(code, failure). Code 0 comes from loading the collection and 1
     * from saving preferences. Code 2 comes from both the speed command and the speed preference
     * update, so the code alone does not tell those two apart.
     */
    private MutableLiveData<AlertSettingFailure> commandResultLiveData = new MutableLiveData();
    private boolean isUpToDate = true;
    private final GetAlertPreferencesUseCase preferenceCollectionUseCase;
    private final PreferencesUseCaseHelper preferenceHelper;
    /**
     * Maps each preference key to its loaded Preference. It is rebuilt on each collection response
     * and is empty until the first one arrives.
     */
    private final HashMap<String, Preference> preferencesCache = new HashMap();
    private MutableLiveData<PreferencesCollection> preferencesCollectionLiveData = new MutableLiveData();
    /**
     * Holds changes waiting to be saved. Model equality covers event, alertType and preference, so
     * recording the same change twice keeps a single entry.
     */
    private final HashSet<AlertSettingPreferenceModel> pendingPreferences = new HashSet();
    private final List<PreferencesUseCase> pendingTasks = new ArrayList();
    private MutableLiveData<Boolean> saveResultLiveData = new MutableLiveData();
    private final SettingsManager settingsManager;
    private final SpeedCommandUseCase speedCommandUseCase;
    private MutableLiveData<SpeedPreference> speedPreferenceLiveData = new MutableLiveData();
    private final SpeedPreferenceUseCase speedPreferenceUseCase;
    private MutableLiveData<Boolean> speedSetResultLiveData = new MutableLiveData();

    public AlertSettingViewModel(GetAlertPreferencesUseCase preferenceCollectionUseCase, PreferencesUseCaseHelper preferenceHelper, SpeedCommandUseCase speedCommandUseCase, SpeedPreferenceUseCase speedPreferenceUseCase, SettingsManager settingsManager) {
        Intrinsics.checkNotNullParameter(preferenceCollectionUseCase, "preferenceCollectionUseCase");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(speedCommandUseCase, "speedCommandUseCase");
        Intrinsics.checkNotNullParameter(speedPreferenceUseCase, "speedPreferenceUseCase");
        Intrinsics.checkNotNullParameter(settingsManager, "settingsManager");
        this.preferenceCollectionUseCase = preferenceCollectionUseCase;
        this.preferenceHelper = preferenceHelper;
        this.speedCommandUseCase = speedCommandUseCase;
        this.speedPreferenceUseCase = speedPreferenceUseCase;
        this.settingsManager = settingsManager;
    }

    /**
     * Static bridges let the separate reference classes in this package call the private handlers;
     * each takes the view model explicitly.
     */
    public static final void postCollectionFailure(AlertSettingViewModel model, Failure failure) {
        model.emitCollectionFailure(failure);
    }

    public static final void postCollectionResponse(AlertSettingViewModel model, PreferencesCollection preferences) {
        model.handleCollectionResponse(preferences);
    }

    public static final void postPreferenceFailure(AlertSettingViewModel model, Failure failure) {
        model.emitPreferenceFailure(failure);
    }

    public static final void postPreferenceResponse(AlertSettingViewModel model, HashSet hashSet) {
        model.handlePreferenceResponse(hashSet);
    }

    public static final void postSpeedFailure(AlertSettingViewModel model, Failure failure) {
        model.emitSpeedFailure(failure);
    }

    public static final void postSpeedPrefFailure(AlertSettingViewModel model, Failure failure) {
        model.emitSpeedPrefFailure(failure);
    }

    public static final void postSpeedPrefResponse(AlertSettingViewModel model, SpeedPreference speedPreference) {
        model.handleSpeedPrefResponse(speedPreference);
    }

    public static final void postSpeedResponse(AlertSettingViewModel model, SetSpeedCommandResponseModel response) {
        model.handleSpeedResponse(response);
    }

    public final MutableLiveData<PreferencesCollection> getPreferencesCollection() {
        return this.preferencesCollectionLiveData;
    }

    public final MutableLiveData<Boolean> getSaveResult() {
        return this.saveResultLiveData;
    }

    public final MutableLiveData<SpeedPreference> getSpeedPreference() {
        return this.speedPreferenceLiveData;
    }

    public final MutableLiveData<Boolean> getSpeedSetResult() {
        return this.speedSetResultLiveData;
    }

    public final MutableLiveData<AlertSettingFailure> getCommandResults() {
        return this.commandResultLiveData;
    }

    /**
     * Returns true when a save was started, not when it succeeded. The outcome arrives later,
     * either as true on saveResultLiveData or as a code 1 failure. With nothing pending, it
     * returns false and the helper is never called.
     */
    public final boolean savePendingChanges() {
        if (this.pendingPreferences.size() == 0) {
            return false;
        }
        // The helper is handed the pendingPreferences set itself.
        this.preferenceHelper.setPreferenceModels(this.pendingPreferences);
        final class SaveCallback extends Lambda implements Function1 {
            SaveCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleResult((Either) obj);
                return Unit.INSTANCE;
            }

            public final void handleResult(Either<? extends Failure, ? extends HashSet<AlertSettingPreferenceModel>> either) {
                Intrinsics.checkNotNullParameter(either, "it");
                either.fold(new PreferenceFailureRef(AlertSettingViewModel.this), new PreferenceResponseRef(AlertSettingViewModel.this));
            }
        }
        this.preferenceHelper.execute(new SaveCallback(), new UseCase.DefaultErrorHandler());
        return true;
    }

    public final boolean isPendingEmpty() {
        return this.pendingPreferences.size() == 0;
    }

    private final void emitCollectionFailure(Failure failure) {
        this.commandResultLiveData.setValue(new AlertSettingFailure(0, failure));
    }

    private final void handleCollectionResponse(PreferencesCollection preferences) {
        // Clearing first means keys absent from the new response drop out of the cache instead of
        // lingering from an earlier load.
        this.preferencesCache.clear();
        Iterable<DataModel> content = preferences.getContent();
        for (DataModel dataModel : content) {
            Preference preferenceModel = new Preference();
            preferenceModel.setKey(dataModel.getKey());
            // Only the key and enabled flag come from the DataModel. The namespace matches the one
            // recordPreferenceChange sets, so a cached Preference and a newly built one can
            // compare equal.
            preferenceModel.setValue(dataModel.isPreferenceEnabled());
            preferenceModel.setNamespace("consumerMobile.SkyLink");
            this.preferencesCache.put(dataModel.getKey(), preferenceModel);
        }
        // The cache is filled before observers are notified, so a toggle recorded in reaction to
        // this value is compared against the new state.
        this.preferencesCollectionLiveData.setValue(preferences);
    }

    private final void emitPreferenceFailure(Failure failure) {
        this.commandResultLiveData.setValue(new AlertSettingFailure(1, failure));
    }

    private final void handlePreferenceResponse(HashSet<AlertSettingPreferenceModel> hashSet) {
        // The returned set is not consulted. Every pending entry is cleared, including any
        // recorded after the save started.
        this.pendingPreferences.clear();
        this.saveResultLiveData.setValue(Boolean.valueOf(true));
    }

    public final void loadPreferenceCollection() {
        final class CollectionCallback extends Lambda implements Function1 {
            CollectionCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleResult((Either) obj);
                return Unit.INSTANCE;
            }

            public final void handleResult(Either<? extends Failure, PreferencesCollection> either) {
                Intrinsics.checkNotNullParameter(either, "it");
                either.fold(new CollectionFailureRef(AlertSettingViewModel.this), new CollectionResponseRef(AlertSettingViewModel.this));
            }
        }
        this.preferenceCollectionUseCase.execute(new CollectionCallback(), new UseCase.DefaultErrorHandler());
    }

    public final void setSpeed(int speed) {
        // The limit is set on the use case first, because execute takes only callbacks.
        this.speedCommandUseCase.applySpeedLimit(speed);
        // isUpToDate stays false while a speed change is in flight. It returns to true only when a
        // speed preference update succeeds or fails.
        this.isUpToDate = false;
        final class SpeedCallback extends Lambda implements Function1 {
            SpeedCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleResult((Either) obj);
                return Unit.INSTANCE;
            }

            public final void handleResult(Either<? extends Failure, SetSpeedCommandResponseModel> either) {
                Intrinsics.checkNotNullParameter(either, "it");
                either.fold(new SpeedFailureRef(AlertSettingViewModel.this), new SpeedResponseRef(AlertSettingViewModel.this));
            }
        }
        this.speedCommandUseCase.execute(new SpeedCallback(), new UseCase.DefaultErrorHandler());
    }

    private final void emitSpeedFailure(Failure failure) {
        this.commandResultLiveData.setValue(new AlertSettingFailure(2, failure));
    }

    private final void handleSpeedResponse(SetSpeedCommandResponseModel setSpeedCommandResponseModel) {
        // The response body is ignored; only the fact of success is posted.
        this.speedSetResultLiveData.setValue(Boolean.valueOf(true));
    }

    public final void updateSpeedPreference(SpeedPreference speedPreference, int crudType) {
        Intrinsics.checkNotNullParameter(speedPreference, "speedPreference");
        // The key is fixed to "speed", and crudType is passed through unchanged.
        this.speedPreferenceUseCase.configure("speed", speedPreference, crudType);
        final class SpeedPrefCallback extends Lambda implements Function1 {
            SpeedPrefCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handleResult((Either) obj);
                return Unit.INSTANCE;
            }

            public final void handleResult(Either<? extends Failure, SpeedPreference> either) {
                Intrinsics.checkNotNullParameter(either, "it");
                either.fold(new SpeedPrefFailureRef(AlertSettingViewModel.this), new SpeedPrefResponseRef(AlertSettingViewModel.this));
            }
        }
        this.speedPreferenceUseCase.execute(new SpeedPrefCallback(), new UseCase.DefaultErrorHandler());
    }

    private final void emitSpeedPrefFailure(Failure failure) {
        // Failure also restores isUpToDate, so the flag marks that no update is outstanding, not
        // that the update took effect.
        this.isUpToDate = true;
        this.commandResultLiveData.setValue(new AlertSettingFailure(2, failure));
    }

    private final void handleSpeedPrefResponse(SpeedPreference speedPreference) {
        this.speedPreferenceLiveData.setValue(speedPreference);
        this.isUpToDate = true;
    }

    /**
     * Queues a toggle when it differs from the cached value and unqueues it when the user toggles
     * back. For example, with a cached value of true, unchecking builds false, which differs, so
     * analytics fires and (event, alertType, false) is added. Checking again builds true, which
     * equals the cache, so removeIf drops that event and alert type.
     */
    public final void recordPreferenceChange(int eventType, int alertType, boolean isChecked, Function1<? super Preference, Unit> sendAnalyticsData) {
        Preference value;
        Intrinsics.checkNotNullParameter(sendAnalyticsData, "sendAnalyticsData");
        String preferenceKey = this.settingsManager.getPreferenceKey(eventType, alertType);
        Preference cachedPreference = (Preference) this.preferencesCache.get(preferenceKey);
        Preference itemPreference = new Preference();
        itemPreference.setKey(String.valueOf(preferenceKey));
        itemPreference.setValue(isChecked);
        itemPreference.setNamespace("consumerMobile.SkyLink");
        // A key missing from the cache gives a null cachedPreference, and areEqual against null is
        // false, so the toggle counts as a difference.
        if (!Intrinsics.areEqual(itemPreference, cachedPreference)) {
            // While the cache is empty, either before a load or after an empty collection, changes
            // are neither queued nor reported.
            if (this.preferencesCache.size() != 0) {
                value = itemPreference;
                // Analytics is sent only for changes that get queued.
                sendAnalyticsData.invoke(itemPreference);
                this.pendingPreferences.add(new AlertSettingPreferenceModel(eventType, alertType, value));
            }
        } else {
            // Back to the cached state: a change queued earlier for this alert is dropped.
            this.pendingPreferences.removeIf(queued -> queued.getEvent() == eventType && queued.getAlertType() == alertType);
        }
    }

    public final void release() {
        // Each tracked task is cancelled, then the list is cleared so a later release does not
        // cancel those tasks again.
        for (PreferencesUseCase task : this.pendingTasks) {
            task.cancel();
        }
        this.pendingTasks.clear();
        this.preferenceCollectionUseCase.cancel();
        this.speedCommandUseCase.cancel();
    }
}
