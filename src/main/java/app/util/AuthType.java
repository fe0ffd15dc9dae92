/*
 * Names each account slot by a numeric index that AuthTypeMapper.fromIndex turns back into a
 * constant.
 */
package app.util;

/**
 * Which of the signed-in accounts a screen works for: the primary account, one of up to four
 * secondary accounts in stored order, or none. type is the account's index among the stored
 * accounts, and -1 when no account applies.
 */
public enum AuthType {
    PRIMARY(0),
    SECONDARY_1(1),
    SECONDARY_2(2),
    SECONDARY_3(3),
    SECONDARY_4(4),
    NOT_SET(-1);

    /**
     * Distinct for every constant, which lets fromIndex stop at the first match.
     */
    private final int type;

    AuthType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
