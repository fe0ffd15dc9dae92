/*
 * Base class for background use cases. execute launches a coroutine on the default dispatcher and
 * checks connectivity. Unless remote calls are off, it then refreshes a token and runs the
 * subclass's executeAsync, and hands the Either result to the callback on the main dispatcher.
 * tokenRequired picks which refresher runs and remoteEnabled skips the refresh; both are read when
 * the coroutine runs, not when execute is called. The protected helpers turn error responses, raw
 * error bodies and throwables into Failure values for subclasses.
 */
package app.auth.token

import account.AccountManager
import app.either.Either
import com.android.consumerapp.core.interactor.api.AutomotiveApi
import com.android.consumerapp.core.interactor.api.CapabilityServiceApi
import com.android.consumerapp.core.interactor.api.EngagementApi
import com.android.consumerapp.core.interactor.api.MaintenanceScheduleApi
import com.android.consumerapp.core.interactor.api.NSpireApi
import com.android.consumerapp.core.interactor.api.NSpireWidget
import com.android.consumerapp.core.interactor.api.NSpireWithoutTokenApi
import com.android.consumerapp.core.interactor.api.PurchaseServiceApi
import com.android.consumerapp.core.interactor.api.RecallServiceApi
import com.android.consumerapp.core.model.ErrorBody
import com.google.gson.Gson
import com.android.consumerapp.core.exception.Failure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import com.android.consumerapp.core.api.ApiResult
import retrofit2.HttpException
import javax.inject.Inject

abstract class UseCase<out Type, in Params>  {

    /**
     * Params of a use case that takes none: the caller's failures go through the default
     * handling. [None] says the same and is accepted wherever this is.
     */
    open class DefaultErrorHandler

    class None : DefaultErrorHandler()

    companion object {}

    lateinit var automotiveApi: AutomotiveApi
    lateinit var nSpireApi: NSpireApi
    lateinit var nSpireWidget: NSpireWidget
    lateinit var engagementApi: EngagementApi
    lateinit var purchaseServiceApi: PurchaseServiceApi
    lateinit var recallServiceApi: RecallServiceApi
    lateinit var nSpireWithoutTokenApi: NSpireWithoutTokenApi
    lateinit var accountManager: AccountManager
    lateinit var maintenanceScheduleApi: MaintenanceScheduleApi
    lateinit var capabilityServiceApi: CapabilityServiceApi


    /**
     * Each execute call replaces this, so cancel and isJobCompleted only see the most recent
     * launch.
     */
    private var job: Job? = null
    /**
     * networkHandler and whichever refresher execute selects must be injected before execute runs,
     * or reading the lateinit property throws.
     */
    lateinit var networkHandler: NetworkStatusChecker
        @Inject set

    lateinit var tokenUseCase: AccountTokenRefresher
        @Inject set

    lateinit var primaryUserTokenUseCase: UserTokenRefresher
        @Inject set


    var tokenRequired = false
    var remoteEnabled = true
    private var message = ""


    fun cancel() { job?.apply { if (this.isActive) this.cancel() } }
    /**
     * Before any execute call job is null, so this reports true.
     */
    fun isJobCompleted() = job?.isCompleted ?: true

    /**
     * Invoke the use case
     * if network connection is available the code will next fetch account token,
     * if its available then the data will be returned else the failure is delivered.
     */
    fun execute(
        onResult: (Either<Failure, @UnsafeVariance Type>) -> Unit,
        params: Params
    ) {
        // A fresh scope per call that is not tied to any lifecycle; only cancel stops it early.
        this.job = CoroutineScope(Dispatchers.Default).launch {
            val result: Either<Failure, Type> = when (networkHandler.isConnected) {
                true -> {
                    // When remote calls are disabled, executeAsync() goes ahead with no token
                    // refresh at all.
                    if (!remoteEnabled) executeAsync() else {
                        // tokenRequired false uses tokenUseCase, true uses
                        // primaryUserTokenUseCase; the result's second value is the success flag
                        // and its first value is an optional Failure.
                        val tokenResult = if (!tokenRequired) {
                            tokenUseCase.refresh()
                        } else {
                            primaryUserTokenUseCase.refresh()
                        }
                        // A failed refresh with no failure attached is reported as FailureCompanion,
                        // and executeAsync() is skipped.
                        if (!tokenResult.second) Either.Left(
                            tokenResult.first ?: Failure.FailureCompanion
                        ) else executeAsync()
                    }
                }
                // isConnected is treated as nullable here, and null counts the same as offline.
                false, null -> Either.Left(Failure.NetworkFailure)
            }

            // The callback always runs on the main dispatcher, whichever branch produced the
            // result.
            withContext(Dispatchers.Main) {
                onResult.invoke(result)
            }
        }
    }

    protected fun parseResponseError(response: ApiResult.Error): Failure {
        return when (response.response.code()) {
            // A 401 returns at once without reading the error body.
            401 -> Failure.InvalidCredentialsFailure(message)
            else -> {
                val errorBody = ErrorBody()
                // Defaults come from the raw status line, e.g. 503 with its reason phrase; a
                // parsed JSON body may override them below.
                errorBody.code = response.rawResponse.code.toString()
                errorBody.message = response.rawResponse.message
                try {
                    response.response.response()?.errorBody()?.string()?.let {

                        val error = Gson().fromJson(it, ErrorBody::class.java)

                        // The body's error field wins over its message field; if both are empty,
                        // the status-line message stays.
                        errorBody.message = when{
                            !error.error.isNullOrEmpty()->error.error!!
                            !error.message.isNullOrEmpty()->error.message!!
                            else->errorBody.message
                        }

                        // The code is replaced only by a non-empty body code, so a body without
                        // one keeps e.g. "503".
                        if (!error.code.isNullOrEmpty()){
                            errorBody.code=error.code
                        }
                    }
                }catch (i:Exception){
                }
                // The state's numeric code is always the HTTP status, even when errorBody.code was
                // replaced by the body's code.
                Failure.ServerErrorState(
                    response.response.code(),
                    errorBody
                )
            }
        }
    }
    protected fun parseErrorBody(code:Int,responseBody: ResponseBody?,): Failure
    =
        Failure.ServerErrorState(
            code,
            try {
                // A null body or JSON that fails to parse yields an empty ErrorBody, so the result
                // is always a ServerErrorState.
                responseBody?.let { Gson().fromJson(it.charStream(), ErrorBody::class.java) } ?: ErrorBody()
            }catch (i:Exception){ ErrorBody() }
        )

    /**
     * Performs the work of the use case.
     *
     * @see Either
     * @see Failure
     */
    abstract suspend fun executeAsync(): Either<Failure, @UnsafeVariance Type>
    protected fun handleThrowable(throwable: Throwable): Failure {
        // Every throwable is printed before being mapped, including ones that end up as
        // UnexpectedFailure.
        throwable.printStackTrace()
        return when (throwable) {
            is java.io.IOException ->Failure.NoNetworkState
            is HttpException -> Failure.UnknownFailure(throwable)
            else ->Failure.UnexpectedFailure(throwable)
        }

    }
}
