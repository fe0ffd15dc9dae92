/*
 * Supplies the CreationExtras used when a view model is created, taking the first non-null source
 * in this order: an optional producer, then the default extras of the store owner, then the empty
 * extras. The owner comes from a shared Lazy, so asking for extras resolves the owner only once,
 * and the store and factory providers built on the same Lazy reuse it.
 */
package app.recall.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Lazy storeOwnerLazy;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy storeOwnerLazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.storeOwnerLazy = storeOwnerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 extrasProducer = this.extrasProducer;
        CreationExtras extras;
        // A null producer, or a producer that returns null, falls through to the owner's defaults.
        // RecallNoticeListFragment passes null here, so the owner path is the one it takes.
        if (extrasProducer != null) {
            extras = (CreationExtras)extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.storeOwnerLazy.getValue());
        // An owner that offers no default factory gives null here instead of failing the cast.
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = null;
        }

        // Keeps the result non-null: CreationExtras.Empty is used when the owner has no defaults.
        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }
}
