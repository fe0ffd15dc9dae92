/*
 * Sends userInfo for userId to the update-user endpoint and maps the outcome to Right with the
 * returned UserResponse, or to Left with a parsed error or a handled exception.
 */
package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.account.model.UserInfo
import com.android.consumerapp.account.model.UserResponse

class UpdateUserUseCase : UseCase<UserResponse, UseCase.DefaultErrorHandler>() {
    /**
     * Both properties must be set before execution; otherwise their defaults, an empty id and null
     * info, are sent as they are.
     */
    var userId: String = ""
    var userInfo: UserInfo? = null

    override suspend fun executeAsync(): Either<Failure, UserResponse> {
        val response = apiCall(
            nSpireApi.updateUser(userId, userInfo)
        )

        return when (response) {
            is ApiResult.Success -> Either.Right(response.value)
            is ApiResult.Error -> Either.Left(parseResponseError(response))
            is ApiResult.Exception -> Either.Left(handleThrowable(response.throwable))
        }
    }
}
