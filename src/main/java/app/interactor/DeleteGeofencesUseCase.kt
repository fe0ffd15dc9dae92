/*
 * Deletes one geofence of one asset through nSpireApi and turns the outcome into an Either.
 * Callers set assetId and geofenceId before executeAsync runs, because both default to empty
 * strings and are sent as they are.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.geofence.model.DeleteGeofenceResponseModel
import retrofit2.Call
import retrofit2.awaitResponse

class DeleteGeofencesUseCase : UseCase<DeleteGeofenceResponseModel, UseCase.DefaultErrorHandler>() {
    override suspend fun executeAsync(): Either<Failure, DeleteGeofenceResponseModel> {
        return try {
            val call: Call<DeleteGeofenceResponseModel> = nSpireApi.deleteGeofence(assetId, geofenceId)
            val response = call.awaitResponse()
            if (response.isSuccessful) {
                // Success returns a new default model, and the response body is never read.
                Either.Right(DeleteGeofenceResponseModel())
            } else {
                // A status outside 200–299 sends the code and error body to parseErrorBody.
                Either.Left(parseErrorBody(response.code(), response.errorBody()))
            }
        } catch (t: Throwable) {
            Either.Left(handleThrowable(t))
        }
    }

    var assetId: String = ""
    var geofenceId: String = ""

}
