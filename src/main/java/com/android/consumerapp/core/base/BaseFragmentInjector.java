package com.android.consumerapp.core.base;

/**
 * Injection contract for [BaseMapFragment].
 */
public interface BaseFragmentInjector {
    /**
     * Called once per fragment instance, from HiltFragmentCompat.injectOnce, during the first
     * attach.
     */
    void inject(BaseMapFragment fragment);
}
