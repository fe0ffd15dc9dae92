/*
 * Sends a forgot-PIN request. setForgotPinRequest stores the request model, and executeAsync posts
 * it through nSpireApi and turns the three ApiResult outcomes into an Either of Failure or
 * ForgotPinResponseModel.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.forgotPin.model.ForgotPinResponseModel
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.forgotPin.model.ForgotPinRequestModel

/**
 * Sends a forgot-PIN request.
 */
class InvitationForgotPinUseCase : UseCase<ForgotPinResponseModel, UseCase.DefaultErrorHandler>() {
    /**
     * Holds a default ForgotPinRequestModel, so running before the setter posts that empty model.
     */
    private var forgotPinRequest = ForgotPinRequestModel()

    /**
     * Clears the inherited remoteEnabled flag once, when the use case is built.
     */
    init {
        remoteEnabled = false
    }

    /**
     * Posts [forgotPinRequest].
     *
     * @return [Either] a failure or the server response.
     */
    override suspend fun executeAsync(): Either<Failure, ForgotPinResponseModel> {
        return when (val response = apiCall(
            nSpireApi.forgotPin(forgotPinRequest)
        )) {
            is ApiResult.Success -> Either.Right(response.value)
            is ApiResult.Error -> Either.Left(parseResponseError(response))
            is ApiResult.Exception -> Either.Left(handleThrowable(response.throwable))
        }
    }

    fun setForgotPinRequest(forgotPinRequest: ForgotPinRequestModel) {
        this.forgotPinRequest = forgotPinRequest
    }
}
