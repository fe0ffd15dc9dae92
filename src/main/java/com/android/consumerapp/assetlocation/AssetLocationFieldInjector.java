/*
 * Assigns the injected PrefsStore to the activity's preferences field during injection.
 */
package com.android.consumerapp.assetlocation;

import app.cache.PrefsStore;

public final class AssetLocationFieldInjector {
    public static void injectAssetLocationField(AssetLocationActivity val, PrefsStore parameterValue) {
        val.preferences = parameterValue;
    }
}
