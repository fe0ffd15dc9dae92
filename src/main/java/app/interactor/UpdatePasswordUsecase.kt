/*
 * Submits a password change with the current and new password and maps the outcome to Right with
 * an Invitation, or to Left with a Failure. It goes through nSpireWithoutTokenApi rather than the
 * nSpireApi used by the other use cases here. Both passwords are read only when executeAsync runs,
 * so the setters can be called in either order before it.
 */
package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.signup.model.Invitation
import com.android.consumerapp.core.exception.Failure

class UpdatePasswordUseCase : UseCase<Invitation, UseCase.DefaultErrorHandler>() {

    /**
     * Both passwords default to empty strings and are sent that way if a setter is skipped.
     */
    private var currentPassword = ""
    private var newPassword = ""

    override suspend fun executeAsync(): Either<Failure, Invitation> {
        val call = nSpireWithoutTokenApi.updatePassword(currentPassword, newPassword)

        return when (val result = apiCall(call)) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> Either.Left(handleThrowable(result.throwable))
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
        remoteEnabled = false
    }
}
