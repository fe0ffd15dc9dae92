/*
 * Binds each Trip of a list into a TripDetailBinding row, with one title and duration for an
 * ongoing trip and another for a finished trip, and hands taps to an OnTripClickListener by row
 * index. updateTrips swaps in a whole new list and keeps the scroll offset by saving the
 * LayoutManager's state before the refresh and restoring it after. The list and the listener are
 * replaced in place, so the adapter always works from the latest of each.
 */
package adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.trips.model.Trip;
import com.spireon.kahu.R;

import java.util.List;

import account.AccountManager;
import app.databinding.TripDetailBinding;
import app.util.DateUtils;

/**
 * Rows of the trip history list (layout adapter_trips): the trip's title, its start and end time,
 * its duration and distance. A tap on a row is passed to the listener with the row's index.
 */
public class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.TripViewHolder> {

    public interface OnTripClickListener {
        void onTripRowClick(int index);
    }

    /**
     * Not final, because updateTrips replaces it. It is held by reference, not copied.
     */
    private List<Trip> trips;
    private final Context context;
    private final AccountManager userAccountManager;
    /**
     * Stays null until setListener is called. Taps before then are ignored.
     */
    private OnTripClickListener listener;

    public TripsAdapter(List<Trip> trips, Context context, AccountManager userAccountManager) {
        this.trips = trips;
        this.context = context;
        this.userAccountManager = userAccountManager;
    }

    public void setListener(OnTripClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the new list. Unless scrollToTop is asked for, the list keeps its scroll position.
     */
    public void updateTrips(List<Trip> trips, boolean scrollToTop, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The state is saved before the data changes, so it records where the user was. With no
        // LayoutManager it is null and nothing is restored.
        Parcelable scrollState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
        this.trips = trips;
        notifyDataSetChanged();
        // The saved state is reapplied only when scrollToTop is false.
        if (!scrollToTop && scrollState != null) {
            layoutManager.onRestoreInstanceState(scrollState);
        }
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TripDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_trips, parent, false);
        return new TripViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TripViewHolder holder, int position) {
        Trip trip = trips.get(position);
        TripDetailBinding binding = holder.binding;
        binding.setTrip(trip);
        // An ongoing trip has no end yet: it is titled as such and its time runs to now.
        if (trip.hasTripStarted()) {
            binding.setTripTitle(context.getString(R.string.ongoing_trip));
            binding.setDuration(trip.getTripElapsedTimeForMoving());
        } else {
            // The title is the label string, one space and the trip number, so trip 3 reads as the
            // label followed by " 3".
            binding.setTripTitle(context.getString(R.string.lebel_trip) + " " + trip.getNumber());
            binding.setDuration(trip.getTripElapsedTime());
        }
        binding.setStartTime(DateUtils.formatTimeForLocale(trip.getStartDate(), context));
        binding.setEndTime(DateUtils.formatTimeForLocale(trip.getEndDate(), context));
        // The number comes first and the unit string follows it, so that string supplies its own
        // leading space.
        binding.distance.setText(trip.getDistanceCovered() + context.getString(R.string.lbl_mi_with_prefix_space));
        binding.setClickListener(v -> {
            if (listener != null) {
                // The index is read when the row is tapped, so it matches the row's current
                // position even if the holder was rebound.
                listener.onTripRowClick(holder.getBindingAdapterPosition());
            }
        });
        // Applies the variables at once rather than on the next frame, so a recycled row doesn't
        // briefly show the previous trip.
        binding.executePendingBindings();
    }

    public static class TripViewHolder extends RecyclerView.ViewHolder {
        final TripDetailBinding binding;

        TripViewHolder(TripDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
