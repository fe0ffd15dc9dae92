/*
 * Carries one vehicle recall record and lets Android pass it between components as a Parcelable.
 * writeToParcel writes every constructor property into a Parcel in declaration order. The nested
 * Creator rebuilds the object by reading that same sequence back into the constructor by position.
 * Any added, removed or reordered property must therefore be changed the same way on both sides.
 */
package com.android.consumerapp.recall.model

import android.os.Parcel
import android.os.Parcelable

data class RecallItem(
    val are_parts_available: Boolean = false,
    val campaign_type: String? = null,
    val child: ArrayList<Any>? = null,
    val description: String? = null,
    val dont_drive: Boolean = false,
    val effective_date: String? = null,
    val expiration_date: String? = null,
    val government_id: String? = null,
    val is_preinspection_required: Boolean = false,
    val is_remedy_available: Boolean = false,
    val is_reviewed: Boolean = false,
    val labor_difficulty: Int = 0,
    val labor_max: String? = null,
    val labor_min: String? = null,
    val name: String? = null,
    val nhtsa_id: String? = null,
    val oem_id: String? = null,
    val overall_rank: Int = 0,
    val parts_available_date: String? = null,
    val profit_rank: Int = 0,
    val recall_age: Int = 0,
    val recall_id: Int = 0,
    val recall_last_updated: String? = null,
    val reimbursement: Double = 0.0,
    val remedy: String? = null,
    val risk: String? = null,
    var risk_rank: Int = 0,
    var risk_type: String? = null,
    val stop_sale: Boolean = false,
    var isChecked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Booleans are written as 1 or 0 and read back as true for any nonzero value.
        writeInt(if (are_parts_available) 1 else 0)
        writeString(campaign_type)
        // A presence flag keeps null and empty apart: null writes only 0, an empty list writes 1
        // then 0, and two items write 1, 2, then each item.
        if (child == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(child.size)
            for (obj in child) {
                writeValue(obj)
            }
        }
        writeString(description)
        writeInt(if (dont_drive) 1 else 0)
        writeString(effective_date)
        writeString(expiration_date)
        writeString(government_id)
        writeInt(if (this@RecallItem.is_preinspection_required) 1 else 0)
        writeInt(if (this@RecallItem.is_remedy_available) 1 else 0)
        writeInt(if (this@RecallItem.is_reviewed) 1 else 0)
        writeInt(labor_difficulty)
        writeString(labor_max)
        writeString(labor_min)
        writeString(name)
        writeString(nhtsa_id)
        writeString(oem_id)
        writeInt(overall_rank)
        writeString(parts_available_date)
        writeInt(profit_rank)
        writeInt(recall_age)
        writeInt(recall_id)
        writeString(recall_last_updated)
        writeDouble(reimbursement)
        writeString(remedy)
        writeString(risk)
        writeInt(this@RecallItem.risk_rank)
        writeString(this@RecallItem.risk_type)
        writeInt(if (stop_sale) 1 else 0)
        writeInt(if (this@RecallItem.isChecked) 1 else 0)
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RecallItem> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are positional, so each read must match the parameter type at that index,
            // or every later value shifts.
            RecallItem(
                readInt() != 0, readString(),
                if (readInt() == 0) null else {
                    val count = readInt()
                    // The RecallItem class loader lets readValue resolve the classes of the stored
                    // elements.
                    ArrayList<Any>(count).apply { repeat(count) { add(readValue(RecallItem::class.java.classLoader)) } }
                },
                readString(), readInt() != 0,
                readString(), readString(), readString(), readInt() != 0, readInt() != 0,
                readInt() != 0, readInt(), readString(), readString(),
                readString(), readString(), readString(), readInt(), readString(),
                readInt(), readInt(), readInt(), readString(), readDouble(),
                readString(), readString(), readInt(), readString(), readInt() != 0,
                readInt() != 0
            )
        }

        /**
         * Allocates the array, filled with nulls, that the framework fills when unparcelling
         * RecallItem arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<RecallItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecallItem> = Creator()
    }
}
