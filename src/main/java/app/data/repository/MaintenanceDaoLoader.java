package app.data.repository;

import android.content.Context;

import com.android.consumerapp.core.data.database.maintenanceSchedule.MaintenanceScheduleDatabase;

import app.maintenance.data.MaintenanceDao;

import wh.a_2;

import xh.q_2;

/**
 * Supplies the MaintenanceDao; F asks MaintenanceScheduleDatabase for it each time it runs.
 */
final class MaintenanceDaoLoader extends q_2<MaintenanceDao> implements a_2<MaintenanceDao> {
    final Context context;

    MaintenanceDaoLoader(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final MaintenanceDao F() {
        return MaintenanceScheduleDatabase.provider.getInstance(this.context).getScheduleDao();
    }
}
