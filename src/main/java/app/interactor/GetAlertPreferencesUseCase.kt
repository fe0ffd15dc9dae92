package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.alertSettings.model.PreferencesCollection

open class GetAlertPreferencesUseCase : UseCase<PreferencesCollection, UseCase.DefaultErrorHandler>() {

    /**
     * Exactly one side of the pair is non-null.
     */
    suspend fun loadPreferences(): Pair<PreferencesCollection?, Failure?> {
        // tokenRequired picks the primary account's token over the current one. A missing token
        // is sent as an empty string.
        val token = if (tokenRequired) accountManager.primaryAccount?.token else accountManager.currentAccount?.token
        return when (
            val response = apiCall(nSpireApi.getPreferences(
                token ?: ""
            ).clone())
        ) {
            is ApiResult.Success -> Pair(response.value, null)
            is ApiResult.Error -> Pair(null, parseResponseError(response))
            is ApiResult.Exception -> Pair(null, handleThrowable(response.throwable))
        }
    }

    override suspend fun executeAsync(): Either<Failure, PreferencesCollection> {
        val (collection, error) = loadPreferences()
        // A null collection becomes Left, with FailureCompanion when no error was recorded.
        return collection?.let { Either.Right(it ?: PreferencesCollection()) }
            ?: Either.Left(error ?: Failure.FailureCompanion)
    }
}
