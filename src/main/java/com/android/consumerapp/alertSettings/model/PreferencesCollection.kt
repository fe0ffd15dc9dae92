/*
 * Wraps a list of key-value settings, empty unless one is supplied.
 */
package com.android.consumerapp.alertSettings.model

data class PreferencesCollection(var content: ArrayList<DataModel> = ArrayList())
