/*
 * Fetches a user token from the identity service passed in at construction, not from nSpireApi.
 * setTokenKey must run before executeAsync, or the empty default key is sent.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.signin.model.UserToken
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.core.interactor.api.IdentityServiceApi

/**
 * Fetches a user token from the identity service.
 */
class GetUserTokenUseCase(
    private val identityServiceApi: IdentityServiceApi
) : UseCase<UserToken, UseCase.DefaultErrorHandler>() {
    private var tokenKey = ""

    /**
     * Switches off the inherited remoteEnabled flag at construction, before any execution can
     * happen.
     */
    init {
        remoteEnabled = false
    }

    /**
     * Requests the token for [tokenKey].
     *
     * @return [Either] a failure or the token response.
     */
    override suspend fun executeAsync(): Either<Failure, UserToken> {
        val task = identityServiceApi.getToken(tokenKey)
        // Success carries the UserToken. An error response and a thrown exception each become a
        // Failure on the Left.
        return when (val response = apiCall(task)) {
            is ApiResult.Success -> Either.Right(response.value)
            is ApiResult.Error -> Either.Left(parseResponseError(response))
            is ApiResult.Exception -> Either.Left(handleThrowable(response.throwable))
        }
    }

    fun setTokenKey(tokenKey: String) {
        this.tokenKey = tokenKey
    }
}
