/*
 * Exposes one shared mapper, companion; its fromIndex does a linear search over AuthType.values().
 */
package app.util;

/**
 * Turns a stored account type id, such as the ACCOUNT_TYPE extra, back into its AuthType.
 */
public final class AuthTypeMapper {
    public static final AuthTypeMapper companion = new AuthTypeMapper();

    private AuthTypeMapper() {
    }

    /**
     * An id that no AuthType has, such as -1 for a missing extra, gives NOT_SET.
     */
    public final AuthType fromIndex(int index) {
        // Scans in declaration order: fromIndex(2) matches SECONDARY_2 on the third check, while 7
        // matches nothing and falls through to NOT_SET.
        for (AuthType accountType : AuthType.values()) {
            if (accountType.getType() == index) {
                return accountType;
            }
        }
        return AuthType.NOT_SET;
    }
}
