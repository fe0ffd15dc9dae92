package app.maintenance.data;

import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;

import kh.y_2;

import oh.d_2;

public interface MaintenanceDao {
    /**
     * Insert replaces any row it conflicts with rather than failing.
     */
    public Object insert(GetMainTenanceResponse maintenance, d_2<? super Long> continuation);

    public Object deleteByVin(String vin, d_2<? super y_2> continuation);

    public Object clearAll(d_2<? super y_2> continuation);

    /**
     * Completes with null when no stored row matches vin.
     */
    public Object getMaintenanceByVin(String vin, d_2<? super GetMainTenanceResponse> continuation);

}
