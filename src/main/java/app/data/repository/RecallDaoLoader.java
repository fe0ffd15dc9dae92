package app.data.repository;

import android.content.Context;

import com.android.consumerapp.core.data.database.recall.RecallDatabase;

import app.recall.db.RecallDao;

import wh.a_2;

import xh.q_2;

/**
 * Supplies the RecallDao; F asks RecallDatabase for it each time it runs.
 */
final class RecallDaoLoader extends q_2<RecallDao> implements a_2<RecallDao> {
    final Context context;

    RecallDaoLoader(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final RecallDao F() {
        return RecallDatabase.Companion.getInstance(this.context).getRecallDao();
    }
}
