/*
 * Declares the single member-injection call that fills an AccountSelectionSheet's dependencies.
 */
package app.account.selection;

/**
 * Injection contract for AccountSelectionSheet. BaseBottomSheetFragment casts its generated
 * component to this type on first attach.
 */
public interface AccountSelectionListener {
    void injectAccountSelectionSheet(AccountSelectionSheet sheet);
}
