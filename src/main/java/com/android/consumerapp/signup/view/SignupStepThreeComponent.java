/*
 * Declares the single injection method that the activity's component exposes for
 * SignupStepThreeActivity.
 */
package com.android.consumerapp.signup.view;

public interface SignupStepThreeComponent {
    void injectSignupStepThree(SignupStepThreeActivity signupStepThreeActivity);
}
