/*
 * Posts one command request: setCommandRequest stores the body, and executeAsync sends it and
 * turns the ApiResult into an Either holding a Failure or the server's CommandRequest.
 */
package app.interactor

import app.auth.token.UseCase
import app.either.Either
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.alertSettings.model.CommandRequest
import com.android.consumerapp.core.api.ApiResult
import com.android.consumerapp.core.api.apiCall

/**
 * Posts a [CommandRequest] to the server.
 */
class CommandRequestUseCase : UseCase<CommandRequest, UseCase.DefaultErrorHandler>() {
    /**
     * Starts as a default CommandRequest, so running before setCommandRequest posts that default
     * body. The setter replaces the whole object rather than copying its fields.
     */
    private var commandRequest = CommandRequest()

    /**
     * Posts [commandRequest].
     *
     * @return [Either] a failure or the server response.
     */
    override suspend fun executeAsync(): Either<Failure, CommandRequest> {
        return when (val response = apiCall(nSpireApi.postCommandRequest(commandRequest))) {
            is ApiResult.Success -> Either.Right(response.value)
            is ApiResult.Error -> Either.Left(parseResponseError(response))
            is ApiResult.Exception -> Either.Left(handleThrowable(response.throwable))
        }
    }

    fun setCommandRequest(commandRequest: CommandRequest) {
        this.commandRequest = commandRequest
    }
}
