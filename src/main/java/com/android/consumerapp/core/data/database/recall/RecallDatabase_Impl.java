/*
 * Concrete Room database behind RecallDatabase, describing one Recalls table at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates that table
 * and forwards create, open and destructive-migration events to the registered callbacks; the
 * helper itself comes from the configuration's open-helper factory. The invalidation tracker
 * watches only Recalls, clearAllTables empties it and compacts the file, and getRecallDao creates
 * one RecallDaoImpl on first call and returns it to all later callers.
 */
package com.android.consumerapp.core.data.database.recall;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recall.db.RecallDao;
import app.recall.db.RecallDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecallDatabase_Impl extends RecallDatabase {
  /**
   * Volatile so that the unlocked first read in getRecallDao sees a fully constructed DAO once
   * another thread has stored it.
   */
  private volatile RecallDao _recallDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version; RoomOpenHelper compares the identity hash passed after the
    // delegate with the one stored in room_master_table to tell whether the file matches this
    // schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // vin_id is the primary key, so the table holds at most one row per VIN; model_year,
        // recall_count and stored_time are NOT NULL, while the text fields may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Recalls` (`error_description` TEXT, `make` TEXT, `model_name` TEXT, `model_year` INTEGER NOT NULL, `recall_count` INTEGER NOT NULL, `recalls` TEXT, `status` TEXT, `vin_id` TEXT NOT NULL, `stored_time` INTEGER NOT NULL, PRIMARY KEY(`vin_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that later opens compare against; it must equal the first hash
        // string passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '459a43f619f6e5c9172811cf4633f870')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Recalls`");
        // mCallbacks is null when no callbacks were registered, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback is told the data was destroyed after the table is dropped.
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and invalidation tracking is set up before any user onOpen
        // callback runs, so those callbacks already see a fully initialised database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration starts.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected schema: each Column carries name, type, not-null flag, primary-key position (1
        // only for vin_id), default value and creation source; it must mirror the CREATE TABLE
        // above, or every open fails validation.
        final HashMap<String, TableInfo.Column> _columnsRecalls = new HashMap<String, TableInfo.Column>(9);
        _columnsRecalls.put("error_description", new TableInfo.Column("error_description", "TEXT", false, 0, null, 1));
        _columnsRecalls.put("make", new TableInfo.Column("make", "TEXT", false, 0, null, 1));
        _columnsRecalls.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0, null, 1));
        _columnsRecalls.put("model_year", new TableInfo.Column("model_year", "INTEGER", true, 0, null, 1));
        _columnsRecalls.put("recall_count", new TableInfo.Column("recall_count", "INTEGER", true, 0, null, 1));
        _columnsRecalls.put("recalls", new TableInfo.Column("recalls", "TEXT", false, 0, null, 1));
        _columnsRecalls.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsRecalls.put("vin_id", new TableInfo.Column("vin_id", "TEXT", true, 1, null, 1));
        _columnsRecalls.put("stored_time", new TableInfo.Column("stored_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecalls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecalls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecalls = new TableInfo("Recalls", _columnsRecalls, _foreignKeysRecalls, _indicesRecalls);
        // Reads the real table from the file; a mismatch returns an invalid result whose message
        // lists the expected and found schemas, and RoomOpenHelper then fails the open.
        final TableInfo _existingRecalls = TableInfo.read(db, "Recalls");
        if (!_infoRecalls.equals(_existingRecalls)) {
          return new RoomOpenHelper.ValidationResult(false, "Recalls(com.android.consumerapp.recall.model.RecallResponse).\n"
                  + " Expected:\n" + _infoRecalls + "\n"
                  + " Found:\n" + _existingRecalls);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "459a43f619f6e5c9172811cf4633f870", "c869e3d8ddf382e804bc9baed96f6c65");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Recalls`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so deleted pages leave the write-ahead log;
      // VACUUM is run only outside a transaction because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and only the Recalls table is
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Recalls");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Declares the converters the DAO needs, so Room can check at build time that they were
    // supplied.
    _typeConvertersMap.put(RecallDao.class, RecallDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined, so the list is always empty.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public RecallDao getRecallDao() {
    // Double-checked creation: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock keeps two threads from each creating one.
    if (_recallDao != null) {
      return _recallDao;
    } else {
      synchronized(this) {
        if(_recallDao == null) {
          _recallDao = new RecallDaoImpl(this);
        }
        return _recallDao;
      }
    }
  }
}
