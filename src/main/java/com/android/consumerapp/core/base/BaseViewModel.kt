/*
 * Gives every view model one failure LiveData. handleFailure sets its value, which must happen on
 * the main thread, and observers see only the latest failure.
 */
package com.android.consumerapp.core.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.consumerapp.core.exception.Failure

/**
 * Base ViewModel: failures of its use cases go to [failure], which the screen observes.
 */
abstract class BaseViewModel : ViewModel() {

    open val failure: MutableLiveData<Failure> = MutableLiveData()

    protected fun handleFailure(failure: Failure) {
        this.failure.value = failure
    }
}
