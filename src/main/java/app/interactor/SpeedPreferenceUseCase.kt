/*
 * Creates or edits a speed preference for an asset and returns the saved SpeedPreference in an
 * Either. configure must be called first to set assetId, preference and mode. runPreference then
 * picks the token and the endpoint and returns a pair of value and failure. executeAsync turns
 * that pair into a Right or a Left.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import com.android.consumerapp.alertSettings.model.SpeedPreference
import retrofit2.Call

class SpeedPreferenceUseCase: UseCase<SpeedPreference, UseCase.DefaultErrorHandler>() {

    private var assetId: String? = null
    private var preference: SpeedPreference = SpeedPreference()
    private var mode: Int = 0

    override suspend fun executeAsync(): Either<Failure, SpeedPreference> {
        val result = runPreference()
        return when {
                // A non-null preference means success; otherwise the failure is returned, or
                // FailureCompanion if none was set.
                result.first != null -> Either.Right(result.first ?: SpeedPreference())
                else -> Either.Left(result.second ?: Failure.FailureCompanion)
        }
    }

    suspend fun runPreference(): Pair<SpeedPreference?, Failure?>{
        // This stays empty when the chosen account has no token.
        var accessToken: String = ""

        // tokenRequired selects the primary account's token, and otherwise the current account's
        // token is used.
        if(tokenRequired){
            accountManager.primaryAccount?.token?.let {
                accessToken =  it
            }
        }else{
            accountManager.currentAccount?.token?.let {
                accessToken =  it
            }
        }

        // mode 1 edits the existing preference, any other mode creates a new one
        val call: Call<SpeedPreference> = when(mode){
            // Only the edit call receives the token and assetId, while the create call sends just
            // the preference, for example with the default mode 0.
            1 -> nSpireApi.editSpeedPreferences(accessToken, assetId, preference)
            else ->  nSpireApi.createSpeedPreferences(preference)
        }

        when (val result = apiCall(call)) {
            is ApiResult.Success -> return Pair(result.value, null)
            is ApiResult.Error -> return Pair(null, parseResponseError(result))
            is ApiResult.Exception -> return Pair(null,handleThrowable(result.throwable))
        }
    }

    /**
     * This overwrites all three fields together, and they persist across later runs until
     * configure is called again.
     */
    fun configure(assetId: String?, preference: SpeedPreference, mode: Int){
        this.mode = mode
        this.assetId = assetId
        this.preference = preference
    }
}
