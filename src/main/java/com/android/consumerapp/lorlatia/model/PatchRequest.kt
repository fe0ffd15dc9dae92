/*
 * Carries one viewed flag that defaults to true when not given.
 */
package com.android.consumerapp.lorlatia.model

data class PatchRequest(val viewed : Boolean = true)
