/*
 * Casts whatever the supplied function returns to ViewModelStoreOwner. RecallNoticeListFragment
 * wraps this provider in a Lazy, so the owner is looked up once and shared by the view model
 * providers.
 */
package app.recall.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 fragmentProvider;

    public StoreOwnerProvider(Function0 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner)this.fragmentProvider.invoke();
    }
}
