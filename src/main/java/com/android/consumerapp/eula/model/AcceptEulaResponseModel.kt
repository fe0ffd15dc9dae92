package com.android.consumerapp.eula.model

/**
 * Data class holding the response data for Accept Eula Api
 * @property id String?
 * @property ssa Ssa
 * @property ipSignedFrom String?
 * @property userFirstName String?
 * @property userLastName String?
 * @property accountName String?
 */
data class AcceptEulaResponseModel(
    var id: String?,
    var ssa: Ssa,
    var ipSignedFrom: String?,
    var userFirstName: String?,
    var userLastName: String?,
    var accountName: String?
)
