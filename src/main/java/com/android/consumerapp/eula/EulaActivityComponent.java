/*
 * Single method a generated component implements to fill SetupEulaActivity's injected fields.
 */
package com.android.consumerapp.eula;

/**
 * Injection contract for SetupEulaActivity. EulaInjectableActivity casts its generated component
 * to this type.
 */
public interface EulaActivityComponent {
    void injectSetupEula(SetupEulaActivity setupEulaActivity);
}
