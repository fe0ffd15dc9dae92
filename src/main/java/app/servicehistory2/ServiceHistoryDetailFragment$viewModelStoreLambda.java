/*
 * Returns the ViewModelStore of the owner resolved through the shared Lazy, so the view model is
 * kept and cleared along with that owner. This may be the first call that resolves the owner.
 */
package app.servicehistory2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the view model store of the lazily resolved owner.
public final class ServiceHistoryDetailFragment$viewModelStoreLambda extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy lazy;

    public ServiceHistoryDetailFragment$viewModelStoreLambda(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        final ViewModelStoreOwner owner = ((ViewModelStoreOwner) lazy.getValue());
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // Fails with an exception rather than handing back a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
