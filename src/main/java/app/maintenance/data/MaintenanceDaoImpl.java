package app.maintenance.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.android.consumerapp.maintenance.model.Content;
import com.android.consumerapp.maintenance.model.GetMainTenanceResponse;

import h3.b0_2;
import h3.f_2;
import h3.j_2;
import h3.v_2;
import h3.y_2;

import j3.a_2;
import j3.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import l3.m_2;

import oh.d_2;

/**
 * Maps one GetMainTenanceResponse to one MaintenanceSchedule row; the content list is stored as a
 * JSON string in the content column through MaintenanceContentConverter.
 */
public final class MaintenanceDaoImpl implements MaintenanceDao {
  private final v_2 __db;

  private final j_2<GetMainTenanceResponse> __insertionAdapterOfGetMainTenanceResponse;

  private final MaintenanceContentConverter __maintenanceContentConverter = new MaintenanceContentConverter();

  private final b0_2 __preparedStmtOfDeleteByVin;

  private final b0_2 __preparedStmtOfClearAll;

  public MaintenanceDaoImpl(v_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetMainTenanceResponse = new j_2<GetMainTenanceResponse>(__db) {
      @Override
      public String e() {
        // INSERT OR REPLACE deletes any existing row that clashes on a unique or primary key
        // column and writes this one in its place, so re-storing never fails on a duplicate.
        return "INSERT OR REPLACE INTO `MaintenanceSchedule` (`content`,`count`,`total`,`vin_id`,`stored_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void i(m_2 stmt, GetMainTenanceResponse value) {
        final String _tmp = __maintenanceContentConverter.serializeContentList(value.getContent());
        if (_tmp == null) {
          stmt.m0(1);
        } else {
          stmt.s(1, _tmp);
        }
        stmt.J(2, value.getCount());
        stmt.J(3, value.getTotal());
        if (value.getVin() == null) {
          stmt.m0(4);
        } else {
          stmt.s(4, value.getVin());
        }
        stmt.J(5, value.getStoredTime());
      }
    };
    this.__preparedStmtOfDeleteByVin = new b0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM MaintenanceSchedule WHERE vin_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new b0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM MaintenanceSchedule";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final GetMainTenanceResponse maintenance,
      d_2<? super Long> continuation) {
    return f_2.b(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // __db.B() is reached only if the write returns normally, while __db.i() runs on every
        // path; keep this try/finally shape.
        __db.e();
        try {
          final Long _result = __insertionAdapterOfGetMainTenanceResponse.k(maintenance);
          __db.B();
          return _result;
        } finally {
          __db.i();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByVin(final String vin, d_2<? super kh.y_2> continuation) {
    return f_2.b(__db, true, new Callable<kh.y_2>() {
      @Override
      public kh.y_2 call() throws Exception {
        // Every statement taken with b() is passed to h() in the finally block, on success and on
        // failure alike.
        final m_2 _stmt = __preparedStmtOfDeleteByVin.b();
        int _argIndex = 1;
        if (vin == null) {
          _stmt.m0(_argIndex);
        } else {
          _stmt.s(_argIndex, vin);
        }
        __db.e();
        try {
          _stmt.v();
          __db.B();
          return kh.y_2.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteByVin.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object clearAll(d_2<? super kh.y_2> continuation) {
    return f_2.b(__db, true, new Callable<kh.y_2>() {
      @Override
      public kh.y_2 call() throws Exception {
        final m_2 _stmt = __preparedStmtOfClearAll.b();
        __db.e();
        try {
          _stmt.v();
          __db.B();
          return kh.y_2.a;
        } finally {
          __db.i();
          __preparedStmtOfClearAll.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getMaintenanceByVin(final String vin,
      d_2<? super GetMainTenanceResponse> continuation) {
    // Only the first matching row is read; with no ORDER BY, which row comes first is unspecified
    // if several share a vin.
    final String _sql = "SELECT * FROM MaintenanceSchedule WHERE vin_id =?";
    // One argument, matching the single ? placeholder.
    final y_2 _statement = y_2.f(_sql, 1);
    int _argIndex = 1;
    if (vin == null) {
      _statement.m0(_argIndex);
    } else {
      _statement.s(_argIndex, vin);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return f_2.a(__db, false, _cancellationSignal, new Callable<GetMainTenanceResponse>() {
      @Override
      public GetMainTenanceResponse call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          // Columns are found by name, so the result does not depend on the column order SELECT *
          // returns.
          final int _cursorIndexOfContent = a_2.d(_cursor, "content");
          final int _cursorIndexOfCount = a_2.d(_cursor, "count");
          final int _cursorIndexOfTotal = a_2.d(_cursor, "total");
          final int _cursorIndexOfVin = a_2.d(_cursor, "vin_id");
          final int _cursorIndexOfStoredTime = a_2.d(_cursor, "stored_time");
          final GetMainTenanceResponse _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            // A NULL content column still yields an empty list, because parseContentList maps null
            // to a new empty list.
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContent);
            }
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
            // No matching row gives null, so callers must handle a null result.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when reading a row throws.
          _cursor.close();
          _statement.k();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
