/*
 * Holds icon tables for five account slots and a singleton helper, companion, that turns account
 * data into map and UI resources. A marker lookup runs an account index through accountTypeAt,
 * which wraps it into an AuthType, then iconResFor, which picks a slot and a zoom-specific table,
 * then createMarkerDescriptor, which rasterizes that drawable for the map. The helper also builds
 * the message shown while switching accounts.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.pelritro.PelriTroKeys;

import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.AssetData;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;
import com.spireon.kahu.R;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class AssetResources {
    /**
     * Shared helper created in the static initializer; its private constructor leaves this field
     * as the only instance.
     */
    public static final AssetHelper companion;

    /**
     * The order of icons matters: icons are picked by account index.
     **/
    private static final int[] vehicleDotIcons = new int[]{
            R.drawable.ic_vehicle_one_dot,
            R.drawable.ic_vehicle_two_dot,
            R.drawable.ic_vehicle_three_dot,
            R.drawable.ic_vehicle_four_dot,
            R.drawable.ic_vehicle_five_dot
    };

    /**
     * Large markers, used when the zoom equals MAX_ZOOM's ordinal; the medium table serves
     * MID_ZOOM and the small table every other zoom.
     */
    private static final int[] mapAssetMarkerIcons = new int[]{
            R.drawable.ic_map_asset_one_marker,
            R.drawable.ic_map_asset_two_marker,
            R.drawable.ic_map_asset_three_marker,
            R.drawable.ic_map_asset_four_marker,
            R.drawable.ic_map_asset_five_marker
    };

    private static final int[] mapMediumMarkerIcons = new int[]{
            R.drawable.ic_map_asset_marker_medium_one,
            R.drawable.ic_map_asset_marker_medium_two,
            R.drawable.ic_map_asset_marker_medium_three,
            R.drawable.ic_map_asset_marker_medium_four,
            R.drawable.ic_map_asset_marker_medium_five
    };

    private static final int[] mapSmallMarkerIcons = new int[]{
            R.drawable.ic_map_asset_marker_small_one,
            R.drawable.ic_map_asset_marker_small_two,
            R.drawable.ic_map_asset_marker_small_three,
            R.drawable.ic_map_asset_marker_small_four,
            R.drawable.ic_map_asset_marker_small_five
    };


    /**
     * Returns the array itself, not a copy, so writing into it changes the icon for every later
     * lookup.
     */
    public static final int[] getVehicleDotIcons() {
        return vehicleDotIcons;
    }

    public static final int[] getMapAssetMarkerIcons() {
        return mapAssetMarkerIcons;
    }

    public static final int[] getMapMediumMarkerIcons() {
        return mapMediumMarkerIcons;
    }

    public static final int[] getMapSmallMarkerIcons() {
        return mapSmallMarkerIcons;
    }

    static {
        companion = new AssetHelper();
    }

    /**
     * Stateless helper whose methods read only their arguments and the static icon tables.
     */
    public static final class AssetHelper {
        private AssetHelper() {
        }

        /**
         * Copies color, make, year and model from the account's asset into a new AssetData; with
         * no asset all four are set to null.
         */
        private final AssetData buildAssetData(UserAccount account) {
            AssetData assetData = new AssetData();
            Asset asset = account.getAsset();
            assetData.setColor(asset == null ? null : asset.getColor());
            asset = account.getAsset();
            assetData.setMake(asset == null ? null : asset.getMake());
            asset = account.getAsset();
            assetData.setYear(asset == null ? null : asset.getYear());
            asset = account.getAsset();
            assetData.setModel(asset == null ? null : asset.getModel());

            return assetData;
        }

        /**
         * Draws the drawable at its intrinsic size onto an ARGB_8888 bitmap and wraps it for a map
         * marker. The resource needs an intrinsic size: a drawable without one reports -1, which
         * Bitmap.createBitmap rejects with IllegalArgumentException.
         */
        public final BitmapDescriptor createMarkerDescriptor(int iconRes, Context context) {
            Drawable drawable = ContextCompat.getDrawable(context, iconRes);
            // Bounds start empty, so without this draw would paint nothing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Bitmap bm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(bm));
            BitmapDescriptor descriptor;
            if (bm != null) {
                descriptor = BitmapDescriptorFactory.fromBitmap(bm);
            } else {
                descriptor = null;
            }

            return descriptor;
        }

        /**
         * Text shown while switching accounts. Sources are tried in order: the asset description
         * unless empty or "--", then the email, then the username; the first non-empty one follows
         * switching_to and a space. A null account, or one with none of these, gets
         * switching_account.
         */
        public final String getSwitchingMessage(UserAccount account, Activity context) {
            if (account != null) {
                String message;
                AssetData assetData = AssetResources.companion.buildAssetData(account);
                if (assetData.getAssetData().length() > 0 && !assetData.getAssetData().equals("--")) {
                    message = assetData.getAssetData();
                } else {
                    Identity identity = account.getIdentity();
                    UserModel user;
                    String email;
                    if (identity != null && (user = identity.getUser()) != null
                            && (email = user.getEmail()) != null && email.length() > 0) {
                        Identity emailIdentity = account.getIdentity();
                        UserModel emailUser = emailIdentity == null ? null : emailIdentity.getUser();
                        message = emailUser == null ? null : emailUser.getEmail();
                    } else {
                        Identity usernameIdentity = account.getIdentity();
                        String username;
                        if (usernameIdentity != null && (user = usernameIdentity.getUser()) != null
                                && (username = user.getUsername()) != null && username.length() > 0) {
                            Identity nameIdentity = account.getIdentity();
                            UserModel nameUser = nameIdentity == null ? null : nameIdentity.getUser();
                            message = nameUser == null ? null : nameUser.getUsername();
                        } else {
                            // An empty message makes the isEmpty check below fail over to the
                            // generic string.
                            message = "";
                        }
                    }
                }

                if (!TextUtils.isEmpty(message)) {
                    return context.getString(R.string.switching_to) + " " + message;
                }
            }

            return context.getString(R.string.switching_account);
        }

        /**
         * Slot 0 is PRIMARY and slots 1 to 4 are SECONDARY_1 to SECONDARY_4; any other value,
         * negatives included, yields NOT_SET.
         */
        public final AuthType accountTypeFromIndex(int index) {
            AuthType accountType;
            switch (index) {
                case 0:
                    accountType = AuthType.PRIMARY;
                    break;
                case 1:
                    accountType = AuthType.SECONDARY_1;
                    break;
                case 2:
                    accountType = AuthType.SECONDARY_2;
                    break;
                case 3:
                    accountType = AuthType.SECONDARY_3;
                    break;
                case 4:
                    accountType = AuthType.SECONDARY_4;
                    break;
                default:
                    accountType = AuthType.NOT_SET;
            }

            return accountType;
        }

        /**
         * Wraps the index over the five dot icons, so index 7 gets entry 2. Negative indexes keep
         * their sign under %, so -1 throws ArrayIndexOutOfBoundsException.
         */
        public final int vehicleDotIconFor(int index) {
            return AssetResources.getVehicleDotIcons()[index % AssetResources.getVehicleDotIcons().length];
        }

        /**
         * The account type picks a slot from 0 to 4 and the zoom picks the table; SECONDARY_3 at
         * the MID_ZOOM ordinal returns mapMediumMarkerIcons[3]. PRIMARY and NOT_SET share slot 0,
         * and a null type throws NullPointerException at the switch.
         */
        public final int iconResFor(AuthType accountType, int mapZoom) {
            byte iconIndex;
            switch (accountType) {
                case SECONDARY_1:
                    iconIndex = 1;
                    break;
                case SECONDARY_2:
                    iconIndex = 2;
                    break;
                case SECONDARY_3:
                    iconIndex = 3;
                    break;
                case SECONDARY_4:
                    iconIndex = 4;
                    break;
                default:
                    iconIndex = 0;
            }

            int iconRes;
            if (mapZoom == PelriTroKeys.MapZoom.MAX_ZOOM.ordinal()) {
                iconRes = AssetResources.getMapAssetMarkerIcons()[iconIndex];
            } else if (mapZoom == PelriTroKeys.MapZoom.MID_ZOOM.ordinal()) {
                iconRes = AssetResources.getMapMediumMarkerIcons()[iconIndex];
            } else {
                iconRes = AssetResources.getMapSmallMarkerIcons()[iconIndex];
            }

            return iconRes;
        }

        /**
         * Wraps the index into 0 to 4 first, so index 6 gives SECONDARY_1; a negative index keeps
         * a negative remainder and yields NOT_SET.
         */
        public final AuthType accountTypeAt(int index) {
            return accountTypeFromIndex(index % 5);
        }
    }
}
