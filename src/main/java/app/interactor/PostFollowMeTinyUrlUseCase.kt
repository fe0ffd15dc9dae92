package app.interactor

import app.auth.token.UseCase
import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import failure.Failure
import network.ApiResult
import network.safeApiCall
import com.android.consumerapp.followme.model.FollowMeRequestModel

class PostFollowMeTinyUrlUseCase : UseCase() {
    private var request: FollowMeRequestModel? = null

    override suspend fun executeAsync(): Either<Failure, Any> {
        // request stays null until setRequest runs and is passed to the API as it is.
        val api = capabilityServiceApi.postFollowMeTinyUrl(request).clone()
        // HTTP error responses go through parseResponseError and thrown exceptions through
        // handleThrowable; both come back as Left.
        return when (val result = safeApiCall(api)) {
            is ApiResult.Success -> {
                Right(result.value)
            }
            is ApiResult.Error -> {
                Left(parseResponseError(result))
            }
            is ApiResult.Exception -> {
                Left(handleThrowable(result.exception))
            }
        }
    }

    fun setRequest(request: FollowMeRequestModel) {
        this.request = request
    }
}
