/*
 * Creates or edits a geofence for an asset. One of the two prepare methods fills the shared fields
 * and sets the editMode flag. executeAsync then picks the matching endpoint and turns the
 * ApiResult into an Either.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.geofence.model.Geofence

/**
 * Creates or edits a [Geofence] of an asset.
 */
class GetGeoFencesUseCase : UseCase<Geofence, UseCase.DefaultErrorHandler>() {
    private var geofence = Geofence()
    private var editMode: Boolean = false
    /**
     * Stays empty until a prepare method runs, and an empty id is sent as it is.
     */
    private var assetId: String = ""
    private var fenceId: String = ""

    /**
     * Creates the geofence, or edits it when prepared with [prepareEdit].
     *
     * @return [Either] a failure or the server response.
     */
    override suspend fun executeAsync(): Either<Failure, Geofence> {
        // Example: prepareEdit("a1", "f9", g) followed by prepareCreate("a2", g2) calls
        // createGeofence("a2", g2). fenceId still holds "f9", but only the edit branch reads it.
        val result = if (editMode) {
            nSpireApi.editGeofence(assetId, fenceId, geofence)
        } else {
            nSpireApi.createGeofence(assetId, geofence)
        }

        return when (val response = apiCall(result)) {
            is ApiResult.Success -> Either.Right(response.value)
            is ApiResult.Error -> Either.Left(parseResponseError(response))
            is ApiResult.Exception -> Either.Left(handleThrowable(response.throwable))
        }
    }

    fun prepareCreate(assetId: String, model: Geofence) {
        editMode = false
        this.assetId = assetId
        this.geofence = model
    }

    fun prepareEdit(assetId: String, fenceId: String, model: Geofence) {
        editMode = true
        this.fenceId = fenceId
        this.assetId = assetId
        this.geofence = model
    }
}
