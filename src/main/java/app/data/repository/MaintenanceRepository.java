package app.data.repository;

import android.content.Context;

import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;

import kh.h_2;
import kh.i_2;
import kh.y_2;

import app.maintenance.data.MaintenanceDao;

import oh.d_2;

import ph.b_2;

import xh.p_2;

/**
 * Process-wide single instance, obtained through Companion.get.
 */
public final class MaintenanceRepository {
    private static volatile MaintenanceRepository instance;
    public static final Companion Companion = new Companion(null);
    public static final int LIMIT = 8;
    private final h_2 dao;

    private MaintenanceRepository(Context context) {
        // The DAO is not stored directly; each call reads it through dao.getValue().
        this.dao = i_2.b(new MaintenanceDaoLoader(context));
    }

    /**
     * The second argument is ignored; this constructor only delegates.
     */
    public MaintenanceRepository(Context context, xh.h_2 marker) {
        this(context);
    }

    private final MaintenanceDao getDao() {
        return (MaintenanceDao) this.dao.getValue();
    }

    public final Object clearAll(d_2<? super y_2> continuation) {
        Object result = getDao().clearAll(continuation);
        // A result equal to b_2.d() passes through unchanged; any other DAO result is replaced by
        // y_2.a.
        return result == b_2.d() ? result : y_2.a;
    }

    public final Object deleteByVin(String vin, d_2<? super y_2> continuation) {
        Object result = getDao().deleteByVin(vin, continuation);
        return result == b_2.d() ? result : y_2.a;
    }

    public final Object getMaintenanceByVin(String vin, d_2<? super GetMainTenanceResponse> continuation) {
        // Unlike the writes, this returns the DAO result unchanged.
        return getDao().getMaintenanceByVin(vin, continuation);
    }

    public final Object insert(GetMainTenanceResponse getMainTenanceResponse, d_2<? super y_2> continuation) {
        Object result = getDao().insert(getMainTenanceResponse, (d_2<? super y_2>) continuation);
        return result == b_2.d() ? result : y_2.a;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(xh.h_2 marker) {
            this();
        }

        public final MaintenanceRepository get(Context context) {
            p_2.i(context, "context");
            // The field is volatile, so an instance published by another thread is seen here
            // without locking.
            MaintenanceRepository instance = MaintenanceRepository.getInstance();
            if (instance != null) {
                return instance;
            }
            // Creation and publication happen under the Companion's monitor.
            synchronized (this) {
                MaintenanceRepository maintenanceRepository = new MaintenanceRepository(context, null);
                MaintenanceRepository.setInstance(maintenanceRepository);
                return maintenanceRepository;
            }
        }
    }

    public static final MaintenanceRepository getInstance() {
        return instance;
    }

    public static final void setInstance(MaintenanceRepository maintenanceRepository) {
        instance = maintenanceRepository;
    }
}
