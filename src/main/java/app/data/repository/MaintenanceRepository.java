/*
 * Process-wide access point for stored maintenance schedules keyed by VIN, forwarding each
 * suspending operation to a lazily created MaintenanceDao. Callers obtain the single instance
 * through Companion.get, which uses double-checked locking on the volatile instance field. The DAO
 * and its database are opened only on the first repository call that needs them, not at
 * construction. Write operations hand back either the coroutine suspension marker or
 * Unit.INSTANCE, which lets Java code follow Kotlin's suspend calling convention.
 */
package app.data.repository;

import android.content.Context;

import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.maintenance.data.MaintenanceDao;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceRepository {
    /**
     * Volatile so a thread that reads a non-null value outside the lock in Companion.get sees a
     * fully constructed repository.
     */
    private static volatile MaintenanceRepository instance;
    public static final MaintenanceRepositoryCompanion Companion = new MaintenanceRepositoryCompanion(null);
    public static final int LIMIT = 8;
    /**
     * Lazy value backed by MaintenanceDaoLoader; getDao casts its value to MaintenanceDao,
     * triggering the database open on first access.
     */
    private final Lazy dao;

    private MaintenanceRepository(Context context) {
        this.dao = LazyKt.lazy(new MaintenanceDaoLoader(context));
    }

    /**
     * The DefaultConstructorMarker argument is ignored; Companion.get passes null here to reach
     * the private constructor.
     */
    public MaintenanceRepository(Context context, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context);
    }

    private final MaintenanceDao getDao() {
        return (MaintenanceDao) this.dao.getValue();
    }

    public final Object clearAll(Continuation<? super Unit> continuation) {
        Object result = getDao().clearAll(continuation);
        // A result equal to IntrinsicsKt.getCOROUTINE_SUSPENDED() passes through unchanged; any other DAO result is replaced by
        // Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Same suspension handling as clearAll: the marker is returned as is so the caller suspends,
     * otherwise Unit signals completion.
     */
    public final Object deleteByVin(String vin, Continuation<? super Unit> continuation) {
        Object result = getDao().deleteByVin(vin, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Returns the DAO result untouched, either the suspension marker or the response stored for
     * that VIN.
     */
    public final Object getMaintenanceByVin(String vin, Continuation<? super GetMainTenanceResponse> continuation) {
        return getDao().getMaintenanceByVin(vin, continuation);
    }

    /**
     * The continuation is cast to a raw Continuation before it reaches the DAO's insert.
     */
    public final Object insert(GetMainTenanceResponse getMainTenanceResponse, Continuation<? super Unit> continuation) {
        Object result = getDao().insert(getMainTenanceResponse, (Continuation) continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static final class MaintenanceRepositoryCompanion {
        private MaintenanceRepositoryCompanion() {
        }

        public MaintenanceRepositoryCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The context is used only when the instance is first created; later calls return the
         * existing repository whatever context they pass.
         */
        public final MaintenanceRepository get(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            MaintenanceRepository instance = MaintenanceRepository.getInstance();
            if (instance != null) {
                return instance;
            }
            // Checking again inside the lock on the companion means two threads that both saw null
            // outside it still create only one repository.
            synchronized (this) {
                instance = MaintenanceRepository.getInstance();
                if (instance != null) {
                    return instance;
                }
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
