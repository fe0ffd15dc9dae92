/*
 * Refreshes the primary account's expired token through the identity service, taking the header,
 * token and id from primaryAccount. refresh holds a mutex across the expiry check, the request and
 * the save, so concurrent callers run one at a time. It returns a pair of an optional Failure and
 * a success flag. It also stores the requested account id in lastUniqueId, which mapHttpError
 * reports on a 401.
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
 * When skipRefresh is true, refresh reports success without a request, even for an expired token.
 */
open class UserTokenRefresher(
    private val identityService: IdentityServiceApi,
    private val userAccountManager: AccountManager,
    private val networkHandler: NetworkStatusChecker,
    private val preferences: PrefsStore,
    private val skipRefresh: Boolean
) {
    private val mutex = Mutex()
    /**
     * Stays empty until a request is made; only mapHttpError reads it.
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
        // The lock is taken outside try so that finally never unlocks a mutex this call does not
        // hold.
        mutex.lock()
        try {
            if (JwtDecoder.isTokenExpired(getStoredToken()) && !skipRefresh) {
                // A null connectivity state is treated as offline and yields NetworkFailure
                // without a request.
                if (networkHandler.isConnected == null || networkHandler.isConnected == false) {
                    return Pair(Failure.NetworkFailure, false)
                } else {
                    // Mark the session as expired when the primary account is the current one
                    if (userAccountManager.primaryAccount != null && userAccountManager.primaryAccount == userAccountManager.currentAccount) {
                        preferences.isSessionExpired = true
                    }
                    // This is recorded before the request, so a 401 names the account whose header
                    // was sent even if primaryAccount changes meanwhile.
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
            // Reached when the token is still valid or skipRefresh is set.
            return Pair(null, true)
        } finally {
            mutex.unlock()
        }
    }

    /**
     * An empty header is sent when there is no primary account.
     */
    private fun getAuthHeader() =
        userAccountManager.primaryAccount?.authorizationHeader.orEmpty()

    private fun getUniqueId(): String {
        return userAccountManager.primaryAccount?.uniqueIdentifier.orEmpty()
    }

    private fun getStoredToken(): String {
        return userAccountManager.primaryAccount?.token.orEmpty()
    }

    private fun saveToken(token: String) {
        val uniqueId = getUniqueId()

        // The token is set on the in-memory primary account. That object is then saved directly
        // when its uniqueIdentifier equals the id read above, or through a fresh getAccount lookup
        // otherwise. Persistence exceptions are swallowed, so refresh still reports success.
        userAccountManager.primaryAccount.let { userAccount ->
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
        // A 401 becomes an invalid-credentials failure; other codes keep the status, with the
        // response's code and message in the error body.
        if (response.rawResponse.code == 401) {
            return Failure.InvalidCredentialsFailure(lastUniqueId)
        }
        // For example, a 503 with message "Service Unavailable" yields ServerErrorState(503) with
        // body code "503" and an empty correlationId.
        val errBody = ErrorBody().apply {
            code = response.rawResponse.code.toString()
            message = response.rawResponse.message
            correlationId = ""
        }
        return Failure.ServerErrorState(response.rawResponse.code, errBody)
    }
}
