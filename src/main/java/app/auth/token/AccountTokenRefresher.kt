/*
 * Refreshes the current account's expired token through the identity service and returns a pair of
 * an optional Failure and a success flag. A mutex spans the expiry check, the request and the
 * save, so concurrent callers run one at a time. Before the request, refresh stores the account id
 * in lastUniqueId so that mapHttpError can attach it to a 401.
 */
package app.auth.token

import com.android.consumerapp.core.interactor.api.IdentityServiceApi
import com.android.consumerapp.core.model.ErrorBody
import app.cache.PrefsStore
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall
import app.util.JwtDecoder
import account.AccountManager
import kotlinx.coroutines.sync.Mutex
import retrofit2.HttpException
import java.io.IOException

/**
 * When skipRefresh is true, refresh reports success without calling the service, even for an
 * expired token.
 */
open class AccountTokenRefresher(
    private val identityService: IdentityServiceApi,
    private val userAccountManager: AccountManager,
    private val networkHandler: NetworkStatusChecker,
    private val preferences: PrefsStore,
    private val skipRefresh: Boolean
) {
    private val mutex = Mutex()
    /**
     * Stays empty until the first request; after that it holds the id of the account whose token
     * was last requested.
     */
    private var lastUniqueId = ""

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun mapError(e: Throwable): Failure {
        return when (e) {
            is IOException -> Failure.NoNetworkState
            is HttpException -> Failure.UnknownFailure(e)
            else -> Failure.UnexpectedFailure(e)
        }
    }

    open suspend fun refresh(): Pair<Failure?, Boolean> {
        // The lock is taken before try so that finally only unlocks a mutex this call holds; the
        // Mutex is not reentrant.
        mutex.lock()
        try {
            if (JwtDecoder.isTokenExpired(getStoredToken()) && !skipRefresh) {
                // A null connection state counts as offline and gives NetworkFailure without any
                // request.
                if (networkHandler.isConnected == null || networkHandler.isConnected == false) {
                    return Pair(Failure.NetworkFailure, false)
                } else {
                    // The session flag is set before the request and is not reset here on success.
                    preferences.isSessionExpired = true
                    lastUniqueId = getUniqueId()
                    return when (val response = apiCall(identityService.getToken(getAuthHeader()))) {
                        is ApiResult.Success -> {
                            saveToken(response.value.token)
                            Pair(null, true)
                        }

                        is ApiResult.Error -> Pair(mapHttpError(response), false)
                        is ApiResult.Exception -> Pair(mapError(response.throwable), false)
                    }
                }
            }
            // A still-valid token, or skipRefresh, counts as success.
            return Pair(null, true)
        } finally {
            mutex.unlock()
        }
    }

    private fun getAuthHeader() = userAccountManager.currentAccount?.authorizationHeader.orEmpty()

    private fun getUniqueId(): String {
        return userAccountManager.currentAccount?.uniqueIdentifier.orEmpty()
    }

    private fun getStoredToken(): String {
        return userAccountManager.currentAccount?.token.orEmpty()
    }

    private fun saveToken(token: String) {
        val uniqueId = getUniqueId()

        // The new token is first set on the in-memory current account. If that account's
        // uniqueIdentifier matches the id read above, that object is saved; otherwise the account
        // is fetched by that id, updated and saved. Exceptions from either path are swallowed, so
        // refresh still reports success.
        userAccountManager.currentAccount.let { userAccount ->
            userAccount?.apply {
                this.token = token
                try {
                    if (uniqueIdentifier != null && uniqueId.contentEquals(uniqueIdentifier.toString())) {
                        userAccountManager.saveAccount(this)
                    } else {
                        val account =
                            userAccountManager.getAccount(uniqueId)
                        account.token = token
                        userAccountManager.saveAccount(account)
                    }
                } catch (e: Exception) {
                    // Failures to persist the token are ignored.
                }
            }
        }
    }

    protected fun mapHttpError(response: ApiResult.Error): Failure {
        // For example, a 401 gives InvalidCredentialsFailure with lastUniqueId, while a 500 gives
        // ServerErrorState(500) with body code "500" and the response's message.
        if (response.rawResponse.code == 401) {
            return Failure.InvalidCredentialsFailure(lastUniqueId)
        }
        val errBody = ErrorBody().apply {
            code = response.rawResponse.code.toString()
            message = response.rawResponse.message
            correlationId = ""
        }
        return Failure.ServerErrorState(response.rawResponse.code, errBody)
    }
}
