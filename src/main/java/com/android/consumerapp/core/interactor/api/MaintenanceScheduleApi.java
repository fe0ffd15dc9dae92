/*
 * Retrofit calls for repair-order history and the maintenance schedule, both keyed by VIN.
 * DefaultImpls.getServiceHistory$default substitutes a sort order when the mask marks it as
 * omitted, then delegates to getServiceHistory.
 */
package com.android.consumerapp.core.interactor.api;

import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;
import com.android.consumerapp.serviceHistory.model.ServiceHistory;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MaintenanceScheduleApi {
    /**
     * The leading slash resolves from the host root, unlike the maintenanceSchedule path below.
     */
    @GET("/repairOrders")
    Call<ServiceHistory> getServiceHistory(
            @Query("vin") String vin,
            @Query("sort") String sort);

    /**
     * No leading slash, so this resolves under the base URL's path, and the trailing slash is
     * kept.
     */
    @GET("maintenanceSchedule/")
    Call<GetMainTenanceResponse> getMaintenanceSchedule(@Query("vin") String vin);

    final class DefaultImpls {
        // Uses "openDate:desc" as the sort when the mask flags it as defaulted.
        public static Call getServiceHistory$default(
                MaintenanceScheduleApi maintenanceScheduleApi,
                String vin,
                String sort,
                int mask,
                Object handler) {
            // A non-null handler is refused outright.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getServiceHistory");
            }
            // Bit 2 stands for the second argument, sort; no bit is checked for vin, so it always
            // passes through, and mask 2 with a null sort sends "openDate:desc".
            if ((mask & 2) != 0) {
                sort = "openDate:desc";
            }
            return maintenanceScheduleApi.getServiceHistory(vin, sort);
        }
    }
}
