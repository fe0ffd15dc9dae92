/*
 * Loads the geofences for the asset of the current account and wraps the result in an Either.
 * assetId is overwritten from accountManager.currentAccount on each run, so any value set
 * beforehand is ignored.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.geofence.model.GeofencesCollection
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.core.model.user.UserAccount

class GetGeofencesCollectionUseCase: UseCase<GeofencesCollection, UseCase.DefaultErrorHandler>() {

    var assetId: String = ""

    override suspend fun executeAsync(): Either<Failure, GeofencesCollection> {
        val currentAccount: UserAccount? = accountManager.currentAccount
        // With no current account or no asset, the id becomes an empty string and the request is
        // still sent.
        assetId = currentAccount?.asset?.id ?: ""
        // clone() gives a fresh Call, since a Retrofit Call can be executed only once.
        val call = nSpireApi.getGeofences(assetId).clone()
        return when (val result = apiCall(call)) {
            is ApiResult.Success -> Either.Right(result.value)
            is ApiResult.Error -> Either.Left(parseResponseError(result))
            is ApiResult.Exception -> Either.Left(handleThrowable(result.throwable))
        }
    }
}
