package com.android.consumerapp.eula.model

/**
 * Data class holding the Ssa details
 * @property id String?
 * @property name String?
 * @property content String?
 * @property createdBy String?
 * @property dateCreated String?
 * @property lastUpdated String?
 * @property ttlDays Int
 */
data class Ssa(var id: String?, var name: String?, var content: String?, var createdBy: String?,
               var dateCreated: String?, var lastUpdated: String?, var ttlDays: Int)
