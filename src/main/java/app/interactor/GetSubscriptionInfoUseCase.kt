/*
 * Fetches subscription information for an asset from the purchase service and returns it as an
 * Either. It also sends analytics for two outcomes: a non-empty successful result and an error
 * response. setAssetId supplies the id before executeAsync runs. A thrown exception becomes a Left
 * without any analytics event.
 */
package app.interactor

import app.analytics.AnalyticsManager
import app.auth.token.UseCase
import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.util.ErrorFactory
import com.android.consumerapp.core.model.SubscriptionInfoModel
import com.google.gson.Gson

open class GetSubscriptionInfoUseCase : UseCase<SubscriptionInfoModel, UseCase.DefaultErrorHandler>() {
    /**
     * The id starts empty. executeAsync sends whatever value is held at that moment.
     */
    private var assetId = ""

    override suspend fun executeAsync(): Either<Failure, SubscriptionInfoModel> {
        val api = purchaseServiceApi.getSubscriptionInfo(assetId)
        return when (val result = apiCall(api)) {
            is ApiResult.Success -> {
                // Analytics are sent before Right is returned. An empty model sends no event at
                // all.
                reportSuccess(result.value as SubscriptionInfoModel)
                Right(result.value)
            }
            is ApiResult.Error -> {
                val failure = parseResponseError(result)
                reportFailure(failure)
                Left(failure)
            }
            is ApiResult.Exception -> {
                // Unlike an error response, this path sends no analytics event.
                val failure = handleThrowable(result.throwable)
                Left(failure)
            }
        }
    }

    private fun reportFailure(failure: Failure) {
        val eventData = HashMap<String, Any>()
        // When ErrorFactory gives no error body, an empty string is serialized in its place, so
        // the event always has an errorBody entry.
        eventData["errorBody"] = Gson().toJson(ErrorFactory.toErrorBody(failure) ?: "")
        AnalyticsManager.getInstance().trackEventWithMap("GET_SUBSCRIPTIONS_FAILED", eventData)
    }

    private fun reportSuccess(model: SubscriptionInfoModel) {
        // Only the first entry's start, end and grace-period dates are logged. Any date that is
        // null is logged as an empty string.
        if (model.isEmpty())
            return

        val eventData = HashMap<String, Any>()
        eventData["startDate"] = model[0].startDate ?: ""
        eventData["endDate"] = model[0].endDate ?: ""
        eventData["gracePeriodEndDate"] = model[0].gracePeriodEndDate ?: ""
        AnalyticsManager.getInstance().trackEventWithMap("GET_SUBSCRIPTIONS_SUCCESS", eventData)
    }

    fun setAssetId(assetId: String) {
        this.assetId = assetId
    }
}
