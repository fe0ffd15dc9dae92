/*
 * Creates an account from email and password through nSpireApi.createAccount and returns the
 * resulting Invitation in an Either. Every instance sets remoteEnabled to false when it is built.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.signup.model.Invitation
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall

class InvitationUseCase : UseCase<Invitation, UseCase.DefaultErrorHandler>() {

    var email: String = ""
    var password: String = ""

    init {
        remoteEnabled = false
    }

    override suspend fun executeAsync(): Either<Failure, Invitation> {

        // Both fields must be set first, because their empty defaults are sent unchanged.
        when (val result = apiCall(nSpireApi.createAccount(email, password))) {
            is ApiResult.Success -> return Either.Right(result.value)
            is ApiResult.Error -> return Either.Left(parseResponseError(result))
            is ApiResult.Exception -> return Either.Left(handleThrowable(result.throwable))
        }
    }
}
