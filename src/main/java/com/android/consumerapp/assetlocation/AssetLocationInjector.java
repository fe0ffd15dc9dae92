/*
 * Contract the generated component fulfils to inject AssetLocationActivity fields.
 */
package com.android.consumerapp.assetlocation;

public interface AssetLocationInjector {
    void injectAssetLocationActivity(AssetLocationActivity activity);
}
