/*
 * Keeps one process-wide Room database for recall records and hands out its DAO. The companion's
 * getDatabase returns the stored instance when it is set; otherwise it locks on the companion,
 * checks again, builds the database file "recall_database" from the application context and stores
 * it through setInstance, so later callers skip the lock. The instance field is volatile, so other
 * threads see the stored database as soon as it is written.
 */
package com.android.consumerapp.core.data.database.recall;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.recall.db.RecallDao;

public abstract class RecallDatabase extends RoomDatabase {
    public static final RecallDatabaseCompanion Companion = new RecallDatabaseCompanion(null);
    /**
     * Null until the first getDatabase call stores a database; setInstance can also replace or
     * clear it directly, without taking the companion's lock.
     */
    private static volatile RecallDatabase instance;

    public static final RecallDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(RecallDatabase recallDatabase) {
        instance = recallDatabase;
    }

    /**
     * Implemented by RecallDatabase_Impl, which creates the DAO on first request and then reuses
     * it.
     */
    public abstract RecallDao getRecallDao();

    public static final class RecallDatabaseCompanion {
        private RecallDatabaseCompanion() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; the static
         * Companion field passes null.
         */
        public RecallDatabaseCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final RecallDatabase getDatabase(Context context) {
            // A null context fails here, before any lookup or locking.
            Intrinsics.checkNotNullParameter(context, "context");
            RecallDatabase recallDatabase = RecallDatabase.getInstance();
            if (recallDatabase != null) {
                return recallDatabase;
            }
            // First use: build the database and keep it as the shared instance.
            synchronized (this) {
                // Checked again under the lock because another thread may have built and stored
                // the database while this one waited; building twice would leave two Room
                // instances on the same file.
                RecallDatabase existing = RecallDatabase.getInstance();
                if (existing != null) {
                    return existing;
                }
                // The application context lives as long as the process, so the stored singleton
                // never holds on to the shorter-lived context the caller passed in.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                RoomDatabase built = Room.databaseBuilder(applicationContext, RecallDatabase.class, "recall_database").build();
                RecallDatabase newDatabase = (RecallDatabase) built;
                RecallDatabase.setInstance(newDatabase);
                return newDatabase;
            }
        }
    }
}
