/*
 * Injector contract that fills a SignInActivity's dependencies.
 */
package com.android.consumerapp.signin.view;

public interface SignInComponent
{
    void inject (SignInActivity activity);
}
