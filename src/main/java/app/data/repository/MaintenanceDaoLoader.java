/*
 * Zero-argument Kotlin function that, when invoked, opens the maintenance schedule database for
 * the held Context and returns its schedule DAO; MaintenanceRepository hands it to LazyKt.lazy so
 * this runs on first DAO use.
 */
package app.data.repository;

import android.content.Context;

import com.android.consumerapp.core.data.database.maintenanceSchedule.MaintenanceScheduleDatabase;

import app.maintenance.data.MaintenanceDao;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class MaintenanceDaoLoader extends Lambda<MaintenanceDao> implements Function0<MaintenanceDao> {
    final Context context;

    MaintenanceDaoLoader(Context context) {
        // Arity 0 matches the Function0 contract of taking no arguments.
        super(0);
        this.context = context;
    }

    @Override
    public final MaintenanceDao invoke() {
        return MaintenanceScheduleDatabase.provider.getDatabase(this.context).getScheduleDao();
    }
}
