/*
 * Room's concrete implementation of MaintenanceScheduleDatabase, at schema version 1, with one
 * MaintenanceSchedule table keyed by vin_id. createOpenHelper supplies a delegate that Room calls
 * while opening the file to create, drop, open and validate the schema. The invalidation tracker
 * watches that one table and clearAllTables empties it. getScheduleDao lazily builds one
 * MaintenanceDaoImpl per database.
 */
package com.android.consumerapp.core.data.database.maintenanceSchedule;

import androidx.annotation.NonNull;

import app.maintenance.data.MaintenanceDao;
import app.maintenance.data.MaintenanceDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MaintenanceScheduleDatabase_Impl extends MaintenanceScheduleDatabase {
    // volatile for the double-checked creation in getScheduleDao.
    private volatile MaintenanceDao _scheduleDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The delegate's 1 is the schema version. The first hash string after the delegate must
        // equal the one written by createAllTables; Room checks the stored hash against these
        // hashes on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // content may be null, while count, total and stored_time are NOT NULL integers.
                // vin_id is the text primary key, so the table holds one row per vin_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MaintenanceSchedule` (`content` TEXT, `count` INTEGER NOT NULL, `total` INTEGER NOT NULL, `vin_id` TEXT NOT NULL, `stored_time` INTEGER NOT NULL, PRIMARY KEY(`vin_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema's identity hash; if a later open finds a different hash, Room
                // cannot verify the schema and fails.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a87d09490e52449ec6d9a58c87eb361')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Used for destructive migration; after the table is dropped, each registered
                // callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `MaintenanceSchedule`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The handle and invalidation tracker are set before callbacks run, so queries
                // made from a callback's onOpen are tracked.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Room drops its FTS sync triggers before a migration runs; this schema declares
                // no FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsMaintenanceSchedule = new HashMap<String, TableInfo.Column>(5);
                // Column arguments are name, type, NOT NULL flag, primary key position, default
                // value and origin; only vin_id has position 1, the others 0.
                _columnsMaintenanceSchedule.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaintenanceSchedule.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaintenanceSchedule.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaintenanceSchedule.put("vin_id", new TableInfo.Column("vin_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaintenanceSchedule.put("stored_time", new TableInfo.Column("stored_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMaintenanceSchedule = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMaintenanceSchedule = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMaintenanceSchedule = new TableInfo("MaintenanceSchedule", _columnsMaintenanceSchedule, _foreignKeysMaintenanceSchedule, _indicesMaintenanceSchedule);
                // Reads the table as it actually exists. Any difference from the expected columns,
                // foreign keys or indices returns an invalid result, and Room fails the open with
                // this message.
                final TableInfo _existingMaintenanceSchedule = TableInfo.read(db, "MaintenanceSchedule");
                if (!_infoMaintenanceSchedule.equals(_existingMaintenanceSchedule)) {
                    return new RoomOpenHelper.ValidationResult(false, "MaintenanceSchedule(com.android.consumerapp.maintenance.model.GetMainTenanceResponse).\n"
                            + " Expected:\n" + _infoMaintenanceSchedule + "\n"
                            + " Found:\n" + _existingMaintenanceSchedule);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3a87d09490e52449ec6d9a58c87eb361", "30b24db1f965676ea4992bc4a377d5b9");
        // The SQLite helper gets the configured name and factory, with the Room callback above
        // handling create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so observers are notified only of changes to
        // MaintenanceSchedule.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MaintenanceSchedule");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction; if it throws, endTransaction in finally rolls
            // it back.
            _db.execSQL("DELETE FROM `MaintenanceSchedule`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoints the write-ahead log, then runs VACUUM to give space back. VACUUM is
            // skipped while a transaction is still open because SQLite does not allow it inside
            // one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the type converters the DAO needs, so Room can check they were supplied.
        _typeConvertersMap.put(MaintenanceDao.class, MaintenanceDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations or specs are declared, so both collections are empty.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public MaintenanceDao getScheduleDao() {
        if (_scheduleDao != null) {
            return _scheduleDao;
        } else {
            synchronized(this) {
                // Checked again under the lock, so concurrent callers share one DAO instance.
                if(_scheduleDao == null) {
                    _scheduleDao = new MaintenanceDaoImpl(this);
                }
                return _scheduleDao;
            }
        }
    }
}
