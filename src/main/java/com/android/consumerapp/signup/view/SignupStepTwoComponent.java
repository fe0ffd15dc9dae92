/*
 * Declares the single injection method that the activity's component exposes for
 * SignupStepTwoActivity.
 */
package com.android.consumerapp.signup.view;

public interface SignupStepTwoComponent {
    void injectSignupStepTwo(SignupStepTwoActivity signupStepTwoActivity);
}
