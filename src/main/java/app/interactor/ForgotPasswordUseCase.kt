/*
 * Sends a forgot-password request through nSpireApi and maps the outcome to Right with the
 * response model, or to Left with a Failure. The request body is whatever setRequestModel last
 * stored, read at the moment executeAsync runs.
 */
package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.forgotPassword.model.ForgotPasswordResponseModel
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.forgotPassword.model.ForgotPasswordRequestModel

class ForgotPasswordUseCase : UseCase<ForgotPasswordResponseModel, UseCase.DefaultErrorHandler>() {

    /**
     * Starts as a default-constructed model, so executing before setRequestModel sends that
     * default rather than failing.
     */
    private var requestModel: ForgotPasswordRequestModel = ForgotPasswordRequestModel()

    override suspend fun executeAsync(): Either<Failure, ForgotPasswordResponseModel> {
        val call = nSpireApi.forgotPassword(requestModel).clone()

        return when (val result = apiCall(call)) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> {
                Either.Left(handleThrowable(result.throwable))
            }
        }

    }

    /**
     * Sets the value of requestModel.
     *
     * @param requestModel Defines the value for `requestModel`.
     */
    fun setRequestModel(requestModel: ForgotPasswordRequestModel) {
        // Replaces the whole model; later executions reuse it until it is set again.
        this.requestModel = requestModel
    }

    init {
        remoteEnabled = false
    }
}
