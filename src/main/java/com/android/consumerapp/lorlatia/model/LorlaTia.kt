/*
 * Holds a dealership's profile, read from JSON by Gson through the serialized key names, and makes
 * it Parcelable so it can be passed between Android components. Display helpers turn blank fields
 * into "NA" or null, join the address parts into one line, and add an https scheme to bare URLs.
 * writeToParcel and CREATOR.createFromParcel must handle fields in the same order, because Parcel
 * reads are positional. Each nullable value is preceded by an int flag, 0 for null and 1 for
 * present, and the nested VehicleValuation uses the same scheme for its own fields.
 */
package com.android.consumerapp.lorlatia.model

import android.os.Parcel
import android.os.Parcelable
import com.android.consumerapp.core.model.Address
import com.google.gson.annotations.SerializedName

open class LorlaTia(
    @SerializedName("dealershipId")
    val dealershipId: String = "",
    @SerializedName("dealershipName")
    val dealershipName: String = "",
    @SerializedName("dealershipAddress")
    val dealershipAddress: Address = Address(),
    @SerializedName("mainPhoneNumber")
    val mainPhoneNumber: String = "",
    @SerializedName("servicePhoneNumber")
    val servicePhoneNumber: String = "",
    @SerializedName("primaryFranchise")
    val primaryFranchise: String = "",
    @SerializedName("websiteUrl")
    val websiteUrl: String = "",
    @SerializedName("serviceUrl")
    val serviceUrl: String = "",
    @SerializedName("allowsIAP")
    val allowsIAP: Boolean = false,
    @SerializedName("partnerLinkEnabled")
    val partnerLinkEnabled: Boolean = false,
    @SerializedName("vehicleValuation")
    val vehicleValuation: VehicleValuation? = null,
    @SerializedName("repairOrderHistoryDisabled")
    val repairOrderHistoryDisabled: Boolean = false,
    @SerializedName("profileImageUrl")
    val profileImageUrl: String = ""
) : Parcelable {
    /**
     * Skips null or empty parts, so the result never gets a stray separator; each later part is
     * preceded by a comma and a space.
     */
    private fun appendString(sb: java.lang.StringBuilder, str: String?) {
        if (str != null && str.isNotEmpty()) {
            if (sb.isNotEmpty()) {
                sb.append(", ")
            }
            sb.append(str.trim())
        }
    }

    /**
     * Keep this order in step with createFromParcel: adding or moving a field means changing both
     * methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dealershipId)
        out.writeString(dealershipName)
        // Address writes itself inline with no null flag, and createFromParcel reads it back at
        // this same position through Address.CREATOR.
        dealershipAddress.writeToParcel(out, flags)
        out.writeString(mainPhoneNumber)
        out.writeString(servicePhoneNumber)
        out.writeString(primaryFranchise)
        out.writeString(websiteUrl)
        out.writeString(serviceUrl)
        // Booleans are stored as 1 or 0 and read back as "!= 0".
        out.writeInt(if (allowsIAP) 1 else 0)
        out.writeInt(if (partnerLinkEnabled) 1 else 0)
        // Writes a 1 before the valuation's own fields, or a lone 0 for null, so the reader checks
        // the flag before calling VehicleValuation.createFromParcel.
        vehicleValuation?.let {
            out.writeInt(1)
            vehicleValuation.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(if (repairOrderHistoryDisabled) 1 else 0)
        out.writeString(profileImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, line1 "12 Main St", an empty line2, city "Springfield", state "IL" and postal
     * "62701" give "12 Main St, Springfield, IL 62701", and all-empty parts give "NA".
     */
    fun getDealerAddress(): String {
        val sb = java.lang.StringBuilder()
        appendString(sb, dealershipAddress.line1)
        appendString(sb, dealershipAddress.line2)
        appendString(sb, dealershipAddress.city)
        appendString(sb, dealershipAddress.stateOrProvince)
        // The postal code follows the state after a space rather than a comma.
        dealershipAddress.postalCode?.let { postalCode ->
            if (postalCode.isNotEmpty()) {
                if (sb.isNotEmpty()) {
                    sb.append(" ")
                }
                sb.append(postalCode.trim())
            }
        }
        return if (sb.isNotEmpty()) sb.toString() else "NA"
    }

    /**
     * Prefers the main number, falls back to the service number, and returns null when both are
     * empty.
     */
    fun getDealerPhoneNumber(): String? =if (mainPhoneNumber.isEmpty()) if (servicePhoneNumber.isEmpty()) null else servicePhoneNumber else mainPhoneNumber


    /**
     * Checks only the main number, so this can be false while getDealerPhoneNumber still returns
     * the service number.
     */
    fun isPhonePresent(): Boolean = mainPhoneNumber.isNotEmpty()


    fun getDealerName(): String  = if (dealershipName.isNotEmpty()) dealershipName else "NA"

    fun getDealerNameAlt(): String =  if (dealershipName.isNotEmpty()) dealershipName else "NA"

    fun isAppointmentAvailable(): Boolean = serviceUrl.isNotEmpty()


    fun getDealerAppointmentUrl(): String? = if (isAppointmentAvailable()) if (!serviceUrl.contains("http") && !serviceUrl.contains("https")) prefixHttps(serviceUrl) else serviceUrl else null


    fun prefixHttps(url: String): String = if (!url.startsWith("http") && !url.startsWith("https")) "https://$url" else url

     fun isWebsiteAvailable(): Boolean = websiteUrl.isNotEmpty()


    fun getDealerWebSite(): String = prefixHttps(websiteUrl)

    fun getDealerProfileImage(): String? = if (profileImageUrl.isNotEmpty()) profileImageUrl else null


    /**
     * False only when getDealerAddress falls back to "NA"; the address string is built twice here.
     */
    fun isDirectionAvailable(): Boolean = getDealerAddress().isNotEmpty() && getDealerAddress() != "NA"


    fun isSubscriptionSupportedByDealer(): Boolean = allowsIAP

    data class VehicleValuation(
        val enabled: Boolean?,
        val thresholdInMonths: Int?,
        val url: String?): Parcelable{
        /**
         * Each nullable field is written as a presence flag and then its value, so a null and a
         * false or 0 stay distinct after unparceling.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (enabled == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (enabled) 1 else 0)
            }
            if (thresholdInMonths == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(thresholdInMonths)
            }
            out.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VehicleValuation> {
            /**
             * Kotlin evaluates arguments from left to right, which keeps each flag read ahead of
             * its value.
             */
            override fun createFromParcel(parcel: Parcel): VehicleValuation {
                return VehicleValuation(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VehicleValuation?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LorlaTia> {
        /**
         * The strings were written from non-null properties, so the "!!" checks expect a parcel
         * produced by writeToParcel above.
         */
        override fun createFromParcel(parcel: Parcel): LorlaTia {
            return LorlaTia(
                parcel.readString()!!,
                parcel.readString()!!,
                Address.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else VehicleValuation.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LorlaTia?> {
            return arrayOfNulls(size)
        }
    }
}
