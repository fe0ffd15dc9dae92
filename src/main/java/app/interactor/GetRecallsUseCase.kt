/*
 * Gets vehicle recalls for a VIN, reading a local cache first and the recall service second. When
 * cacheState is 1, a cached response that has not expired is returned with no request. Otherwise a
 * companion flag shared by all instances stops a second network call from starting while one is in
 * flight. A successful response goes through storeRecall, which caches terminal-status responses
 * with a timestamp and logs analytics. vin and distinctId must be set before executeAsync runs.
 */
package app.interactor

import android.content.Context
import android.text.TextUtils
import app.analytics.AnalyticsManager
import app.auth.token.UseCase
import app.config.AppConfig
import app.data.repository.RecallRepository
import app.either.Either
import app.either.Either.Left
import app.either.Either.Right
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.util.CommonUtils
import app.util.DateUtils
import com.android.consumerapp.recall.model.RecallResponse
import com.spireon.kahu.R
import java.util.Locale

open class GetRecallsUseCase(val context: Context) : UseCase<RecallResponse, UseCase.DefaultErrorHandler>() {

    /**
     * Both lateinit fields must be assigned before executeAsync. Reading vin while it is unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var distinctId: String
    lateinit var vin: String

    // 1: look in the cache before calling the API
    var cacheState: Int = 1

    init {
        this.remoteEnabled = false
    }

    /**
     * requestInFlight lives in the companion object, so one flag is shared by every instance of
     * this class. A call running in one instance makes every other instance return
     * RequestInFlight.
     */
    companion object {
        const val DEFAULT_LIMIT = 8

        /**
         * When this flag is set to true, the executeAsync() from this
         * usecase will not execute until this reset to false
         */
        private var requestInFlight: Boolean = false

        /**
         * Lets outside code set or clear the shared flag directly, apart from the set and clear
         * done in executeAsync.
         */
        fun setRequestInFlight(value: Boolean) {
            requestInFlight = value
        }
    }

    /**
     * The repository is fetched on first use with the constructor's context. It is then reused for
     * both reads and inserts.
     */
    val cacheProvider by lazy { RecallRepository.Companion.get(context) }

    private fun showErrorMessage(response: RecallResponse) {
        if (TextUtils.isEmpty(response.error_description)) {
            val status = response.status
            if (status != null) {
                // The status is lowercased with the default locale first, so a status of "Invalid
                // VIN" matches the "invalid vin" branch.
                when (status.lowercase(Locale.getDefault())) {
                    "temporary error" -> context.getString(R.string.recall_error_temporary_error)
                    "unknown vendor" -> context.getString(R.string.recall_unknown_vendor)
                    "invalid vin" -> context.getString(R.string.recall_invalid_vin_error)
                    "oem error" -> context.getString(R.string.recall_oem_error)
                    else -> context.getString(R.string.recall_failure_msg)
                }
            }
        }
    }

    private fun logRecallResult(response: RecallResponse) {
        val eventData = HashMap<String, Any>()
        // The response counts as OK when its status equals the lbl_ok string, ignoring case. The
        // recall count is then logged, or 0 when recalls is null.
        if (context.getString(R.string.lbl_ok).equals(response.status, true)) {
            eventData["count"] = response.recalls?.size ?: 0
            eventData["recallResponseStatus"] = response.status ?: "OK"
            AnalyticsManager.getInstance().trackEventWithMap("GET_RECALLS_SUCCESS", eventData)
        } else {
            eventData["Error"] = response.error_description ?: showErrorMessage(response)
            eventData["recallResponseStatus"] = response.status ?: "ERROR"
            AnalyticsManager.getInstance().trackEventWithMap("GET_RECALLS_FAIL", eventData)
        }
    }

    open suspend fun getCachedRecalls(): RecallResponse? {
        return cacheProvider.findByVin(vin)
    }

    /**
     * The comparison is strictly greater than. For example, with recallCachingDays set to 7, a
     * response stored 8 days ago is expired and one stored 7 days ago is still used.
     */
    private fun isCacheExpired(response: RecallResponse): Boolean {
        return DateUtils.daysSince(response.storedTime) > AppConfig.INSTANCE.recallCachingDays
    }

    suspend fun storeRecall(response: RecallResponse) {
        // Only responses that CommonUtils.isTerminalStatus accepts are written to the cache. Every
        // response still reaches logRecallResult below.
        if (CommonUtils.isTerminalStatus(response, context)) {
            try {
                // storedTime is stamped just before the insert, so isCacheExpired measures age
                // from this write.
                response.storedTime = System.currentTimeMillis()
                cacheProvider.insert(response)
                AnalyticsManager.getInstance().trackEventWithProperty(
                    "RECALLS_CACHING_SUCCESS", "Recall_Cache_Date",
                    DateUtils.formatNowDayFirst().toString()
                )
            } catch (e: Exception) {
                // A failed insert is reported to analytics only. It does not change what
                // executeAsync returns.
                val eventData = HashMap<String, Any>()
                eventData["Error"] = e.localizedMessage ?: "Error Caching Recall"
                eventData["recallResponseStatus"] = response.status ?: "OK"
                AnalyticsManager.getInstance().trackEventWithMap("RECALLS_CACHING_FAILURE", eventData)
            }
        }
        logRecallResult(response)
    }

    override suspend fun executeAsync(): Either<Failure, RecallResponse> {

        // A cached response that is missing or expired falls through to the network path below.
        if (this.cacheState == 1) {
            getCachedRecalls()?.let { recalls ->
                AnalyticsManager.getInstance().trackEventWithProperty("GET_CACHED_RECALLS_SUCCESS", "Recall_Cache_Date",
                        DateUtils.formatNowDayFirst().toString())
                if (isCacheExpired(recalls).not()) {
                    AnalyticsManager.getInstance().trackEventWithProperty("RECALL_NOT_EXPIRED", "Recall_Cache_Date",
                            DateUtils.formatNowDayFirst().toString())
                    return Right(recalls)
                } else {
                    AnalyticsManager.getInstance().trackEventWithProperty("RECALL_EXPIRED", "Recall_Cache_Date",
                            DateUtils.formatNowDayFirst().toString())
                }
            }
        }
        // The flag is checked only after the cache lookup, so a fresh cache hit still succeeds
        // while another request is running.
        if (requestInFlight) {
            return Left(Failure.RequestInFlight)
        }
        // Set while the call runs and cleared once it has answered (or was cancelled).
        requestInFlight = true
        val api = recallServiceApi.getRecallsByVin(vin, distinctId, "rm_mobile_android", "json").clone()
        // The finally block clears the shared flag whether apiCall returns or throws, which
        // includes coroutine cancellation.
        return when (val result = try { apiCall(api) } finally { requestInFlight = false }) {
            is ApiResult.Success -> {
                // storeRecall runs before Right is returned, so caching and analytics finish
                // within this call.
                val recalls = (result.value as RecallResponse).apply {
                    storeRecall(this)
                }
                Right(recalls)
            }
            is ApiResult.Error -> {
                Left(parseResponseError(result))
            }
            is ApiResult.Exception -> {
                Left(handleThrowable(result.throwable))
            }
        }
    }
}
