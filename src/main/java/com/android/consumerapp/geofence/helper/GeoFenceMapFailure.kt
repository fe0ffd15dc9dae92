package com.android.consumerapp.geofence.helper

import com.android.consumerapp.core.exception.Failure

/**
 * A failed map request: apiId names the request (0 asset, 1 create, 2 delete, 3 update,
 * 4 geofence list) and failure is what it failed with.
 */
class GeoFenceMapFailure(val apiId: Int, val failure: Failure) : Failure.ApiError()
