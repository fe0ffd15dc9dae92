/*
 * Bottom sheet that shows a grid of time options from a string-array resource and reports the
 * chosen LocationShareDuration. Companion.show stores the callback in a static field and returns a
 * new sheet that is not yet displayed. onCreateView inflates the layout, builds the grid and its
 * adapter, and registers the sheet as the click listener. A confirm click passes the adapter's
 * selected duration to the stored callback.
 */
package followme.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ExpiryTimeAdapter;

import com.android.consumerapp.followme.model.LocationShareDuration;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.spireon.kahu.R;

import app.databinding.ExpiryTimeBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import app.util.IntentUtils;

public final class FollowMeBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    private ExpiryTimeBinding binding;
    private ExpiryTimeAdapter adapter;

    private void setupExpiryTimeList() {
        RecyclerView rvExpiryTime = binding.recyclerList;
        rvExpiryTime.setHasFixedSize(true);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // One grid column per 115 dp of screen width
        int dpWidth = displayMetrics.widthPixels / IntentUtils.INSTANCE.dpToPx(115, requireContext());
        // Example: if 115 dp converts to 345 px on a screen 1080 px wide, integer division gives 3
        // columns; a result of 0 would make GridLayoutManager throw, since the span count must be
        // at least 1.
        rvExpiryTime.setLayoutManager(new GridLayoutManager(requireContext(), dpWidth));
        ArrayList<String> expiryTimeList = ArraysKt.toCollection(getResources().getStringArray(R.array.feature_follow_me_time_frequency), new ArrayList<>());
        // The adapter holds the selection that onClick reads later, so it must exist before any
        // click arrives.
        this.adapter = new ExpiryTimeAdapter(expiryTimeList);
        rvExpiryTime.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_follow_me_bottom_sheet, container, false);
        setupExpiryTimeList();
        binding.setClickListener(this);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button passes the selected duration on; dismiss() runs for every click.
        if (v != null && v.getId() == R.id.btnFollowMeConfirm) {

            Function1<? super LocationShareDuration, Unit> listener = FollowMeBottomSheet.clickListener;

            // A null callback only skips the notification; the sheet still closes.
            if (listener != null) listener.invoke(adapter.getSelectedDuration());
        }
        dismiss();

    }

    public static final class FollowMeSheetCompanion {
        private FollowMeSheetCompanion() {
        }

        public final FollowMeBottomSheet show(Function1<? super LocationShareDuration, Unit> listener) {
            FollowMeBottomSheet.setClickListener(listener);
            return new FollowMeBottomSheet();
        }
    }

    /**
     * Static, so one callback is shared by all sheets: each show call replaces it, and nothing
     * clears it on dismiss.
     */
    private static Function1<? super LocationShareDuration, Unit> clickListener;

    public static final void setClickListener(Function1<? super LocationShareDuration, Unit> listener) {
        clickListener = listener;
    }

    public static final FollowMeBottomSheet.FollowMeSheetCompanion Companion = new FollowMeBottomSheet.FollowMeSheetCompanion();
}
