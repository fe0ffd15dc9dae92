/*
 * Validates a pin and passcode through nSpireApi.validatePin and returns the matching invitations
 * as an ArrayList in Right, or a Failure in Left on an error response or exception.
 */
package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.signup.model.Invitation

class InvitationsCollectionUseCase : UseCase<ArrayList<Invitation>, UseCase.DefaultErrorHandler>() {

    /**
     * Both pin and passcode default to empty strings and are sent as they are if their setters are
     * not called before executing.
     */
    private var pin = ""
    private var passcode = ""

    override suspend fun executeAsync(): Either<Failure, ArrayList<Invitation>> {
        val call = nSpireApi.validatePin(pin, passcode)

        return when (val result = apiCall(call)) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> {
                Either.Left(handleThrowable(result.throwable))
            }
        }
    }

    fun setPasscode(passcode: String) {
        this.passcode = passcode
    }

    fun setPin(pin: String) {
        this.pin = pin
    }

    init {
        remoteEnabled = false
    }
}
