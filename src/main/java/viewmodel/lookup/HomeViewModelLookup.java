package viewmodel.lookup;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class HomeViewModelLookup implements Factory {
    public static String getHomeViewModelName() {
        // Returns the result of Preconditions.checkNotNullFromProvides applied to the fixed HomeViewModel class name.
        return Preconditions.checkNotNullFromProvides(HomeViewModelNames.getHomeViewModelClassName());
    }

    public String get() {
        return getHomeViewModelName();
    }
}
