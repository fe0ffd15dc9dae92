/*
 * Dagger factory whose get returns SubscriptionInfoViewModelName's class-name string, rejecting
 * null via checkNotNullFromProvides.
 */
package account.viewmodel.names;

public final class SubscriptionInfoViewModelKey implements dagger.internal.Factory {
	public static String getKey() {
		return dagger.internal.Preconditions.checkNotNullFromProvides(SubscriptionInfoViewModelName.getName());
	}

	public String get() {
		return getKey();
	}
}
