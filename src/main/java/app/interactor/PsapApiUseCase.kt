/*
 * Looks up the PSAP for a street address through the PSAP service given at construction.
 * setPsapAddress stores the address parts and builds the authorization header, and executeAsync
 * sends all four values and turns the ApiResult into an Either. Until the setter runs, the header
 * is null and the address fields are empty.
 */
package app.interactor

import android.util.Base64
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.vehicleRecovery.model.PSAPApiResponseModel
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.core.interactor.api.PsapServiceApi

/**
 * Looks up the PSAP for an address.
 */
class PsapApiUseCase(
    private val psapServiceApi: PsapServiceApi
) : UseCase<PSAPApiResponseModel, UseCase.DefaultErrorHandler>() {
    private var authHeader: String? = null
    private var postalCode = ""
    private var addressLine = ""
    private var cityName = ""

    /**
     * Requests the PSAP for the address set with [setPsapAddress].
     *
     * @return [Either] a failure or the PSAP response.
     */
    override suspend fun executeAsync(): Either<Failure, PSAPApiResponseModel> {
        // The setter takes the postal code before the city, but getPsap receives the address line,
        // then the city, then the postal code.
        return when (
            val response = apiCall(
                psapServiceApi.getPsap(
                    authHeader,
                    addressLine,
                    cityName,
                    postalCode
                )
            )) {
            is ApiResult.Success -> Either.Right(response.value)
            is ApiResult.Error -> {
                Either.Left(parseResponseError(response))
            }
            is ApiResult.Exception -> Either.Left(handleThrowable(response.throwable))
        }
    }

    /**
     * The header is rebuilt on every call. The two trimmed credential strings are joined by a
     * colon, encoded as UTF-8, then as Base64 with NO_WRAP so the value has no line breaks.
     */
    fun setPsapAddress(addressLine: String, postalCode: String, cityName: String) {
        // Basic auth header from the service credentials
        this.authHeader = "Basic " + Base64.encodeToString(
            ("${"PSAP_USERNAME".trim()}:${"PSAP_PASSWORD".trim()}").toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
        this.postalCode = postalCode
        this.addressLine = addressLine
        this.cityName = cityName
    }
}
