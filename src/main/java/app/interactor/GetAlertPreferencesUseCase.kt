package app.interactor

import app.api.ApiResult
import app.api.awaitResult
import app.auth.token.UseCase
import app.either.Either
import app.failure.Failure
import com.android.consumerapp.alertSettings.model.PreferencesCollection

open class GetAlertPreferencesUseCase : UseCase() {

    /**
     * Exactly one side of the pair is non-null.
     */
    suspend fun loadPreferences(): Pair<PreferencesCollection?, Failure?> {
        // isTokenRequired picks the primary account's token over the current one. A missing token
        // is sent as an empty string.
        val token = if (isTokenRequired) accountManager.primaryAccount()?.token else accountManager.currentAccount()?.token
        return when (
            val response = nSpireApi.getPreferences(
                token ?: ""
            ).clone().awaitResult()
        ) {
            is ApiResult.Success -> Pair(response.value, null)
            is ApiResult.Error -> Pair(null, parseResponseError(response))
            is ApiResult.Exception -> Pair(null, handleThrowable(response.throwable))
        }
    }

    override suspend fun executeAsync(): Either<Failure, PreferencesCollection> {
        val (collection, error) = loadPreferences()
        // A null collection becomes Left, with Failure.unknown when no error was recorded.
        return collection?.let { Either.Right(it ?: PreferencesCollection()) }
            ?: Either.Left(error ?: Failure.unknown)
    }
}
