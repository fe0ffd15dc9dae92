package app.interactor

import app.auth.token.UseCase
import app.either.Either

class InvitationUseCase : UseCase() {

    var email: String = ""
    var password: String = ""

    init {
        setRemoteEnabled(false)
    }

    override suspend fun executeAsync(): Either<Failure, LinkInvitationResponse> {

        // Set email and password before executing; both default to empty strings.
        when (val result = apiCall(nSpireApi.createAccount(email, password))) {
            is ApiResult.Success -> return result.data.right()
            is ApiResult.Error -> return result.parseResponseError().left()
            is ApiResult.Exception -> return result.exception.handleThrowable().left()
        }
    }
}
