/*
 * Sends a set-speed command. applySpeedLimit fills the single request object this class keeps with
 * the current account's asset id and a maximum speed. executeAsync then posts that object and
 * turns the ApiResult into an Either.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.alertSettings.model.SetSpeedCommandResponseModel
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.alertSettings.model.SetSpeedCommandRequestModel
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall

/**
 * Sends a set-speed command for the current user's asset.
 */
class SpeedCommandUseCase : UseCase<SetSpeedCommandResponseModel, UseCase.DefaultErrorHandler>() {
    private var speedCommandRequest = SetSpeedCommandRequestModel()

    /**
     * Posts [speedCommandRequest].
     *
     * @return [Either] a failure or the server response.
     */
    override suspend fun executeAsync(): Either<Failure, SetSpeedCommandResponseModel> {
        return when (val response = apiCall(nSpireApi.setSpeedCommand(speedCommandRequest))) {
            is ApiResult.Success -> Either.Right(response.value)
            is ApiResult.Error -> Either.Left(parseResponseError(response))
            is ApiResult.Exception -> Either.Left(handleThrowable(response.throwable))
        }
    }

    fun applySpeedLimit(maxSpeed: Int) {
        // Changes the existing request in place, so repeated calls overwrite the same object.
        // Example: with no current account or asset, applySpeedLimit(80) leaves assetId as "" and
        // maxSpeed as 80.
        speedCommandRequest.apply {
            assetId = accountManager.currentAccount?.asset?.id ?: ""
            commandParameters.maxSpeed = maxSpeed
        }
    }
}
