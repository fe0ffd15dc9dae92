package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.lorlatia.model.Announcement
import com.android.consumerapp.lorlatia.model.PatchRequest

open class MarkCorrespondenceViewedUseCase : UseCase<Announcement, UseCase.DefaultErrorHandler>() {

    private var correspondenceId: String? = null

    private lateinit var announcement: Announcement

    private suspend fun markViewed(): ApiResult<Announcement> =
        apiCall(engagementApi.markCorrespondenceAsViewed(correspondenceId, PatchRequest()))

    /**
     * Must be called before executeAsync. Until then correspondenceId is null, and null is what
     * markCorrespondenceAsViewed receives.
     */
    fun setCorrespondenceId(it: String) {
        this.correspondenceId = it
    }

    override suspend fun executeAsync(): Either<Failure, Announcement> =
        when (val result = markViewed()) {
            is ApiResult.Success -> {
                // The returned announcement is kept on the instance as well as being returned as
                // Right.
                announcement = result.value
                Either.Right(announcement)
            }
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> Either.Left(handleThrowable(result.throwable))
        }
}
