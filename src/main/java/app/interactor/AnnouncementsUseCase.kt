/*
 * Fetches announcements from engagementApi and turns the API outcome into an Either: success gives
 * Right with the announcements, and an error response or a thrown exception gives Left with a
 * Failure. The caller picks one of two endpoints through execute. It stores the inBackground flag
 * on the instance before handing off to the base UseCase.execute, so executeAsync reads whatever
 * flag the most recent execute call set.
 */
package app.interactor

import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.lorlatia.model.Announcements

open class AnnouncementsUseCase :
    UseCase<Announcements, UseCase.DefaultErrorHandler>() {

    private lateinit var announcements: Announcements
    /**
     * Defaults to false, so the foreground endpoint is used until execute passes true.
     */
    private var inBackground = false

    private suspend fun fetchAnnouncementsInBackground(): ApiResult<Announcements> =
        apiCall(engagementApi.getAnnouncementsInBackground())

    private suspend fun fetchAnnouncements(): ApiResult<Announcements> {
        val call = engagementApi.getAnnouncements().clone()

        return apiCall(call)
    }

    override suspend fun executeAsync(): Either<Failure, Announcements> {

        return when (val result = if (!inBackground) fetchAnnouncements() else fetchAnnouncementsInBackground()) {
            is ApiResult.Success -> {
                announcements = result.value

            Either.Right(announcements)
        }
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> {
                Either.Left(handleThrowable(result.throwable))
            }
        }
    }

    @Synchronized
    fun execute(
        onResult: (Either<Failure, Announcements>) -> Unit,
        params: DefaultErrorHandler,
        inBackground: Boolean
    ) {
        this.inBackground = inBackground
        super.execute(onResult, params)
    }
}
