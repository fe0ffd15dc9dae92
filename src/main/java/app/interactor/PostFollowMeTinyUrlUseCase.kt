/*
 * Posts a follow-me request to the capability service to get a tiny URL and returns the response
 * as an Either. setRequest stores the request body that executeAsync later sends. Success becomes
 * Right, and an error response or a thrown exception becomes Left.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.followme.model.FollowMeResponseModel
import app.either.Either.Left
import app.either.Either.Right
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.followme.model.FollowMeRequestModel

class PostFollowMeTinyUrlUseCase : UseCase<FollowMeResponseModel, UseCase.DefaultErrorHandler>() {
    /**
     * The request stays null until setRequest is called. executeAsync passes it to
     * postFollowMeTinyUrl as is, even when it is null.
     */
    private var request: FollowMeRequestModel? = null

    override suspend fun executeAsync(): Either<Failure, FollowMeResponseModel> {
        // The call returned by postFollowMeTinyUrl is cloned, and the clone is what gets executed.
        val api = capabilityServiceApi.postFollowMeTinyUrl(request).clone()
        return when (val result = apiCall(api)) {
            is ApiResult.Success -> {
                Right(result.value)
            }
            is ApiResult.Error -> {
                Left(parseResponseError(result))
            }
            is ApiResult.Exception -> {
                Left(handleThrowable(result.throwable))
            }
        }
    }

    fun setRequest(request: FollowMeRequestModel) {
        this.request = request
    }
}
