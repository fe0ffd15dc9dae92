package app.interactor

import app.api.ApiResult
import app.api.awaitResult
import app.auth.token.UseCase
import app.either.Either
import app.failure.Failure
import com.android.consumerapp.lorlatia.model.Announcement
import com.android.consumerapp.lorlatia.model.ScheduleMetrics

class PatchScheduleCorrespondenceUseCase : UseCase() {

    private var correspondenceId: String? = null

    private lateinit var scheduleMetrics: ScheduleMetrics

    private suspend fun patchSchedule(): ApiResult<Announcement> =
        engagementApi.markCorrespondenceAsScheduled(correspondenceId, scheduleMetrics).awaitResult()

    /**
     * Must be called before executeAsync. scheduleMetrics is lateinit, so executing first throws
     * UninitializedPropertyAccessException before any request is made.
     */
    fun setSchedule(id: String, scheduleMetrics: ScheduleMetrics) {
        this.correspondenceId = id
        this.scheduleMetrics = scheduleMetrics
    }

    override suspend fun executeAsync(): Either<Failure, Any> =
        when (val result = patchSchedule()) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> Either.Left(handleThrowable(result.throwable))
        }
}
