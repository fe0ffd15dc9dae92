/*
 * Submits the user's agreement acceptance through EulaAcceptanceUseCase and reports the outcome as
 * live data. The request is stored on the use case, execute runs it, and fold routes the result to
 * the base handleFailure or to handleAcceptance.
 */
package com.android.consumerapp.eula

import androidx.lifecycle.MutableLiveData
import app.auth.token.UseCase
import app.interactor.EulaAcceptanceUseCase
import com.android.consumerapp.core.base.BaseViewModel
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.eula.model.AcceptEulaRequestModel
import com.android.consumerapp.eula.model.AcceptEulaResponseModel

/**
 * Sends the user's acceptance of the agreement. A success posts true to [acceptance]; a failure
 * goes to [error].
 */
class EulaViewModel(private val eulaAcceptanceUseCase: EulaAcceptanceUseCase) : BaseViewModel() {

    val acceptance = MutableLiveData<Boolean>()

    /**
     * Returns the base class's failure live data, so observers of either one see the same
     * failures.
     */
    val error: MutableLiveData<Failure>
        get() = failure

    fun acceptEula(request: AcceptEulaRequestModel) {
        // The use case takes its request as a property, so the request must be set before execute;
        // a second call replaces it.
        eulaAcceptanceUseCase.request = request
        eulaAcceptanceUseCase.execute(
            { it.fold(::handleFailure, ::handleAcceptance) },
            UseCase.DefaultErrorHandler()
        )
    }

    private fun handleAcceptance(response: AcceptEulaResponseModel) {
        // The response body is ignored, and every success posts the same true.
        acceptance.value = true
    }

    /**
     * Stops a request still in flight, so no result arrives after the screen is gone.
     */
    fun resetState() {
        eulaAcceptanceUseCase.cancel()
    }
}
