/*
 * Holds one fixed, fully qualified class-name string, returned by getName.
 */
package account.viewmodel.names;

public final class ThemeViewModelName {
	public static String getName() {
		return "com.android.consumerapp.account.viewmodel.ThemeViewModel";
	}
}
