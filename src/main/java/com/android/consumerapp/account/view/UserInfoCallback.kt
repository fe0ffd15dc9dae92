/*
 * Re-checks the save button through EditProfileActivity.enablesSave whenever user info is
 * delivered.
 */
package com.android.consumerapp.account.view

import com.android.consumerapp.account.model.UserInfo

class UserInfoCallback(private val activity: EditProfileActivity) : (UserInfo?) -> Unit {
    override fun invoke(info: UserInfo?) = activity.enablesSave(info)
}
