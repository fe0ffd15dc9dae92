/*
 * Creates, edits or reads one alert preference, choosing the API call from a mode set by
 * updatePreference. loadPreference returns the raw result as a pair and is also called directly by
 * PreferencesUseCaseHelper, while executeAsync wraps that pair in an Either.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.alertSettings.model.Preference

class PreferencesUseCase : UseCase<Preference, UseCase.DefaultErrorHandler>() {

    private var mode = 0 // 1 = edit, 2 = get, otherwise create
    private var preferenceType: String = ""
    /**
     * Sent as the body for create and edit. The get call ignores it and uses only preferenceType.
     */
    private var preference: Preference = Preference()

    /**
     * Must be called before executing. The fields persist, so a later run without it repeats the
     * previous request.
     */
    fun updatePreference(preferenceType: String, preference: Preference, mode: Int) {
        this.mode = mode
        this.preferenceType = preferenceType
        this.preference = preference
    }

    override suspend fun executeAsync(): Either<Failure, Preference> {
        val result = loadPreference()
        // A null preference always means failure. FailureCompanion covers a pair where both sides
        // are null.
        return if (result.first != null) {
            Either.Right(result.first ?: Preference())
        } else {
            Either.Left(result.second ?: Failure.FailureCompanion)
        }
    }

    suspend fun loadPreference(): Pair<Preference?, Failure?> {
        val call = when (mode) {
            // Mode 1 edits the preference stored under preferenceType and mode 2 reads it. Any
            // other value, 0 included, creates one from the body alone.
            1 -> nSpireApi.editPreferences(preferenceType, preference).clone()
            2 -> nSpireApi.getPreference(preferenceType).clone()
            else -> nSpireApi.createPreferences(preference).clone()
        }
        return when (val apiResult = apiCall(call)) {
            is ApiResult.Success -> {
                Pair<Preference?, Failure?>(apiResult.value, null)
            }

            is ApiResult.Error -> {
                Pair<Preference?, Failure?>(null, parseResponseError(apiResult))

            }

            is ApiResult.Exception -> {
                Pair<Preference?, Failure?>(null, handleThrowable(apiResult.throwable))
            }
        }

    }
}
