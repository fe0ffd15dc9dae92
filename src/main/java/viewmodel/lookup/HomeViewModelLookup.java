package viewmodel.lookup;

import dh.d_2;

import jh.a_2;

public final class HomeViewModelLookup implements a_2 {
    public static String getHomeViewModelName() {
        // Returns the result of d_2.d applied to the fixed HomeViewModel class name.
        return d_2.d(HomeViewModelNames.getHomeViewModelClassName());
    }
}
