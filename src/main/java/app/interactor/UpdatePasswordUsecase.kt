package app.interactor

import app.api.ApiResult
import app.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import app.failure.Failure

class UpdatePasswordUsecase : UseCase<Any, UseCase.DefaultErrorHandler>() {

    /**
     * Both passwords start empty and stay held by the instance until overwritten. Set both before
     * each execution.
     */
    private var currentPassword = ""
    private var newPassword = ""

    override suspend fun executeAsync(): Either<Failure, Any> {
        // Values are read at execution time, so the setters must run first.
        val call = nSpireWithoutTokenApi.updatePassword(currentPassword, newPassword)

        return when (val result = call.apiCall()) {
            is ApiResult.Success -> right(result.value)
            is ApiResult.Error -> left(parseResponseError(result))
            is ApiResult.Exception -> left(handleThrowable(result.throwable))
        }
    }

    /**
     * Sets the value of newPassword.
     *
     * @param newPassword Defines the value for `newPassword`.
     */
    fun setNewPassword(newPassword: String) {
        this.newPassword = newPassword
    }

    /**
     * Sets the value of currentPassword.
     *
     * @param currentPassword Defines the value for `currentPassword`.
     */
    fun setCurrentPassword(currentPassword: String) {
        this.currentPassword = currentPassword
    }

    init {
        setRemoteEnabled(false)
    }
}
