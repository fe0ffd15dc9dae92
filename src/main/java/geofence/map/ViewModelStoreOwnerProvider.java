/*
 * Casts the result of the wrapped function to ViewModelStoreOwner on each call; the map screen
 * wraps this in a Lazy, so the lookup runs once.
 */
package geofence.map;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 ownerProvider;

    public ViewModelStoreOwnerProvider(Function0 action) {
        super(0);
        this.ownerProvider = action;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProvider.invoke();
    }
}
