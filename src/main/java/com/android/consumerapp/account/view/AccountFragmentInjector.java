package com.android.consumerapp.account.view;

/**
 * Injects dependencies into an AccountFragment.
 * Called by HiltFragmentBase.
 */
public interface AccountFragmentInjector {
    /**
     * Implemented by the generated component; HiltFragmentBase casts its component to this type.
     */
    void injectAccountFragment(AccountFragment fragment);
}
