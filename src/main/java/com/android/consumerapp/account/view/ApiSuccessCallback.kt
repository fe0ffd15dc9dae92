/*
 * Forwards each completion result from the view model to EditProfileActivity.onApiSuccess.
 */
package com.android.consumerapp.account.view

class ApiSuccessCallback(private val activity: EditProfileActivity) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) = activity.onApiSuccess(result)
}
