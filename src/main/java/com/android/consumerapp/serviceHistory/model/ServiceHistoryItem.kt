/*
 * Describes one service visit: open and close dates, repair order number, labor lines, comments,
 * mileage and vehicle details, all nullable.
 */
package com.android.consumerapp.serviceHistory.model

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceHistoryItem(
        val closeDate: String? = null,
        val comments: ArrayList<String>? = null,
        val dealerGlobalId: String? = null,
        val globalId: String? = null,
        val laborDesc: ArrayList<String>? = null,
        val mileageIn: Double? = null,
        val mileageOut: Double? = null,
        val openDate: String? = null,
        val partnerSource: String? = null,
        val roNumber: String? = null,
        val vehicleMake: String? = null,
        val vehicleModel: String? = null,
        val vehicleYear: Int? = null,
        val vin: String? = null
) : Parcelable
