package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.model.user.UserAccount

class GetGeofencesCollectionUseCase: UseCase() {

    var assetId: String = ""

    override suspend fun executeAsync(): Either<Failure, GetGeofenceResponseModel> {
        val currentAccount: UserAccount? = accountManager.currentAccount()
        // Overwritten from the current account on every run, so a value set beforehand is ignored;
        // empty if there is no account or asset.
        assetId = currentAccount?.asset?.id ?: ""
        // A Retrofit Call runs only once, so a fresh copy is made.
        val call = nSpireApi.getGeofences(assetId).clone()
        return when (val result = apiCall(call)) {
            is ApiResult.Success -> result.data.right()
            is ApiResult.Error -> result.parseResponseError().left()
            is ApiResult.Exception -> result.exception.handleThrowable().left()
        }
    }
}
