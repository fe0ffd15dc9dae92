package com.android.consumerapp.core.base;

/**
 * Injection contract for [BaseConsumerActivity].
 */
public interface BaseActivityInjector {
    /**
     * Called once per activity instance, from HiltActivity.injectOnce, to set its fields.
     */
    void inject(BaseConsumerActivity activity);
}
