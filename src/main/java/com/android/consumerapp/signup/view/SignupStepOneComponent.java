/*
 * Declares the single injection method that the activity's component exposes for
 * SignupStepOneActivity.
 */
package com.android.consumerapp.signup.view;

public interface SignupStepOneComponent {
    void injectSignupStepOne(SignupStepOneActivity signupStepOneActivity);
}
