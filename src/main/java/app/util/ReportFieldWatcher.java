/*
 * Persists report form fields to PrefsStore as they are typed: afterTextChanged writes the watched
 * view's whole current text under the key matching its id, and other ids are ignored.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.cache.PrefsStore;
import app.pelritro.PelriTroKeys;

import com.spireon.kahu.R;

public final class ReportFieldWatcher implements TextWatcher {
    private final View view;

    /**
     * Only the post-change hook does work; the other two callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

    }

    @Override
    public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

    }

    @Override
    public void afterTextChanged(Editable p0) {
        String data = String.valueOf(p0);
        // Each edit overwrites the stored string, so the preference always holds the latest full
        // text.
        switch (view.getId()) {
            case R.id.reportNumber:
                PrefsStore.Companion.putString(PelriTroKeys.INSTANCE.getPelriTroNumberKey(), data, view.getContext());
                break;
            case R.id.officersBadge:
                PrefsStore.Companion.putString(PelriTroKeys.INSTANCE.getOfficersBadgeNumberKey(), data, view.getContext());
                break;
            case R.id.officerName:
                PrefsStore.Companion.putString(PelriTroKeys.INSTANCE.getOfficersNameKey(), data, view.getContext());
                break;
            case R.id.officersContactInfo:
                PrefsStore.Companion.putString(PelriTroKeys.INSTANCE.getOfficersContactNumberKey(), data, view.getContext());
                break;
        }
    }

    public ReportFieldWatcher(View view) {
        this.view = view;
    }

}
