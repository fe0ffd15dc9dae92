package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.lorlatia.model.Announcement
import com.android.consumerapp.lorlatia.model.ScheduleMetrics

class PatchScheduleCorrespondenceUseCase : UseCase<Announcement, UseCase.DefaultErrorHandler>() {

    private var correspondenceId: String? = null

    private lateinit var scheduleMetrics: ScheduleMetrics

    private suspend fun patchSchedule(): ApiResult<Announcement> =
        apiCall(engagementApi.markCorrespondenceAsScheduled(correspondenceId, scheduleMetrics))

    /**
     * Must be called before executeAsync. scheduleMetrics is lateinit, so executing first throws
     * UninitializedPropertyAccessException before any request is made.
     */
    fun setSchedule(id: String, scheduleMetrics: ScheduleMetrics) {
        this.correspondenceId = id
        this.scheduleMetrics = scheduleMetrics
    }

    override suspend fun executeAsync(): Either<Failure, Announcement> =
        when (val result = patchSchedule()) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> Either.Left(handleThrowable(result.throwable))
        }
}
