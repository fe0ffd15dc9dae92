/*
 * Failures reach screens through LiveData as values of this sealed type. Cases without data are
 * singleton objects. Cases with data are data classes, so two failures with equal fields compare
 * equal. Because the class is sealed, a when over it must cover each direct subtype. ApiError is
 * abstract rather than sealed, so feature failures in other packages can extend it with their own
 * fields, such as an apiId.
 */
package com.android.consumerapp.core.exception

import com.android.consumerapp.core.model.ErrorBody
import retrofit2.HttpException

/**
 * Base class for every failure a use case or view model hands to the UI. Feature screens that need
 * to tell their calls apart extend [ApiError].
 */
sealed class Failure {
    /** No connection when a call was about to start. */
    object NetworkFailure : Failure()

    /** The call failed with an I/O error on the way. */
    object NoNetworkState : Failure()

    object OfflineState : Failure()

    /** The server answered with an error status; [errorBody] holds its parsed body. */
    data class ServerErrorState(val statusCode: Int, val errorBody: ErrorBody) : Failure()

    /** A 401: the stored credentials of the account [uniqueId] no longer work. */
    data class InvalidCredentialsFailure(val uniqueId: String) : Failure()

    /** An HTTP error that came as an exception rather than as a response. */
    data class UnknownFailure(val error: HttpException) : Failure()

    /** Any other exception thrown while running a call. */
    data class UnexpectedFailure(val throwable: Throwable) : Failure()

    /** Used where a failure is reported but none was given. */
    object FailureCompanion : Failure()

    /** No failure pending. */
    object None : Failure()

    object MissingVin : Failure()

    object MissingAssetId : Failure()

    /** A request of the same kind is still running. */
    object RequestInFlight : Failure()

    /** Extend this class for feature specific failures. */
    abstract class ApiError : Failure()
}
