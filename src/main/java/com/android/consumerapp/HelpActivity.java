/*
 * Help screen offering password and PIN recovery plus phone and email support. onCreate binds
 * activity_help and registers the activity as the click listener for the call and mail rows. It
 * hides the left layout unless a feature flag allows it, sets up a back-arrow toolbar and records
 * whether the screen came from the no-sign-in flow. It then wires the two buttons to the
 * forgot-password and forgot-PIN screens and fills the labels from string resources and the
 * AppConfig support phone and email. Tapping call or mail logs an analytics event, then dials or
 * opens a chooser with a prefilled email describing the app, environment, OS and device.
 */
package com.android.consumerapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.android.consumerapp.forgotPassword.ForgotPasswordActivity;
import com.android.consumerapp.forgotPin.ForgotPinActivity;
import com.spireon.kahu.R;

import app.alerts.ui.AlertDialogFragment;
import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.databinding.ButtonScrollBinding;
import app.databinding.ToolbarBinding2;
import app.util.CommonUtils;
import app.util.IntentUtils;

public final class HelpActivity extends HelpActivityBase implements View.OnClickListener {
    /**
     * Every access checks it for null, so each step that uses it is skipped when binding fails.
     */
    private ButtonScrollBinding binding;
    private AlertDialogFragment helpViewModel;
    /**
     * Stays false unless the launching intent carries KEY_NO_SIGNIN_INSTANCE; only
     * openForgotPassword forwards it.
     */
    private boolean noSignInInstance;

    private final void launchCallSupport() {
        IntentUtils.INSTANCE.dialNumber(this, AppConfig.INSTANCE.getSupportPhone());
    }

    /**
     * Builds blank-line-separated sections, each with a title, a divider line and a value:
     * platform, app version 6.12.0, environment, OS release and manufacturer plus model, followed
     * by the footer. The environment picks the staging label only when the flavour string contains
     * "Staging", so "kahu" gives the release label.
     */
    private final String buildSupportEmailBody() {
        String body = new StringBuilder()
                .append(getString(R.string.app_name) + " " + getString(R.string.lbl_android_title))
                .append("\n\n" + getString(R.string.lbl_app_version_title))
                .append("\n" + getString(R.string.mail_divider_long)).append("\n6.12.0")
                .append("\n\n" + getString(R.string.lbl_env_title))
                .append("\n" + getString(R.string.mail_divider_long) + "\n")
                .append(getString("kahu".contains("Staging") ? R.string.lbl_flavour_staging
                        : R.string.lbl_flavour_release)).append("\n\n" + getString(R.string.lbl_os_version_title))
                .append("\n" + getString(R.string.mail_divider_long)).append("\n" + Build.VERSION.RELEASE)
                .append("\n\n" + getString(R.string.lbl_device_title))
                .append("\n" + getString(R.string.mail_divider_short))
                .append("\n" + Build.MANUFACTURER + " " + Build.MODEL)
                .append("\n\n" + getString(R.string.mail_footer) + "\n\n").toString();
        return body;
    }

    /**
     * Produces, for example, the support string, a space, the app name and " 6.12.0".
     */
    private final String getSupportEmailSubject() {
        return getString(R.string.support) + " " + getString(R.string.app_name) + " 6.12.0";
    }

    /**
     * The left layout is hidden when FeatureFlags.leftLayoutEnabled is false and is otherwise left
     * as the layout defines it.
     */
    private final void initViewModel() {
        this.helpViewModel = new AlertDialogFragment();
        if (!FeatureFlags.leftLayoutEnabled) {
            View leftLayout;
            if (this.binding != null) {
                leftLayout = this.binding.leftLayout;
            } else {
                leftLayout = null;
            }

            if (leftLayout != null) {
                leftLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * help_link_display is always false. KEY_NO_SIGNIN_INSTANCE is added only when it is true, so
     * otherwise the target sees the key absent rather than false.
     */
    private static final void openForgotPassword(HelpActivity activity, View view) {
        Intent intent = new Intent(activity, ForgotPasswordActivity.class);
        intent.putExtra("help_link_display", false);
        boolean noSignIn = activity.noSignInInstance;
        if (noSignIn) {
            intent.putExtra("KEY_NO_SIGNIN_INSTANCE", noSignIn);
        }

        activity.startActivity(intent);
    }

    /**
     * Unlike openForgotPassword, this never forwards the no-sign-in flag.
     */
    private static final void openForgotPin(HelpActivity activity, View view) {
        Intent intent = new Intent(activity, ForgotPinActivity.class);
        intent.putExtra("help_link_display", false);
        activity.startActivity(intent);
    }

    /**
     * When binding is missing, a null toolbar is passed to setSupportActionBar. The title is set
     * to the R.string.empty resource. The navigation icon is set last, after the up button is
     * enabled, so the onboarding arrow replaces the default up indicator.
     */
    private final void setupToolbar() {
        Toolbar toolbar;
        ToolbarBinding2 toolbarBinding;
        if (this.binding != null && (toolbarBinding = this.binding.toolbarBinding) != null) {
            toolbar = toolbarBinding.toolbar;
        } else {
            toolbar = null;
        }

        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getString(R.string.empty));
        }

        if (this.binding != null) {
            ToolbarBinding2 navigationBinding = this.binding.toolbarBinding;
            if (navigationBinding != null) {
                Toolbar navigationToolbar = navigationBinding.toolbar;
                if (navigationToolbar != null) {
                    navigationToolbar.setNavigationIcon(R.drawable.ic_arrow_back_onboarding);
                }
            }
        }

    }

    /**
     * ACTION_SEND carries the single support address in an array along with the built subject and
     * body, and the chooser lets the user pick the mail app.
     */
    private final void sendSupportEmail() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("vnd.android.cursor.item/email");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{AppConfig.INSTANCE.getSupportEmail()});
        intent.putExtra("android.intent.extra.SUBJECT", this.getSupportEmailSubject());
        intent.putExtra("android.intent.extra.TEXT", this.buildSupportEmailBody());
        this.startActivity(Intent.createChooser(intent, this.getString(R.string.mail_chooser_title)));
    }

    /**
     * Only the call and mail rows are handled, and each tracks its analytics event before acting;
     * any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.layout_help_call:
                AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_CALL_SUPPORT");
                this.launchCallSupport();
                break;
            case R.id.layout_help_mail:
                AnalyticsManager.Companion.getInstance().trackEvent("TAP_BUTTON_EMAIL_SUPPORT");
                this.sendSupportEmail();
                break;
            default:
                break;
        }

    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
        if (this.binding != null) {
            this.binding.setClickListener(this);
        }

        this.initViewModel();
        this.setupToolbar();
        // Without the extra, noSignInInstance keeps its false default.
        if (this.getIntent().hasExtra("KEY_NO_SIGNIN_INSTANCE")) {
            this.noSignInInstance = this.getIntent().getBooleanExtra("KEY_NO_SIGNIN_INSTANCE", false);
        }

        if (this.binding != null) {
            View firstButton = this.binding.firstButton;
            if (firstButton != null) {
                firstButton.setOnClickListener(clicked -> openForgotPassword(this, clicked));
            }
        }

        TextView label;
        if (this.binding != null) {
            label = this.binding.labelOne;
        } else {
            label = null;
        }

        if (label != null) {
            label.setText(getString(R.string.help_password_desc));
        }

        if (this.binding != null) {
            View secondButton = this.binding.secondButton;
            if (secondButton != null) {
                secondButton.setOnClickListener(clicked -> openForgotPin(this, clicked));
            }
        }

        if (this.binding != null) {
            label = this.binding.labelThree;
        } else {
            label = null;
        }

        if (label != null) {
            label.setText(getString(R.string.help_pin_desc));
        }

        if (this.binding != null) {
            label = this.binding.labelTen;
        } else {
            label = null;
        }

        if (label != null) {
            label.setText(CommonUtils.formatPhoneNumber(AppConfig.INSTANCE.getSupportPhone(), this));
        }

        if (this.binding != null) {
            label = this.binding.labelEight;
        } else {
            label = null;
        }

        if (label != null) {
            label.setText(AppConfig.INSTANCE.getSupportEmail());
        }

        // Four labels are marked selected; a TextView with marquee ellipsizing scrolls only while
        // it is selected.
        View selectedView;
        if (this.binding != null) {
            selectedView = this.binding.labelSeven;
        } else {
            selectedView = null;
        }

        if (selectedView != null) {
            selectedView.setSelected(true);
        }

        if (this.binding != null) {
            selectedView = this.binding.labelNine;
        } else {
            selectedView = null;
        }

        if (selectedView != null) {
            selectedView.setSelected(true);
        }

        if (this.binding != null) {
            selectedView = this.binding.labelTen;
        } else {
            selectedView = null;
        }

        if (selectedView != null) {
            selectedView.setSelected(true);
        }

        if (this.binding != null) {
            selectedView = this.binding.labelEight;
        } else {
            selectedView = null;
        }

        if (selectedView != null) {
            selectedView.setSelected(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow finishes the screen, but the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The page view is tracked on every start, including a return from the recovery screens or the
     * mail chooser.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.Companion.getInstance().trackPage("SCREEN_HELP");
    }
}
