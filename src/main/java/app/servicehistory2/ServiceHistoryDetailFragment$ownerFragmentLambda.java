/*
 * Returns the fragment given at construction. This scopes the view model to that fragment itself
 * and not to its activity; viewModelOwnerLambda calls this supplier.
 */
package app.servicehistory2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment that owns the view model.
public final class ServiceHistoryDetailFragment$ownerFragmentLambda extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public ServiceHistoryDetailFragment$ownerFragmentLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
