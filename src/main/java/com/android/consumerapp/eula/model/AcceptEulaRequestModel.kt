package com.android.consumerapp.eula.model

/**
 * Data class holding the request model for Accepting of EULA
 * @property ssaId String?  The EULA Id
 */
data class AcceptEulaRequestModel(var ssaId: String? = null)
