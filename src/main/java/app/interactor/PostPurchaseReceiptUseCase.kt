/*
 * Posts a purchase receipt to the purchase service and returns the service's response as an
 * Either. The request body comes from setRequest and must be stored before executeAsync runs.
 * Success maps to Right, while an error response or a thrown exception maps to a Left failure.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.model.PurchaseResponseModel
import app.either.Either.Left
import app.either.Either.Right
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.core.model.PurchaseRequestModel

open class PostPurchaseReceiptUseCase : UseCase<PurchaseResponseModel, UseCase.DefaultErrorHandler>() {
    /**
     * The request is null until setRequest runs. A null value is passed through to
     * postPurchasesReceipt unchanged.
     */
    private var request: PurchaseRequestModel? = null

    override suspend fun executeAsync(): Either<Failure, PurchaseResponseModel> {
        // This call is executed as returned, without being cloned.
        val api = purchaseServiceApi.postPurchasesReceipt(request)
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

    fun setRequest(purchaseRequestModel: PurchaseRequestModel) {
        request = purchaseRequestModel
    }
}
