/*
 * Shows a welcome screen that offers sign-in and sign-up. onCreate binds the layout and registers
 * this activity as its click listener. onClick logs an analytics event for the tapped button and
 * opens the matching screen, and onStart logs a page view.
 */
package com.android.consumerapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsManager;
import app.databinding.DialogButtonsBinding;

import com.android.consumerapp.signin.view.SignInActivity;
import com.android.consumerapp.signup.view.SignupStepOneActivity;
import com.spireon.kahu.R;

public final class WelcomeScreenActivity extends WelcomeScreenActivityBase implements View.OnClickListener {

    private DialogButtonsBinding binding;

    @Override
    public void onClick(View v) {
        Intent intent;

        // Ids other than the two buttons match no case and do nothing.
        switch(v.getId()) {
            case R.id.bt_wl_signin:
                AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_WELCOME_SIGN_IN");
                SignInActivity.Companion.start(this);
            break;

            case R.id.bt_wl_signup:
                AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_WELCOME_SIGN_UP");
                intent = new Intent(this, SignupStepOneActivity.class);
                intent.putExtra("KEY_NO_SIGNIN_INSTANCE", true);
                startActivity(intent);
            break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_welcome_screen);
        binding.setClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so returning to it logs another
        // page view.
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_WELCOME");
    }
}
