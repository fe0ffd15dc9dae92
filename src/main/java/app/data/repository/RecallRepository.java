/*
 * Process-wide access point for stored recall responses keyed by VIN, forwarding each suspending
 * call to a RecallDao created lazily on first use. Companion.get returns the single instance,
 * creating it under a lock with a second null check so concurrent first calls build only one.
 * Write operations return the coroutine suspension marker when the DAO suspends and Unit.INSTANCE
 * otherwise, matching Kotlin's suspend convention for Java callers.
 */
package app.data.repository;

import android.content.Context;

import com.android.consumerapp.recall.model.RecallResponse;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.recall.db.RecallDao;

import kotlin.jvm.internal.Intrinsics;

public final class RecallRepository {
    /**
     * Volatile so the unlocked read in Companion.get never observes a partly built repository.
     */
    private static volatile RecallRepository instance;
    public static final RecallRepositoryCompanion Companion = new RecallRepositoryCompanion(null);
    public static final int LIMIT = 8;
    /**
     * Lazy value backed by RecallDaoLoader; the recall database is not opened until getDao first
     * reads it.
     */
    private final Lazy dao;

    private RecallRepository(Context context) {
        this.dao = LazyKt.lazy(new RecallDaoLoader(context));
    }

    /**
     * The marker argument is ignored; it gives Companion.get a non-private way to call the private
     * constructor.
     */
    public RecallRepository(Context context, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context);
    }

    private final RecallDao getDao() {
        return (RecallDao) this.dao.getValue();
    }

    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Object result = getDao().deleteAll(continuation);
        // A result equal to IntrinsicsKt.getCOROUTINE_SUSPENDED() passes through unchanged; any other result becomes Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Suspension marker passes through so the caller suspends; any finished result becomes Unit.
     */
    public final Object deleteByVin(String vin, Continuation<? super Unit> continuation) {
        Object result = getDao().deleteByVin(vin, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Returns the DAO result directly: the suspension marker or the RecallResponse stored for that
     * VIN.
     */
    public final Object findByVin(String vin, Continuation<? super RecallResponse> continuation) {
        return getDao().findByVin(vin, continuation);
    }

    /**
     * The continuation is cast to a raw Continuation before being passed to the DAO.
     */
    public final Object insert(RecallResponse recallResponse, Continuation<? super Unit> continuation) {
        Object result = getDao().insert(recallResponse, (Continuation) continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public static final class RecallRepositoryCompanion {
        private RecallRepositoryCompanion() {
        }

        public RecallRepositoryCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only the first successful call's context is kept; later calls get the existing instance
         * regardless of their argument.
         */
        public final RecallRepository get(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            RecallRepository instance = RecallRepository.getInstance();
            if (instance != null) {
                return instance;
            }
            // The second check inside the lock covers a thread that created the instance between
            // the first check and acquiring the lock.
            synchronized (this) {
                instance = RecallRepository.getInstance();
                if (instance != null) {
                    return instance;
                }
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
