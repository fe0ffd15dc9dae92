/*
 * Returns the maintenance schedule for a VIN, using a copy cached in MaintenanceRepository when it
 * can and otherwise fetching it from maintenanceScheduleApi. executeAsync reads the cache first.
 * It returns a cached entry unless forceRefresh is set or isExpired finds the entry older than the
 * configured number of days. A fetched response has its first entry's service schedule sorted by
 * mileage and is stamped with vin and the current time. It is then stored before being returned.
 * Analytics events record each cache outcome and each stored fetch.
 */
package app.interactor

import android.content.Context
import app.analytics.AnalyticsManager
import app.auth.token.UseCase
import app.config.AppConfig
import app.data.repository.MaintenanceRepository
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.util.DateUtils
import com.android.consumerapp.maintenance.model.GetMainTenanceResponse
import com.android.consumerapp.maintenance.model.ServiceSchedule

class GetMaintenanceScheduleUseCase(private val context: Context) : UseCase<GetMainTenanceResponse, UseCase.DefaultErrorHandler>() {

    /**
     * Set before executeAsync, because it is both the cache lookup key and the API argument.
     */
    var vin: String = ""
    var forceRefresh: Boolean = false
    /**
     * The repository is created on first access, so building the use case does not open it.
     */
    private val databaseHolder: Lazy<MaintenanceRepository> =
        lazy { MaintenanceRepository.Companion.get(context) }

    val database: MaintenanceRepository
        get() = databaseHolder.value

    private fun isExpired(response: GetMainTenanceResponse): Boolean {
        // Expired when daysSince(storedTime) exceeds AppConfig.INSTANCE.maintenanceRefreshDays; e.g. with a
        // limit of 2, an entry stored three days ago is expired.
        return DateUtils.daysSince(response.storedTime) > AppConfig.INSTANCE.maintenanceRefreshDays
    }

    private suspend fun storeMaintenance(response: GetMainTenanceResponse) {
        if (response.content != null && response.content.isNotEmpty()) {
            // Only the first content entry's schedule is sorted, and a null or empty list is left
            // untouched.
            response.content[0].serviceSchedule?.let { sortedSchedule ->
                if (sortedSchedule.isNotEmpty()) {
                    response.content[0].serviceSchedule =
                        response.content[0].serviceSchedule?.sortedWith(MileageComparator())
                }
            }
        }

        // vin and storedTime are written into the response object itself, so the caller's returned
        // value carries them too.
        database.insert(response.apply {
            vin = this@GetMaintenanceScheduleUseCase.vin
            storedTime = System.currentTimeMillis()
        })

        HashMap<String, Any>().apply {
            put("count", response.count)
            put("total", response.total)

            AnalyticsManager.getInstance()
                .trackEventWithMap("GET_MAINTENANCE_SCHEDULE_SUCCESS", this)
        }
    }

    override suspend fun executeAsync(): Either<Failure, GetMainTenanceResponse> {
        val cachedSchedule = database.getMaintenanceByVin(vin).also {
            if (it == null) {
                AnalyticsManager.getInstance().trackEvent("NO_CACHED_MAINTENANCE_SCHEDULE")
            } else {
                AnalyticsManager.getInstance().trackEvent("GET_CACHED_MAINTENANCE_SCHEDULE_SUCCESS")
            }
        }

        // With a cached entry and forceRefresh false, a fresh entry is returned with no network
        // call, while an expired one logs an event and is refetched. With forceRefresh true, the
        // schedule is refetched and no expiry event is logged.
        if (forceRefresh.not() && cachedSchedule != null && isExpired(cachedSchedule).not()) {
            AnalyticsManager.getInstance().trackEvent("CACHED_MAINTENANCE_SCHEDULE_NOT_EXPIRED")
            return Either.Right(cachedSchedule)
        } else if (forceRefresh.not() && cachedSchedule != null) {
            AnalyticsManager.getInstance().trackEvent("CACHED_MAINTENANCE_SCHEDULE_EXPIRED")
        }

        val call = maintenanceScheduleApi.getMaintenanceSchedule(vin).clone()
        return when (val result = apiCall(call)) {
            is ApiResult.Success -> Either.Right(result.value.also {
                // storeMaintenance runs before the Right is built, so the caller gets the sorted,
                // stamped object.
                storeMaintenance(result.value)
            })
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> Either.Left(handleThrowable(result.throwable))
        }
    }

    class MileageComparator: Comparator<ServiceSchedule> {
        override fun compare(services1: ServiceSchedule, services2: ServiceSchedule): Int {
            // The order is ascending, and compareValues places a null mileage before any non-null
            // one.
            return compareValues(services1.mileage, services2.mileage)
        }
    }
}
