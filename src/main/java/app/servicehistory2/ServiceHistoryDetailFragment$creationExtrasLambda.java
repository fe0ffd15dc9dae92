/*
 * Supplies the CreationExtras for the fragment's lazily created view model. It shares one owner
 * Lazy with the store and factory suppliers, so all three resolve the same owner object. Its
 * result is never null.
 */
package app.servicehistory2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Uses the given extras if any, else the owner's defaults, else empty extras.
public final class ServiceHistoryDetailFragment$creationExtrasLambda extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0<CreationExtras> extrasSupplier;
    final Lazy lazy;

    public ServiceHistoryDetailFragment$creationExtrasLambda(Function0<CreationExtras> extrasSupplier, Lazy lazy) {
        super(0);
        this.extrasSupplier = extrasSupplier;
        this.lazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        // A null supplier and a supplier that returns null both fall through to the owner lookup.
        // The fragment builds this class with a null supplier, so there the lookup always runs.
        if ((extrasSupplier == null || (extras = (CreationExtras) extrasSupplier.invoke()) == null)) {
            // Reading the Lazy resolves the owner on first use. An owner that does not implement
            // HasDefaultViewModelProviderFactory leaves extras null here.
            final ViewModelStoreOwner owner = ((ViewModelStoreOwner) lazy.getValue());
            final HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            }
            else {
                factoryOwner = null;
            }
            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            }
            else {
                extras = null;
            }
            // The empty extras make the result non-null even when no owner defaults exist.
            if (extras == null) {
                extras = CreationExtras.Empty.INSTANCE;
            }
        }
        return extras;
    }
}
