/*
 * Supplies the CreationExtras for the fragment's view-model lazy. Extras from the producer are
 * used when a producer is set and returns non-null. Otherwise the owner's default extras are used
 * if the owner implements HasDefaultViewModelProviderFactory. The owner Lazy is resolved only when
 * the producer gives nothing.
 */
package geofence.map;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Lazy ownerLazy;

    public CreationExtrasProvider(Function0 action, Lazy lazy) {
        super(0);
        this.extrasProducer = action;
        this.ownerLazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        HasDefaultViewModelProviderFactory hasDefault;
        CreationExtras invoke;
        Function0 extrasProducer = this.extrasProducer;
        if (extrasProducer != null && (invoke = (CreationExtras) extrasProducer.invoke()) != null) {
            return invoke;
        }

        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefault = null;
        }
        if (hasDefault != null) {
            invoke = hasDefault.getDefaultViewModelCreationExtras();
        } else {
            invoke = null;
        }
        // CreationExtras.Empty guarantees a non-null result, for example when the owner has no
        // default factory interface.
        if (invoke == null) {
            invoke = CreationExtras.Empty.INSTANCE;
        }
        return invoke;
    }
}
