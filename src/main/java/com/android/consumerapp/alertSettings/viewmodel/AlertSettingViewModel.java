package com.android.consumerapp.alertSettings.viewmodel;

import androidx.lifecycle.u_2;

import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel;
import com.android.consumerapp.alertSettings.model.DataModel;
import com.android.consumerapp.alertSettings.model.Preference;
import com.android.consumerapp.alertSettings.model.PreferencesCollection;
import com.android.consumerapp.alertSettings.model.SetSpeedCommandResponseModel;
import com.android.consumerapp.alertSettings.model.SpeedPreference;

import base.BaseViewModel;

import exception.Failure;

import app.either.Either;

import app.interactor.GetAlertPreferencesUseCase;
import app.interactor.PreferencesUseCase;
import interactor.PreferencesUseCaseHelper;
import app.interactor.SpeedCommandUseCase;
import app.interactor.SpeedPreferenceUseCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kh.y_2;

import settings.AlertSettingFailure;
import settings.SettingsManager;

import app.auth.token.UseCase;

import wh.l_2;

import xh.p_2;
import xh.q_2;

/**
 * Loads alert preferences and caches their saved state by preference key. It queues user changes
 * for one batch save and sends speed commands. Every failure goes to commandResultLiveData with a
 * code: 0 for loading, 1 for saving, and 2 for both speed calls.
 */
public final class AlertSettingViewModel extends BaseViewModel {
    private u_2<AlertSettingFailure> commandResultLiveData = new u_2();
    /**
     * Set to false by setSpeed. Set back to true when the speed preference call answers, whether
     * it succeeds or fails.
     */
    private boolean isUpToDate = true;
    private final GetAlertPreferencesUseCase preferenceCollectionUseCase;
    private final PreferencesUseCaseHelper preferenceHelper;
    /**
     * Rebuilt on every collection response. While it is empty, recordPreferenceChange queues
     * nothing.
     */
    private final HashMap<String, Preference> preferencesCache = new HashMap();
    private u_2<PreferencesCollection> preferencesCollectionLiveData = new u_2();
    private final HashSet<AlertSettingPreferenceModel> pendingPreferences = new HashSet();
    private final List<PreferencesUseCase> pendingTasks = new ArrayList();
    private u_2<Boolean> saveResultLiveData = new u_2();
    private final SettingsManager settingsManager;
    private final SpeedCommandUseCase speedCommandUseCase;
    private u_2<SpeedPreference> speedPreferenceLiveData = new u_2();
    private final SpeedPreferenceUseCase speedPreferenceUseCase;
    private u_2<Boolean> speedSetResultLiveData = new u_2();

    public AlertSettingViewModel(GetAlertPreferencesUseCase preferenceCollectionUseCase, PreferencesUseCaseHelper preferenceHelper, SpeedCommandUseCase speedCommandUseCase, SpeedPreferenceUseCase speedPreferenceUseCase, SettingsManager settingsManager) {
        p_2.i(preferenceCollectionUseCase, "preferenceCollectionUseCase");
        p_2.i(preferenceHelper, "preferenceHelper");
        p_2.i(speedCommandUseCase, "speedCommandUseCase");
        p_2.i(speedPreferenceUseCase, "speedPreferenceUseCase");
        p_2.i(settingsManager, "settingsManager");
        this.preferenceCollectionUseCase = preferenceCollectionUseCase;
        this.preferenceHelper = preferenceHelper;
        this.speedCommandUseCase = speedCommandUseCase;
        this.speedPreferenceUseCase = speedPreferenceUseCase;
        this.settingsManager = settingsManager;
    }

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

    public final u_2<PreferencesCollection> getPreferencesCollection() {
        return this.preferencesCollectionLiveData;
    }

    public final u_2<Boolean> getSaveResult() {
        return this.saveResultLiveData;
    }

    public final u_2<SpeedPreference> getSpeedPreference() {
        return this.speedPreferenceLiveData;
    }

    public final u_2<Boolean> getSpeedSetResult() {
        return this.speedSetResultLiveData;
    }

    public final u_2<AlertSettingFailure> getCommandResults() {
        return this.commandResultLiveData;
    }

    /**
     * Returns false and sends nothing when no change is queued. True means a save was started, not
     * that it succeeded. Only a successful response clears the queue, so after a failure the
     * changes remain for the next call.
     */
    public final boolean savePendingChanges() {
        if (this.pendingPreferences.size() == 0) {
            return false;
        }
        this.preferenceHelper.setPreferenceModels(this.pendingPreferences);
        final class SaveCallback extends q_2 implements l_2 {
            SaveCallback() {
                super(1);
            }

            @Override
            public Object T(Object obj) {
                handleResult((Either) obj);
                return y_2.a;
            }

            public final void handleResult(Either<? extends Failure, ? extends HashSet<AlertSettingPreferenceModel>> either) {
                p_2.i(either, "it");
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
        this.commandResultLiveData.o(new AlertSettingFailure(0, failure));
    }

    private final void handleCollectionResponse(PreferencesCollection preferences) {
        // Cleared first so keys missing from the new response do not survive from an earlier load.
        this.preferencesCache.clear();
        Iterable<DataModel> content = preferences.getContent();
        for (DataModel dataModel : content) {
            Preference preferenceModel = new Preference(null, false, null, 7, null);
            preferenceModel.setKey(dataModel.getKey());
            preferenceModel.setValue(dataModel.isPreferenceEnabled());
            // Built the same way as in recordPreferenceChange, namespace included, so the
            // comparison there matches an unchanged switch.
            preferenceModel.setNamespace("consumerMobile.SkyLink");
            this.preferencesCache.put(dataModel.getKey(), preferenceModel);
        }
        // The cache is filled before the collection is posted, so observers that react to it
        // record changes against the new state.
        this.preferencesCollectionLiveData.o(preferences);
    }

    private final void emitPreferenceFailure(Failure failure) {
        this.commandResultLiveData.o(new AlertSettingFailure(1, failure));
    }

    /**
     * The returned set is not read. Every queued change is dropped and true is posted to the save
     * result.
     */
    private final void handlePreferenceResponse(HashSet<AlertSettingPreferenceModel> hashSet) {
        this.pendingPreferences.clear();
        this.saveResultLiveData.o(Boolean.valueOf(true));
    }

    public final void loadPreferenceCollection() {
        final class CollectionCallback extends q_2 implements l_2 {
            CollectionCallback() {
                super(1);
            }

            @Override
            public Object T(Object obj) {
                handleResult((Either) obj);
                return y_2.a;
            }

            public final void handleResult(Either<? extends Failure, PreferencesCollection> either) {
                p_2.i(either, "it");
                either.fold(new CollectionFailureRef(AlertSettingViewModel.this), new CollectionResponseRef(AlertSettingViewModel.this));
            }
        }
        this.preferenceCollectionUseCase.execute(new CollectionCallback(), new UseCase.DefaultErrorHandler());
    }

    /**
     * The speed limit is configured and isUpToDate cleared before execute. Only success posts to
     * speedSetResult, always as true; a failure goes out as code 2.
     */
    public final void setSpeed(int speed) {
        this.speedCommandUseCase.applySpeedLimit(speed);
        this.isUpToDate = false;
        final class SpeedCallback extends q_2 implements l_2 {
            SpeedCallback() {
                super(1);
            }

            @Override
            public Object T(Object obj) {
                handleResult((Either) obj);
                return y_2.a;
            }

            public final void handleResult(Either<? extends Failure, SetSpeedCommandResponseModel> either) {
                p_2.i(either, "it");
                either.fold(new SpeedFailureRef(AlertSettingViewModel.this), new SpeedResponseRef(AlertSettingViewModel.this));
            }
        }
        this.speedCommandUseCase.execute(new SpeedCallback(), new UseCase.DefaultErrorHandler());
    }

    private final void emitSpeedFailure(Failure failure) {
        this.commandResultLiveData.o(new AlertSettingFailure(2, failure));
    }

    private final void handleSpeedResponse(SetSpeedCommandResponseModel setSpeedCommandResponseModel) {
        this.speedSetResultLiveData.o(Boolean.valueOf(true));
    }

    /**
     * crudType is passed through unchanged with the "speed" key. Either result sets isUpToDate
     * back to true, and success also posts the saved preference.
     */
    public final void updateSpeedPreference(SpeedPreference speedPreference, int crudType) {
        p_2.i(speedPreference, "speedPreference");
        this.speedPreferenceUseCase.configure("speed", speedPreference, crudType);
        final class SpeedPrefCallback extends q_2 implements l_2 {
            SpeedPrefCallback() {
                super(1);
            }

            @Override
            public Object T(Object obj) {
                handleResult((Either) obj);
                return y_2.a;
            }

            public final void handleResult(Either<? extends Failure, SpeedPreference> either) {
                p_2.i(either, "it");
                either.fold(new SpeedPrefFailureRef(AlertSettingViewModel.this), new SpeedPrefResponseRef(AlertSettingViewModel.this));
            }
        }
        this.speedPreferenceUseCase.execute(new SpeedPrefCallback(), new UseCase.DefaultErrorHandler());
    }

    private final void emitSpeedPrefFailure(Failure failure) {
        this.isUpToDate = true;
        this.commandResultLiveData.o(new AlertSettingFailure(2, failure));
    }

    private final void handleSpeedPrefResponse(SpeedPreference speedPreference) {
        this.speedPreferenceLiveData.o(speedPreference);
        this.isUpToDate = true;
    }

    /**
     * Builds the new state as a Preference shaped like the cached ones. The change is queued and
     * sent to sendAnalyticsData only when the comparison with the cached entry fails and the cache
     * is not empty. Nothing is recorded before a collection has loaded.
     */
    public final void recordPreferenceChange(int eventType, int alertType, boolean isChecked, l_2<? super Preference, y_2> sendAnalyticsData) {
        Preference value;
        p_2.i(sendAnalyticsData, "sendAnalyticsData");
        String preferenceKey = this.settingsManager.getPreferenceKey(eventType, alertType);
        Preference cachedPreference = (Preference) this.preferencesCache.get(preferenceKey);
        Preference itemPreference = new Preference(null, false, null, 7, null);
        // String.valueOf turns a null key into the text "null".
        itemPreference.setKey(String.valueOf(preferenceKey));
        itemPreference.setValue(isChecked);
        itemPreference.setNamespace("consumerMobile.SkyLink");
        if (!p_2.d(itemPreference, cachedPreference)) {
            if (this.preferencesCache.size() != 0) {
                value = itemPreference;
                // Analytics is sent before the change is queued, and only for changes that are
                // queued.
                sendAnalyticsData.T(itemPreference);
                this.pendingPreferences.add(new AlertSettingPreferenceModel(eventType, alertType, value));
            }
        }
    }

    /**
     * Cancels the pending tasks, then clears the list, then cancels the collection and speed
     * command use cases.
     */
    public final void release() {
        for (PreferencesUseCase task : this.pendingTasks) {
            task.cancel();
        }
        this.pendingTasks.clear();
        this.preferenceCollectionUseCase.cancel();
        this.speedCommandUseCase.cancel();
    }
}
