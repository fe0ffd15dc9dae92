/*
 * Dagger factory whose get returns SupportViewModelName's class-name string, rejecting null via
 * checkNotNullFromProvides.
 */
package account.viewmodel.names;

public final class SupportViewModelKey implements dagger.internal.Factory {
	public static String getKey() {
		return dagger.internal.Preconditions.checkNotNullFromProvides(SupportViewModelName.getName());
	}

	public String get() {
		return getKey();
	}
}
