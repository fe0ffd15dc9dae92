/*
 * Supplies the ViewModelProvider.Factory for the lazily created view model. It resolves the shared
 * owner Lazy and uses that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory. The result is checked to be non-null before it is returned.
 */
package geofence.map;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Lazy ownerLazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        HasDefaultViewModelProviderFactory hasDefault;
        ViewModelProvider.Factory invoke;
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            hasDefault = (HasDefaultViewModelProviderFactory) owner;
        } else {
            hasDefault = null;
        }
        if (hasDefault != null) {
            invoke = hasDefault.getDefaultViewModelProviderFactory();
        } else {
            invoke = null;
        }
        // The fragment's own default factory covers an owner without that interface or one that
        // reports none. In the map screen, the owner and the fragment are the same object.
        if (invoke == null) {
            invoke = this.fragment.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(invoke, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return invoke;
    }
}
