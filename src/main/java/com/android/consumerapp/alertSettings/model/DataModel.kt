/*
 * Holds a string key-value setting. isPreferenceEnabled is true for "true" in any case, such as
 * "TRUE", and false for anything else, such as "yes".
 */
package com.android.consumerapp.alertSettings.model

data class DataModel(
        var key: String,
        var value: String,
) {
    val isPreferenceEnabled get() = value.equals("true", true)

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
