/*
 * Stores each GetMainTenanceResponse as one row of the MaintenanceSchedule table through Room,
 * with its Content list turned into JSON text by MaintenanceContentConverter. Writes go through
 * CoroutinesRoom.execute inside a transaction, and the deletes reuse shared prepared statements.
 * The read binds the vin and maps only the first matching row back into a GetMainTenanceResponse.
 * It yields null when no row matches. The constructor builds the insert adapter and both delete
 * statements once against the same RoomDatabase, so every method shares that database.
 */
package app.maintenance.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.android.consumerapp.maintenance.model.Content;
import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;

import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

public final class MaintenanceDaoImpl implements MaintenanceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GetMainTenanceResponse> __insertionAdapterOfGetMainTenanceResponse;

  /**
   * One converter instance serves both the insert binding and the row mapping, so the same JSON
   * format is written and read.
   */
  private final MaintenanceContentConverter __maintenanceContentConverter = new MaintenanceContentConverter();

  /**
   * A SharedSQLiteStatement reuses one compiled statement. Each use must acquire it and release it
   * afterwards, as the delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByVin;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public MaintenanceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetMainTenanceResponse = new EntityInsertionAdapter<GetMainTenanceResponse>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 5 in bind below. If the new row conflicts
        // with an existing row on a table key, the old row is replaced instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `MaintenanceSchedule` (`content`,`count`,`total`,`vin_id`,`stored_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetMainTenanceResponse value) {
        // A null content list is serialized as an empty string. getMaintenanceByVin later reads
        // that back as an empty list, not null.
        final String _tmp = __maintenanceContentConverter.serializeContentList(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getCount());
        stmt.bindLong(3, value.getTotal());
        // A null vin is stored as SQL NULL. Such a row can never be found by getMaintenanceByVin
        // or removed by deleteByVin, because vin_id =? never matches NULL.
        if (value.getVin() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVin());
        }
        stmt.bindLong(5, value.getStoredTime());
      }
    };
    this.__preparedStmtOfDeleteByVin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MaintenanceSchedule WHERE vin_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MaintenanceSchedule";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final GetMainTenanceResponse maintenance,
      Continuation<? super Long> continuation) {
    // Passing true makes Room run the callable on its transaction executor, off the calling
    // thread, and resume the continuation with the result.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // __db.setTransactionSuccessful() is reached only if the write returns normally, while __db.endTransaction() runs on every
        // path; keep this try/finally shape.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid of the inserted row, and that value is what the
          // Long continuation receives.
          final Long _result = __insertionAdapterOfGetMainTenanceResponse.insertAndReturnId(maintenance);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByVin(final String vin, Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // The statement is bound before the transaction begins. The finally block releases it
        // after endTransaction, so a failed delete still returns the statement for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVin.acquire();
        int _argIndex = 1;
        if (vin == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, vin);
        }
        __db.beginTransaction();
        try {
          // Removes every row whose vin_id equals the argument. The count of affected rows is
          // discarded, and Unit is returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByVin.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAll(Continuation<? super kotlin.Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          // Removes all rows of MaintenanceSchedule, whatever their vin.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getMaintenanceByVin(final String vin,
      Continuation<? super GetMainTenanceResponse> continuation) {
    // The query is acquired and bound on the calling thread before execute. It is released inside
    // the callable's finally block, after the cursor is closed.
    final String _sql = "SELECT * FROM MaintenanceSchedule WHERE vin_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    // The signal lets Room abort the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GetMainTenanceResponse>() {
      @Override
      public GetMainTenanceResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once. getColumnIndexOrThrow throws if the table
          // lacks that column.
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin_id");
          final int _cursorIndexOfStoredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_time");
          final GetMainTenanceResponse _result;
          // Only the first row is mapped, so any later rows with the same vin are ignored. With no
          // rows at all, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent);
            }
            // A NULL or blank content column becomes an empty list here, so the response never
            // carries a null content list from this path.
            final ArrayList<Content> _tmpContent = __maintenanceContentConverter.parseContentList(_tmp);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final String _tmpVin;
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _tmpVin = null;
            } else {
              _tmpVin = _cursor.getString(_cursorIndexOfVin);
            }
            final long _tmpStoredTime;
            _tmpStoredTime = _cursor.getLong(_cursorIndexOfStoredTime);
            _result = new GetMainTenanceResponse(_tmpContent,_tmpCount,_tmpTotal,_tmpVin,_tmpStoredTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because no Room type converters are declared. The Content list is
   * converted by hand through MaintenanceContentConverter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
