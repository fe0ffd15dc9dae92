/*
 * Implements recall storage over a Room table named Recalls, running each operation through
 * CoroutinesRoom with the caller's continuation. The constructor builds one insertion adapter and
 * several shared statements once, and each call acquires a statement and releases it when done.
 * Writes run in an explicit transaction that commits only if setTransactionSuccessful is reached.
 * Reads map the single matching row back into a RecallResponse, and the recall list moves in and
 * out of its column as JSON through RecallConverters.
 */
package app.recall.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.consumerapp.recall.model.RecallItem;
import com.android.consumerapp.recall.model.RecallResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecallDaoImpl implements RecallDao {

    // Database that owns the connection and transactions; every statement below is bound to it.
    private final RoomDatabase __db;

    // Builds and binds the insert for a whole RecallResponse and is reused across calls, so the
    // SQL is not prepared again each time.
    private final EntityInsertionAdapter<RecallResponse> __insertionAdapterOfRecallResponse;

    private final SharedSQLiteStatement __preparedStmtOfUpdateRecalls;

    // Reusable delete that filters on vin_id; acquired and released inside deleteByVin.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByVin;

    // Reusable delete of every row; acquired and released inside deleteAll.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RecallDaoImpl(final RoomDatabase __db) {

        this.__db = __db;

        this.__insertionAdapterOfRecallResponse = new EntityInsertionAdapter<RecallResponse>
                (__db) {

            @Override
            public String createQuery() {

                // INSERT OR REPLACE replaces a conflicting row instead of failing. The nine
                // placeholders match bind indexes 1 to 9 below, in column order.
                return "INSERT OR REPLACE INTO `Recalls` (`error_description`,`make`,`model_name`,`model_year`,`recall_count`,`recalls`,`status`,`vin_id`,`stored_time`) VALUES (?,?,?,?,?,?,?,?,?)";

            }


            @Override
            public void bind(final SupportSQLiteStatement statement, final RecallResponse value) {

                // Nullable text fields bind SQL NULL explicitly, because bindString rejects null.
                if (value.getError_description() == null)
                    statement.bindNull(1);
                else
                    statement.bindString(1, value.getError_description());

                if (value.getMake() == null)
                    statement.bindNull(2);
                else
                    statement.bindString(2, value.getMake());

                if (value.getModel_name() == null)
                    statement.bindNull(3);
                else
                    statement.bindString(3, value.getModel_name());

                // Year and count are primitive numbers, so they bind directly with no null branch.
                statement.bindLong(4, value.getModel_year());

                statement.bindLong(5, value.getRecall_count());

                // The recall list is stored in the recalls column as one JSON string, and a null
                // list becomes an empty string.
                final String _tmp = RecallConverters.INSTANCE.toJson2(value.getRecalls());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }

                if (value.getStatus() == null)
                    statement.bindNull(7);
                else
                    statement.bindString(7, value.getStatus());

                // Index 8 is vin_id, the column that findByVin and deleteByVin filter on.
                if (value.getVin() == null)
                    statement.bindNull(8);
                else
                    statement.bindString(8, value.getVin());

                // stored_time is bound as a long, and findByVin reads it back with getLong.
                statement.bindLong(9, value.getStoredTime());

            }
        };
        this.__preparedStmtOfUpdateRecalls = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {

                final String query = "UPDATE Recalls SET recalls = ? WHERE vin_id =?";
                return query;
            }
        };

        this.__preparedStmtOfDeleteByVin = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {

                final String query = "DELETE FROM Recalls WHERE vin_id =?";
                return query;
            }
        };

        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String query = "DELETE FROM Recalls";
                return query;
            }
        };
    }

    // Reports no required type converters, because bind and findByVin call RecallConverters
    // directly.
    public static List<Class<?>> getRequiredConverters() {

        return Collections.emptyList();

    }

    @Override
    public Object insert(final RecallResponse recall, final Continuation<? super Long> $completion) {

        // The true flag runs the callable as a transaction, on the database's transaction
        // executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {

            @Override
            public Long call() throws Exception {

                __db.beginTransaction();

                try {

                    // insertAndReturnId yields the row ID of the inserted row, or -1 if SQLite
                    // inserted nothing.
                    long _result = __insertionAdapterOfRecallResponse.insertAndReturnId(recall);
                    // Marks the transaction for commit. If the insert throws, this line is skipped
                    // and endTransaction rolls the work back.
                    __db.setTransactionSuccessful();
                    return _result;

                } finally {

                    // The transaction always ends here, committing only if it was marked
                    // successful.
                    __db.endTransaction();

                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {

        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {


                // The shared statement is acquired before the transaction starts and released in
                // finally, so the next call can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();

                __db.beginTransaction();

                try {

                    // Deletes every row in the table; the number of rows removed is not used.
                    _stmt.executeUpdateDelete();

                    __db.setTransactionSuccessful();

                    return Unit.INSTANCE;

                } finally {

                    __db.endTransaction();
                    // Release follows endTransaction, so the statement returns to the pool even
                    // when the delete throws.
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object findByVin(final String vin, final Continuation<? super RecallResponse> $completion) {

        // Builds a fresh pooled query on each call rather than using a shared statement, since
        // reads bind their own argument.
        final String _sql = "SELECT * FROM Recalls WHERE vin_id =?";

        // Acquires a pooled query with room for one bind argument; it is released in finally once
        // the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);

        int _argIndex = 1;

        // A null VIN binds SQL NULL, and vin_id = NULL never matches a row, so the lookup then
        // returns null.
        if (vin == null)
            _statement.bindNull(_argIndex);
        else
            _statement.bindString(_argIndex, vin);

        // The cancellation signal lets a cancelled coroutine stop the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();

        // The false flag runs the read outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RecallResponse>() {

            @Override
            public RecallResponse call() throws Exception {

                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);

                try {

                    // Column positions are looked up by name once before any row is read, so a
                    // missing column throws at this point.
                    final int _cursorIndexOfErrorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "error_description");

                    final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "make");

                    final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");

                    final int _cursorIndexOfModelYear = CursorUtil.getColumnIndexOrThrow(_cursor, "model_year");

                    final int _cursorIndexOfRecallCount = CursorUtil.getColumnIndexOrThrow(_cursor, "recall_count");

                    final int _cursorIndexOfRecalls = CursorUtil.getColumnIndexOrThrow(_cursor, "recalls");

                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");

                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin_id");

                    final int _cursorIndexOfStoredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stored_time");

                    final RecallResponse _result;

                    // Only the first row is read, and when no row matches the result is null.
                    if (_cursor.moveToFirst()) {

                        final String _tmpError_description;
                        // Text columns are checked with isNull so that SQL NULL comes back as Java
                        // null rather than a string.
                        if (_cursor.isNull(_cursorIndexOfErrorDescription)) {
                            _tmpError_description = null;
                        } else {
                            _tmpError_description = _cursor.getString(_cursorIndexOfErrorDescription);
                        }

                        final String _tmpMake;
                        if (_cursor.isNull(_cursorIndexOfMake)) {
                            _tmpMake = null;
                        } else {
                            _tmpMake = _cursor.getString(_cursorIndexOfMake);
                        }

                        final String _tmpModel_name;
                        if (_cursor.isNull(_cursorIndexOfModelName)) {
                            _tmpModel_name = null;
                        } else {
                            _tmpModel_name = _cursor.getString(_cursorIndexOfModelName);
                        }

                        final int _tmpModel_year;

                        // Year, count and stored time are read as numbers with no null check.
                        _tmpModel_year = _cursor.getInt(_cursorIndexOfModelYear);

                        final int _tmpRecall_count;

                        _tmpRecall_count = _cursor.getInt(_cursorIndexOfRecallCount);

                        final ArrayList<RecallItem> _tmpRecalls;

                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfRecalls)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRecalls);
                        }

                        // fromJson rejects a null argument, so this step needs the column to hold
                        // text; an empty string gives an empty list.
                        _tmpRecalls = RecallConverters.fromJson(_tmp);

                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }

                        final String _tmpVin;
                        if (_cursor.isNull(_cursorIndexOfVin)) {
                            _tmpVin = null;
                        } else {
                            _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        }

                        final long _tmpStored_time;

                        _tmpStored_time = _cursor.getLong(_cursorIndexOfStoredTime);

                        // Arguments follow the constructor's order, which is the same column order
                        // that the insert binds.
                        _result = new RecallResponse(_tmpError_description, _tmpMake, _tmpModel_name, _tmpModel_year, _tmpRecall_count, _tmpRecalls, _tmpStatus, _tmpVin, _tmpStored_time);

                    } else {

                        _result = null;
                    }
                    return _result;
                } finally {

                    // The cursor is closed and the pooled query released even when reading throws.
                    _cursor.close();

                    _statement.release();

                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByVin(final String vin, final Continuation<? super Unit> $completion) {

        // Runs as a transaction on the transaction executor, like insert and deleteAll.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {

                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVin.acquire();

                int _argIndex = 1;

                // A null VIN binds SQL NULL, which matches no row, so nothing is deleted.
                if (vin == null) {

                    _stmt.bindNull(_argIndex);

                } else {

                    _stmt.bindString(_argIndex, vin);

                }

                // The binding is done before the transaction begins, so only the delete itself
                // runs inside it.
                __db.beginTransaction();

                try {

                    _stmt.executeUpdateDelete();

                    __db.setTransactionSuccessful();

                    return Unit.INSTANCE;

                } finally {

                    __db.endTransaction();

                    // Returns the shared statement to the pool after the transaction ends,
                    // whatever the outcome.
                    __preparedStmtOfDeleteByVin.release(_stmt);

                }
            }
        }, $completion);
    }
}
