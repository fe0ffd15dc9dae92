package com.android.consumerapp.core.base;

/**
 * Injection contract for [BaseAssetFragment].
 */
public interface BaseScreenInjector {
    /**
     * Called once per fragment instance, from HiltFragment.injectOnce, during the first attach.
     */
    void inject(BaseAssetFragment fragment);
}
