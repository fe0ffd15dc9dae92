package com.android.consumerapp.eula.model

/**
 * Data class holding the response data for the retrieve Eula Api
 * @property content List<EulaData> the agreements for the user; the first one is the one shown
 */
data class EulaResponseModel(var content: List<EulaData> = emptyList())
