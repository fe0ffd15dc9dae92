/*
 * Declares coroutine-style access to cached recall responses keyed by VIN: insert one, look one up
 * by VIN, delete one by VIN, or delete all.
 */
package app.recall.db;

import com.android.consumerapp.recall.model.RecallResponse;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface RecallDao {
    Object insert(RecallResponse recall, Continuation<? super Long> $completion);

    Object findByVin(String vin, Continuation<? super RecallResponse> $completion);

    Object deleteByVin(String vin, Continuation<? super Unit> $completion);

    Object deleteAll(Continuation<? super Unit> $completion);
}
