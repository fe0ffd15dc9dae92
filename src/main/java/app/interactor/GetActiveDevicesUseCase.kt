/*
 * Fetches the active devices for one owner from the nSpire API and returns them as an Either.
 * setOwnerId must be called before executeAsync, because the stored id is read with a non-null
 * assertion.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.signin.model.ActiveDevice
import app.either.Either.Left
import app.either.Either.Right
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall

open class GetActiveDevicesUseCase : UseCase<ActiveDevice, UseCase.DefaultErrorHandler>() {

    private var ownerId: String? = null

    override suspend fun executeAsync(): Either<Failure, ActiveDevice> {
        // If setOwnerId was never called, ownerId is null and the !! throws a NullPointerException
        // before any request is made.
        val call = nSpireApi.getActiveDevicesById(ownerId!!)
        // All three ApiResult cases are handled: success becomes Right, while an error response
        // and a thrown exception each become Left through the inherited parsers.
        return when (val result = apiCall(call)) {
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

    fun setOwnerId(id: String) {
        ownerId = id
    }
}
