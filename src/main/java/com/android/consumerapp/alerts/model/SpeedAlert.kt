/*
 * Holds a speed alert's asset, time, speed and address, all nullable.
 */
package com.android.consumerapp.alerts.model

import com.android.consumerapp.core.model.Address

data class SpeedAlert(var assetId:String?=null, var timestamp:String?=null, var speed:Double?=null, var address: Address?=null)
