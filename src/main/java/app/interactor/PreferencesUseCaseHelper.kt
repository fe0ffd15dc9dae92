/*
 * Saves a batch of alert preference models one at a time through PreferencesUseCase and reports
 * whether all of them succeeded. For each model it asks SettingsManager for the preference type
 * and whether one exists yet, then edits or creates accordingly.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import settings.SettingsManager
import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel

class PreferencesUseCaseHelper(
        private val preferencesUseCase: PreferencesUseCase,
        private val settingsManager: SettingsManager
) : UseCase<HashSet<AlertSettingPreferenceModel>, UseCase.DefaultErrorHandler>() {

    /**
     * Input set, which the caller fills before executeAsync.
     */
    var preferenceModels: HashSet<AlertSettingPreferenceModel> = hashSetOf()
    private var lastFlag = 0

    override suspend fun executeAsync(): Either<Failure, HashSet<AlertSettingPreferenceModel>> {
        val tempPreferenceModels = hashSetOf<AlertSettingPreferenceModel>()
        for (model in preferenceModels) {
            val preferenceType = settingsManager.getPreferenceType(model.event, model.alertType)
            // 1 selects edit in PreferencesUseCase and 0 selects create.
            lastFlag = if (settingsManager.hasPreference(model.event, model.alertType)) 1 else 0
            model.preference?.let { pref ->
                preferencesUseCase.updatePreference(preferenceType.toString(), pref, lastFlag)
            }
            val (_, error) = preferencesUseCase.loadPreference()
            if (error != null) {
                // Models whose save failed are collected here. Success returns this set empty,
                // while three models with one failure give a Left.
                tempPreferenceModels.add(model)
            }
        }

        return if (tempPreferenceModels.isEmpty()) {
            Either.Right(tempPreferenceModels)
        } else {
            Either.Left(Failure.FailureCompanion)
        }
    }
}
