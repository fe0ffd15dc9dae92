package com.android.consumerapp.eula.model

/**
 * Data class holding the data for Eula
 * @property accepted Boolean
 * @property canAccept Boolean
 * @property id String?
 * @property name String?
 * @property content String?
 * @property createdBy String?
 */
data class EulaData(var accepted: Boolean = false, var canAccept: Boolean = false,
                    var id: String? = null, var name: String? = null, var content: String? = null,
                    var createdBy: String? = null)
