package app.interactor

import app.api.ApiResult
import app.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import app.failure.Failure
import com.android.consumerapp.signup.model.Invitation

class InvitationsCollectionUseCase : UseCase<ArrayList<Invitation>, UseCase.DefaultErrorHandler>() {

    /**
     * Both values start empty and are sent as they are unless setPin and setPasscode are called
     * before execution.
     */
    private var pin = ""
    private var passcode = ""

    override suspend fun executeAsync(): Either<Failure, ArrayList<Invitation>> {
        // Values are read when execution runs, so a setter called afterwards only affects the next
        // run.
        val call = nSpireApi.validatePin(pin, passcode)

        return when (val result = call.apiCall()) {
            is ApiResult.Success -> right(result.value)
            is ApiResult.Error -> left(parseResponseError(result))
            is ApiResult.Exception -> {
                left(handleThrowable(result.throwable))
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
        setRemoteEnabled(false)
    }
}
