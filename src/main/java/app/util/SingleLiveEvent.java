/*
 * Delivers each value set on this LiveData at most once across all its observers: setValue raises
 * the pending flag, and every observer is wrapped so that only the one that clears the flag with
 * compareAndSet passes the value on.
 */
package app.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * Note that only one observer is going to be notified of changes.
 */

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public static final SingleLiveEventCompanion Companion;
    public static final int defaultSize;
    private static final String TAG;
    private final AtomicBoolean pending = new AtomicBoolean(false);

    public static final AtomicBoolean getPending(SingleLiveEvent<?> event) {
        return event.pending;
    }

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        hasActiveObservers();

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // A re-subscribing observer gets LiveData's cached value replayed, but the flag is
                // already cleared, so it is dropped.
                if (getPending(SingleLiveEvent.this).compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Set before super.setValue so observers dispatched during that call see it.
        pending.set(true);
        super.setValue(t);
    }

    static {
        Companion = new SingleLiveEventCompanion();
        defaultSize = 8;
        TAG = "SingleLiveEvent";
    }

    public static final class SingleLiveEventCompanion {

        private SingleLiveEventCompanion() {
        }
    }
}
