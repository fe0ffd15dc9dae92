/*
 * Holds a vehicle's color, year, make and model as separate strings and builds one space-separated
 * label from them in the asset field. Only getAssetData refreshes that label; getAsset and
 * setAsset read or overwrite whatever was last built or set, so the label can lag behind a later
 * setter call.
 */
package com.android.consumerapp.core.model;

public final class AssetData {
    public static final int $stable = 8;

    private String color;
    private String year;
    private String make;
    private String model;
    private String asset;

    public AssetData() {
        this.asset = "";
    }

    private void checkAndAdd(String str) {
        if (str != null && str.length() > 0)
            asset = asset + str + " ";

    }

    public final String getAsset() {
        return asset;
    }

    /**
     * Rebuilds from scratch, appending color, year, make and model in that order, each non-empty
     * part followed by a space. Example: color "Red", year "", make null, model "Coupe" gives "Red
     * Coupe " with a trailing space. If all four are null or empty, it returns "--" while asset
     * itself stays "".
     */
    public final String getAssetData() {
        asset = "";
        checkAndAdd(color);
        checkAndAdd(year);
        checkAndAdd(make);
        checkAndAdd(model);
        return (asset == null || asset.length() == 0) ? "--" : asset;
    }

    public final String getColor() {
        return color;
    }

    public final String getMake() {
        return make;
    }

    public final String getModel() {
        return model;
    }

    public final String getYear() {
        return year;
    }

    public final void setAsset(String asset) {
        this.asset = asset;
    }

    /**
     * The parameter order (make, model, year, color) differs from the order getAssetData joins the
     * parts. This only stores them and does not rebuild asset.
     */
    public final void setAssetData(String make, String model, String year, String color) {
        this.make = make;
        this.model = model;
        this.year = year;
        this.color = color;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setMake(String make) {
        this.make = make;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setYear(String year) {
        this.year = year;
    }
}
