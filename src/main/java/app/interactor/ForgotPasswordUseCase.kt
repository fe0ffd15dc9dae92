package app.interactor

import app.api.ApiResult
import app.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import app.failure.Failure
import com.android.consumerapp.forgotPassword.model.ForgotPasswordRequestModel

class ForgotPasswordUseCase : UseCase<Any, UseCase.DefaultErrorHandler>() {

    /**
     * Defaults to an empty model, so the request never receives null even if setRequestModel is
     * never called.
     */
    private var requestModel: ForgotPasswordRequestModel = ForgotPasswordRequestModel()

    override suspend fun executeAsync(): Either<Failure, Any> {
        // Cloned per execution, so the use case can run repeatedly.
        val call = nSpireApi.forgotPassword(requestModel).clone()

        return when (val result = call.apiCall()) {
            is ApiResult.Success -> right(result.value)
            is ApiResult.Error -> left(parseResponseError(result))
            is ApiResult.Exception -> {
                left(handleThrowable(result.throwable))
            }
        }

    }

    /**
     * Sets the value of requestModel.
     *
     * @param requestModel Defines the value for `requestModel`.
     */
    fun setRequestModel(requestModel: ForgotPasswordRequestModel) {
        this.requestModel = requestModel
    }

    init {
        setRemoteEnabled(false)
    }
}
