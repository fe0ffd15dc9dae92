/*
 * Supplies the fully qualified class name of the home view model as a constant string.
 */
package viewmodel.lookup;

public final class HomeViewModelNames {
    public static String getHomeViewModelClassName() {
        return "com.android.consumerapp.home.viewmodel.HomeViewModel";
    }
}
