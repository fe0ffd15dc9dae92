/*
 * Forwards to the owner-fragment supplier and returns that fragment as the ViewModelStoreOwner.
 * The fragment wraps it in a LazyThreadSafetyMode.NONE lazy, so it runs once and without locking,
 * which assumes access from a single thread.
 */
package app.servicehistory2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Resolves the view model store owner from the owner fragment supplier.
public final class ServiceHistoryDetailFragment$viewModelOwnerLambda extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0<Fragment> ownerFragmentLambda;

    public ServiceHistoryDetailFragment$viewModelOwnerLambda(Function0<Fragment> ownerFragmentLambda) {
        super(0);
        this.ownerFragmentLambda = ownerFragmentLambda;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return ownerFragmentLambda.invoke();
    }
}
