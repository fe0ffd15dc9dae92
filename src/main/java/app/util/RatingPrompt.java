/*
 * Decides when to show the in-app rating dialog and runs its three-step flow. shouldPromptFor
 * counts app events in PrefsStore; once an event passes its threshold it checks that the app is
 * unrated, that fewer than three prompts were shown in the current yearly window and that more
 * than 30 days passed since the last one. showRatingDialog then records the prompt and opens a
 * dialog whose stage field, shared with both click handlers, moves from ask to rate or feedback.
 * Going to the store sets the rated flag, which stops all later prompts.
 */
package app.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsManager;
import app.cache.PrefsStore;
import app.databinding.FlipperBinding;

import com.spireon.kahu.R;

/**
 * Utility class that manages the prompting logic of the application rating dialog
 */
public final class RatingPrompt {

    /**
     * Preference keys; year_start_date and previous_rating_time also appear as literals in getLong
     * calls, so a rename must change both.
     */
    private final String yearStartDateKey;
    private final String previousRatingTimeKey;
    private final String ratedKey;
    private final String ratingShownCounterKey;
    private final String packageName;
    private final String marketUrl;
    private final PrefsStore preferences;
    private final boolean disabled;

    /**
     * Current dialog step; the stage values are also ViewFlipper child indexes, so stageAsk 0,
     * stageFeedback 1 and stageRate 2 must follow the child order in layout_app_rating.
     */
    private int stage;
    private final int stageAsk;
    private final int stageFeedback;
    private final int stageRate;

    public RatingPrompt(PrefsStore preferences, boolean disabled) {
        this.preferences = preferences;
        this.disabled = disabled;
        packageName = "com.example.app";
        marketUrl = "market://details?id=" + packageName;
        previousRatingTimeKey = "previous_rating_time";
        ratedKey = "rated";
        ratingShownCounterKey = "rating_shown_counter";
        yearStartDateKey = "year_start_date";
        stageAsk = 0;
        stageRate = 2;
        stageFeedback = 1;
    }

    /**
     * Zeroes the shown counter when no yearly window exists or more than 365 days passed since it
     * began; only recordPromptTimes moves the window start, when a dialog is shown.
     */
    private void resetCounterIfYearPassed(Context ctx) {
        long yearStartDate = preferences.getLong("year_start_date");
        long currentTime = System.currentTimeMillis();
        boolean resetCounter = false;
        // no year start date stored yet: reset the shown counter
        if (yearStartDate == 0) {
            preferences.putInt(ratingShownCounterKey, 0);
        } else {
            // reset the shown counter once a year has passed
            int daysDiff = (int) ((currentTime - yearStartDate) / (1000 * 60 * 60 * 24));
            if (daysDiff > 365)
                resetCounter = true;
            if (resetCounter)
                preferences.putInt(ratingShownCounterKey, 0);
        }
    }

    /**
     * Due when no prompt was ever recorded or more than 30 whole days passed; 30 days and 23 hours
     * truncates to 30 and is not due.
     */
    private boolean isPromptDue(Context ctx) {
        boolean isDue = false;
        long currentTime = System.currentTimeMillis();
        long previousPromptTime = preferences.getLong("previous_rating_time");
        if (previousPromptTime == 0)
            isDue = true;
        else {
            int daysDiff = (int) ((currentTime - previousPromptTime) / (1000 * 60 * 60 * 24));
            // More than 30 days since last dialog
            if (daysDiff > 30) {
                isDue = true;
            }
        }
        return isDue;
    }

    private void showRatingDialog(final Context ctx) {
        // shouldPromptFor only calls this with a stored count below 3, so the new count is at most
        // 3; the third prompt stores 3, blocking prompts until the yearly reset.
        int ratingShownCount = 1 + preferences.getInt(ratingShownCounterKey);
        if (ratingShownCount > 3) {
            return;
        }

        preferences.putInt(ratingShownCounterKey, ratingShownCount);
        // Recorded when the dialog opens, so the 30-day spacing counts from then whatever the user
        // picks.
        recordPromptTimes(ctx);
        //Reset the state of the current stage
        stage = stageAsk;

        final FlipperBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.layout_app_rating, null, false);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
        alertBuilder.setView(dialogBinding.getRoot());
        alertBuilder.setCancelable(false).setPositiveButton(R.string.yes, null).setNegativeButton(R.string.not_really, null);
        final AlertDialog dialog = alertBuilder.create();

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The buttons exist only once the dialog is shown, so they are looked up after show.
        dialog.show();
        dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(ctx, R.color.dialog_button_color));
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(ctx, R.color.dialog_button_color));
        // Listeners set on the buttons directly replace the builder's dismiss-on-click behaviour,
        // keeping the dialog open while the stage changes.
        dialog.getButton(Dialog.BUTTON_POSITIVE)
                .setOnClickListener(view -> onPositiveClick(RatingPrompt.this, ctx, dialogBinding, dialog, view));
        dialog.getButton(Dialog.BUTTON_NEGATIVE)
                .setOnClickListener(view -> onNegativeClick(RatingPrompt.this, dialog, dialogBinding, view));
    }

    /**
     * ctx must be a AppCompatActivity instance because it is cast for hiding the keyboard; any other Context
     * throws ClassCastException.
     */
    private static final void onPositiveClick(RatingPrompt ratingPrompt, Context ctx, final FlipperBinding dialogBinding, AlertDialog dialog, View v) {
        if (ratingPrompt.stage == ratingPrompt.stageAsk) {
            // user enjoys the app, now ask them to rate it
            AnalyticsManager.Companion.getInstance().trackEvent("FEEDBACK_ENJOYING_YES");
            ratingPrompt.stage = ratingPrompt.stageRate;
            ViewUtils.INSTANCE.hideKeyboard((AppCompatActivity) ctx, dialogBinding.inputText);
            dialog.getButton(Dialog.BUTTON_POSITIVE).setText(R.string.ok_sure);
            dialog.getButton(Dialog.BUTTON_NEGATIVE).setText(R.string.not_now);
            dialogBinding.viewFlipper.setDisplayedChild(ratingPrompt.stage);
        } else if (ratingPrompt.stage == ratingPrompt.stageFeedback) {
            // Send a feedback
            ViewUtils.INSTANCE.hideKeyboard((AppCompatActivity) ctx, dialogBinding.inputText);
            Editable editable = dialogBinding.inputText.getText();
            String feedback = editable.toString();
            String msg = feedback.trim();
            // Blank or whitespace-only feedback is tracked as the plain event; otherwise the
            // trimmed text is attached as the feedback property.
            if (TextUtils.isEmpty(msg))
                AnalyticsManager.Companion.getInstance().trackEvent("FEEDBACK_ENJOYING_NOT_REALLY");
            else
                AnalyticsManager.Companion.getInstance().trackEventWithProperty("FEEDBACK_ENJOYING_NOT_REALLY", "feedback", msg);
            dialog.dismiss();

        } else if (ratingPrompt.stage == ratingPrompt.stageRate) {
            // Open Google play store to rate the app
            ratingPrompt.preferences.putBoolean(ratingPrompt.ratedKey, true);
            // rated is already stored, so prompts stop even if neither link opens; the market URI
            // is tried first and the https page only when some activity resolves it.
            try {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ratingPrompt.marketUrl)));
            } catch (ActivityNotFoundException ex) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + ratingPrompt.packageName));
                if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                    ctx.startActivity(intent);
                }
            }
            dialog.dismiss();
        }
    }

    /**
     * From ask, the negative button moves to the feedback page and relabels both buttons; from
     * feedback it logs a not-really event without text; from rate it just closes, leaving rated
     * unset so later prompts can still happen.
     */
    private static final void onNegativeClick(RatingPrompt ratingPrompt, AlertDialog dialog, FlipperBinding dialogBinding, View v) {
        if (ratingPrompt.stage == ratingPrompt.stageAsk) {
            ratingPrompt.stage = ratingPrompt.stageFeedback;
            dialog.getButton(Dialog.BUTTON_POSITIVE).setText(R.string.send);
            dialog.getButton(Dialog.BUTTON_NEGATIVE).setText(R.string.no_thanks);
            dialogBinding.viewFlipper.setDisplayedChild(ratingPrompt.stage);
        } else if (ratingPrompt.stage == ratingPrompt.stageFeedback) {
            AnalyticsManager.Companion.getInstance().trackEvent("FEEDBACK_ENJOYING_NOT_REALLY");
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Stamps the last prompt time and starts a new yearly window when none exists or the current
     * one is over 365 days old.
     */
    private void recordPromptTimes(Context ctx) {
        long currentTime = System.currentTimeMillis();
        preferences.putLong(previousRatingTimeKey, currentTime);
        // Set the year start date for rating dialog prompt count
        long yearStartDate = preferences.getLong("year_start_date");
        // check if this is the first time calling the method and if yes set the year start date
        if (yearStartDate == 0) {
            preferences.putLong(yearStartDateKey, currentTime);
        } else {
            // if a year has passed since the first time the method was called ,
            // reset the year start date to the current time.
            int daysDiff = (int) ((currentTime - yearStartDate) / (1000 * 60 * 60 * 24));
            if (daysDiff > 365)
                preferences.putLong(yearStartDateKey, currentTime);
        }
    }

    /**
     * Entry point for each tracked event. Counted keys qualify past a threshold: opening_app and
     * home_page_info_tray from the 7th call, on_demand_locate_request from the 4th, alerts_visited
     * from the 3rd and geofence_created from the 2nd; change_in_alert_settings always qualifies
     * and other keys never do. Returns whether a prompt was due, even when disabled suppresses the
     * dialog.
     */
    public boolean shouldPromptFor(String key, Context ctx) {
        boolean rated = preferences.getBooleanOrDefault(ratedKey, false);
        if (rated)
            return false;

        boolean shouldPrompt = false;
        int keyCount;
        switch (key) {
            case "opening_app":
                keyCount = preferences.getInt("opening_app") + 1;
                preferences.putInt("opening_app", keyCount);
                if (keyCount > 6)
                    shouldPrompt = true;
                break;
            case "on_demand_locate_request":
                keyCount = preferences.getInt("on_demand_locate_request") + 1;
                preferences.putInt("on_demand_locate_request", keyCount);
                if (keyCount > 3)
                    shouldPrompt = true;
                break;
            case "change_in_alert_settings":
                shouldPrompt = true;
                break;
            case "geofence_created":
                keyCount = preferences.getInt("geofence_created") + 1;
                preferences.putInt("geofence_created", keyCount);
                if (keyCount > 1)
                    shouldPrompt = true;
                break;
            case "alerts_visited":
                keyCount = preferences.getInt("alerts_visited") + 1;
                preferences.putInt("alerts_visited", keyCount);
                if (keyCount > 2)
                    shouldPrompt = true;
                break;
            case "home_page_info_tray":
                keyCount = preferences.getInt("home_page_info_tray") + 1;
                preferences.putInt("home_page_info_tray", keyCount);
                if (keyCount > 6)
                    shouldPrompt = true;
                break;
        }
        // The yearly reset runs before the cap is read, so a count of 3 from a finished year is
        // zeroed and the prompt can proceed.
        if (shouldPrompt) {
            resetCounterIfYearPassed(ctx);
        }
        if (shouldPrompt) {
            shouldPrompt = preferences.getInt(ratingShownCounterKey) < 3;
        }
        if (shouldPrompt) {
            shouldPrompt = isPromptDue(ctx);
        }
        if (shouldPrompt && !disabled) {
            showRatingDialog(ctx);
        }
        return shouldPrompt;
    }
}
