/*
 * Gives the fully qualified name of AppExperienceViewModel as a constant string.
 */
package com.android.consumerapp.appexperience;

public final class AppExperienceViewModelNames {
    public static String viewModelClassName() {
        return "com.android.consumerapp.appexperience.AppExperienceViewModel";
    }
}
