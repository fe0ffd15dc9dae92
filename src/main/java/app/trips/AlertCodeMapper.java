/*
 * Maps alert code strings to icon resource IDs, background colours and titles loaded from parallel
 * resource arrays. Callers take the shared static instance from Companion.getInstance, which
 * creates it on first use, and then call init with a Context. init loads the maps only while no
 * context is stored yet. getIconResId then reads the icon map and returns a cancel icon when
 * nothing matches.
 */
package app.trips;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.spireon.kahu.R;

import java.util.Objects;

import kotlin.text.StringsKt;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class AlertCodeMapper {

    private Context context;
    private ArrayMap<String, Integer> iconResIdByCode;
    private ArrayMap<String, Integer> colorByCode;
    private ArrayMap<String, String> titleByCode;

    public static final class AlertCodeMapperCompanion {
        private AlertCodeMapperCompanion() {
        }

        public final AlertCodeMapper getInstance() {
            if (currentInstance() == null) {
                setInstance(new AlertCodeMapper());
            }

            return currentInstance();
        }
    }

    // The alert arrays are parallel: entry i of each one belongs to alert code i.
    private void loadAlertResources() {
        // The maps are replaced before the context check, so a null context leaves them empty and
        // every icon lookup falls back to the default.
        this.titleByCode = new ArrayMap<>();
        this.iconResIdByCode = new ArrayMap<>();
        this.colorByCode = new ArrayMap<>();

        if (context != null) {
            String[] alertCodes = context.getResources().getStringArray(R.array.alert_codes);
            String[] alertTitles = context.getResources().getStringArray(R.array.alert_titles);

            String[] bgColors = context.getResources().getStringArray(R.array.alert_icon_bg_color);

            TypedArray icons = context.getResources().obtainTypedArray(R.array.alert_icons);

            int codeCount = alertCodes.length;

            for (int i = 0; i < codeCount; ++i) {
                String alertCode = alertCodes[i];
                SimpleArrayMap map = titleByCode;
                if (map != null) {

                    // The other arrays are read at index i, so each must have at least as many
                    // entries as alert_codes; when a code appears twice, its last entry wins.
                    map.put(alertCode, alertTitles[i]);
                }

                map = colorByCode;
                if (map != null) {
                    // parseColor throws IllegalArgumentException on an unparsable colour string,
                    // which stops the load partway through.
                    map.put(alertCode, Color.parseColor(bgColors[i]));
                }

                map = iconResIdByCode;
                if (map != null) {
                    // getResourceId returns 0 when entry i holds no resource.
                    map.put(alertCode, icons.getResourceId(i, 0));
                }
            }

            // Releases the TypedArray once every index has been read.
            icons.recycle();
        }

    }

    public final AlertCodeMapper init(Context context) {
        if (this.context == null) {
            this.context = context;
            this.loadAlertResources();
        }

        // This returns the static instance, not this, so Companion.getInstance must have run first
        // or requireNonNull throws NullPointerException.
        AlertCodeMapper current = instance;
        Objects.requireNonNull(current);
        return current;
    }

    public final int getIconResId(String code) {
        if (code != null && !StringsKt.isBlank(code)) {
            SimpleArrayMap iconMap = iconResIdByCode;
            if (iconMap != null && iconMap.containsKey(code)) {
                iconMap = iconResIdByCode;
                Object iconResId = iconMap.get(code);
                return (Integer) iconResId;
            }
        }

        // Fallback for null, blank or unknown codes, and for any lookup made before init has
        // loaded the maps.
        return R.drawable.ic_cancel;
    }

    public static final AlertCodeMapper currentInstance() {
        return instance;
    }

    public static final void setInstance(AlertCodeMapper mapper) {
        instance = mapper;
    }

    public static final AlertCodeMapper.AlertCodeMapperCompanion Companion = new AlertCodeMapper.AlertCodeMapperCompanion();

    private static AlertCodeMapper instance;
}
