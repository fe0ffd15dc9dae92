package app.data.repository;

import android.content.Context;

import com.android.consumerapp.recall.model.RecallResponse;

import kh.h_2;
import kh.i_2;
import kh.y_2;

import oh.d_2;

import ph.b_2;

import app.recall.db.RecallDao;

import xh.p_2;

/**
 * Process-wide single instance, obtained through Companion.get.
 */
public final class RecallRepository {
    private static volatile RecallRepository instance;
    public static final Companion Companion = new Companion(null);
    public static final int LIMIT = 8;
    private final h_2 dao;

    private RecallRepository(Context context) {
        // The DAO is not stored directly; each call reads it through dao.getValue().
        this.dao = i_2.b(new RecallDaoLoader(context));
    }

    public RecallRepository(Context context, xh.h_2 marker) {
        this(context);
    }

    private final RecallDao getDao() {
        return (RecallDao) this.dao.getValue();
    }

    public final Object deleteAll(d_2<? super y_2> continuation) {
        Object result = getDao().deleteAll(continuation);
        // A result equal to b_2.d() passes through unchanged; any other result becomes y_2.a.
        return result == b_2.d() ? result : y_2.a;
    }

    public final Object deleteByVin(String vin, d_2<? super y_2> continuation) {
        Object result = getDao().deleteByVin(vin, continuation);
        return result == b_2.d() ? result : y_2.a;
    }

    public final Object findByVin(String vin, d_2<? super RecallResponse> continuation) {
        // The DAO result is returned as is.
        return getDao().findByVin(vin, continuation);
    }

    public final Object insert(RecallResponse recallResponse, d_2<? super y_2> continuation) {
        Object result = getDao().insert(recallResponse, (d_2<? super y_2>) continuation);
        return result == b_2.d() ? result : y_2.a;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(xh.h_2 marker) {
            this();
        }

        public final RecallRepository get(Context context) {
            p_2.i(context, "context");
            // The field is volatile, so an instance published by another thread is seen here
            // without locking.
            RecallRepository instance = RecallRepository.getInstance();
            if (instance != null) {
                return instance;
            }
            // Creation and publication happen under the Companion's monitor.
            synchronized (this) {
                RecallRepository recallRepository = new RecallRepository(context, null);
                RecallRepository.setInstance(recallRepository);
                return recallRepository;
            }
        }
    }

    public static final RecallRepository getInstance() {
        return instance;
    }

    public static final void setInstance(RecallRepository recallRepository) {
        instance = recallRepository;
    }
}
