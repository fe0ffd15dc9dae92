/*
 * Declares the storage operations for maintenance schedules keyed by vin: insert, delete for one
 * vin, delete everything, and lookup by vin. Each takes a Continuation, so callers use them as
 * Kotlin suspend functions.
 */
package app.maintenance.data;

import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface MaintenanceDao {
    public Object insert(GetMainTenanceResponse maintenance, Continuation<? super Long> continuation);

    public Object deleteByVin(String vin, Continuation<? super Unit> continuation);

    public Object clearAll(Continuation<? super Unit> continuation);

    public Object getMaintenanceByVin(String vin, Continuation<? super GetMainTenanceResponse> continuation);

}
