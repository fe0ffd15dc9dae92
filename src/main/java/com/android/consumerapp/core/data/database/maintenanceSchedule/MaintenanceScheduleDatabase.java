/*
 * Room database for the maintenance schedule table, kept as a single instance per process.
 * DatabaseProvider.getDatabase returns the cached instance, or builds one named
 * maintenance_database and stores it through setInstance. getScheduleDao gives the DAO for that
 * database.
 */
package com.android.consumerapp.core.data.database.maintenanceSchedule;

import android.content.Context;

import app.maintenance.data.MaintenanceDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class MaintenanceScheduleDatabase extends RoomDatabase {

    /**
     * volatile so the unlocked first check in getDatabase sees a fully built database.
     */
    private static volatile MaintenanceScheduleDatabase instance;

    public abstract MaintenanceDao getScheduleDao();

    public static final DatabaseProvider provider = new DatabaseProvider();

    public static final class DatabaseProvider {
        private DatabaseProvider() {
        }

        public final MaintenanceScheduleDatabase getDatabase(Context context) {
            MaintenanceScheduleDatabase instance = getInstance();
            if (instance != null) {
                return instance;
            }
            // Locks the provider and checks again, so two threads racing past the first check
            // still build only one database.
            synchronized (this) {
                instance = getInstance();
                if (instance != null) {
                    return instance;
                }
                // Uses the application context so the database does not keep an activity alive.
                Context applicationContext = context.getApplicationContext();
                RoomDatabase build = Room.databaseBuilder(applicationContext, MaintenanceScheduleDatabase.class, "maintenance_database").build();
                MaintenanceScheduleDatabase database = (MaintenanceScheduleDatabase) build;
                MaintenanceScheduleDatabase.setInstance(database);
                return database;
            }
        }
    }

    public static final MaintenanceScheduleDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(MaintenanceScheduleDatabase maintenanceScheduleDatabase) {
        instance = maintenanceScheduleDatabase;
    }
}
