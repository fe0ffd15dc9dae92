package app.interactor

import app.auth.token.UseCase
import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import failure.Failure
import network.ApiResult
import network.safeApiCall
import com.android.consumerapp.core.model.PurchaseRequestModel

open class PostPurchaseReceiptUseCase : UseCase() {
    private var request: PurchaseRequestModel? = null

    override suspend fun executeAsync(): Either<Failure, Any> {
        // request is null until setRequest runs and is sent as it is.
        val api = purchaseServiceApi.postPurchasesReceipt(request)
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

    /**
     * Must be called before executeAsync for the receipt to be included.
     */
    fun setRequest(purchaseRequestModel: PurchaseRequestModel) {
        request = purchaseRequestModel
    }
}
