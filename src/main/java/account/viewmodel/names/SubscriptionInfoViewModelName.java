/*
 * Holds one fixed, fully qualified class-name string, returned by getName.
 */
package account.viewmodel.names;

public final class SubscriptionInfoViewModelName {
	public static String getName() {
		return "com.android.consumerapp.account.viewmodel.SubscriptionInfoViewModel";
	}
}
