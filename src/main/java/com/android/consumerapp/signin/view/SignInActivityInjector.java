/*
 * Assigns a given alert dialog fragment to the sign-in activity's dialog field.
 */
package com.android.consumerapp.signin.view;

import app.alerts.ui.AlertDialogFragment;

public final class SignInActivityInjector
{
    public static void injectPresenter (SignInActivity activity, AlertDialogFragment x)
    {
        activity.dialog = x;
    }
}
