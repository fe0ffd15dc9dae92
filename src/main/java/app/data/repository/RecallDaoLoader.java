/*
 * Zero-argument Kotlin function that opens the recall database for the held Context and returns
 * its RecallDao; RecallRepository wraps it in LazyKt.lazy so the database opens on first DAO use.
 */
package app.data.repository;

import android.content.Context;

import com.android.consumerapp.core.data.database.recall.RecallDatabase;

import app.recall.db.RecallDao;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RecallDaoLoader extends Lambda<RecallDao> implements Function0<RecallDao> {
    final Context context;

    RecallDaoLoader(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final RecallDao invoke() {
        return RecallDatabase.Companion.getDatabase(this.context).getRecallDao();
    }
}
