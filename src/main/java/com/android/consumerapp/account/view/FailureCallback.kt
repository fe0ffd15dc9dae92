/*
 * Passes each failure, null included, to EditProfileActivity.handleFailure for display.
 */
package com.android.consumerapp.account.view

import com.android.consumerapp.core.exception.Failure

class FailureCallback(private val activity: EditProfileActivity) : (Failure?) -> Unit {
    override fun invoke(failure: Failure?) = activity.handleFailure(failure)
}
