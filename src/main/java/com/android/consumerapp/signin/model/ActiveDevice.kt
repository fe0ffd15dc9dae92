/*
 * Bundles a nullable list of Content entries with count and total integers, both defaulting to
 * zero.
 */
package com.android.consumerapp.signin.model

import java.util.ArrayList

data class ActiveDevice(

    val content: ArrayList<Content>? = null,
    val count: Int = 0,
    val total: Int = 0

)
