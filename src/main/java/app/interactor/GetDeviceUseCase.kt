/*
 * Resolves the current account's asset to its paired device id, then fetches that device,
 * returning either the device or the first failure met along the way.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.account.model.Device

class GetDeviceUseCase(
        private val pairedDeviceUseCase: PairedDeviceUseCase
) : UseCase<Device, UseCase.DefaultErrorHandler>() {

    /**
     * Holds the asset id read during the last run and is overwritten on each call to executeAsync.
     */
    var deviceId: String = ""

    override suspend fun executeAsync(): Either<Failure, Device> {
        val userModel = accountManager.currentAccount
        deviceId = userModel?.asset?.id ?: ""
        // The paired lookup reads its asset id from this field, so it must be set before
        // getPairedDevice is called.
        pairedDeviceUseCase.assetId = deviceId
        val (data, error) = pairedDeviceUseCase.getPairedDevice()

        var pairedDeviceId = ""
        if (data != null) {
            data.deviceId?.let { pairedDeviceId = it }
        } else {
            return Either.Left(error!!)
        }

        return getDeviceByDeviceId(pairedDeviceId)
    }

    private suspend fun getDeviceByDeviceId(deviceId: String) : Either<Failure, Device> {
        // Maps the three ApiResult outcomes onto Either: success becomes Right, and an error
        // response or a thrown exception becomes Left.
        return when (val apiResult = apiCall(nSpireApi.getDeviceById(deviceId))) {
            is ApiResult.Success -> {
                Either.Right(apiResult.value)
            }

            is ApiResult.Error -> {
                Either.Left(parseResponseError(apiResult))
            }

            is ApiResult.Exception -> {
                Either.Left(handleThrowable(apiResult.throwable))
            }
        }
    }
}
