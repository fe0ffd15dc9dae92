/*
 * Deletes one correspondence through the engagement API and reports the outcome as an Either; it
 * awaits the Retrofit call directly instead of going through apiCall.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import retrofit2.awaitResponse

/**
 * Deletes a correspondence by its id.
 */
class DeleteCorrespondenceUseCase : UseCase<Unit?, UseCase.DefaultErrorHandler>() {
    private var correspondenceId: String? = null

    /**
     * Deletes the correspondence [correspondenceId].
     *
     * @return [Either] a failure or the response body.
     */
    override suspend fun executeAsync(): Either<Failure, Unit?> {
        return try {
            val response =
                engagementApi.deleteCorrespondance(correspondenceId).awaitResponse()

            // Retrofit counts 2xx codes as successful. An empty body gives Right(null), which is
            // why the result type is Unit?.
            if (response.isSuccessful) {
                Either.Right(response.body())
            } else {
                // On a non-2xx response, the status code and the error body become the Failure.
                Either.Left(parseErrorBody(response.code(), response.errorBody()))
            }
        } catch (e: Throwable) {
            Either.Left(handleThrowable(e))
        }
    }

    fun setCorrespondenceId(id: String) {
        this.correspondenceId = id
    }
}
