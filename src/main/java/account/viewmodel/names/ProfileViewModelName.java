/*
 * Holds one fixed, fully qualified class-name string, returned by getName.
 */
package account.viewmodel.names;

public final class ProfileViewModelName {
	public static String getName() {
		return "com.android.consumerapp.account.viewmodel.ProfileViewModel";
	}
}
