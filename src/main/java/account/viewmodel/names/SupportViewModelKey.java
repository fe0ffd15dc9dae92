package account.viewmodel.names;

public final class SupportViewModelKey implements jh.a_2 {
	/**
	 * Computed from the name string on every call, so both classes stay in step.
	 */
	public static String getKey() {
		return dh.d_2.d(SupportViewModelName.getName());
	}
}
