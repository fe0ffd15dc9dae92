/*
 * Lists the visits to a place with one card per visit, showing each visit's date and its 12-hour
 * time. Every card's timer icon is tinted with the single color given to the constructor. The
 * visit list may be null, in which case no rows are shown. setVisits replaces the list without
 * notifying the adapter, so a caller must request the refresh itself.
 */
package app.places;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TimerCardBinding;
import app.util.DateUtils;

import com.android.consumerapp.trips.model.places.PlaceVisits;
import com.spireon.kahu.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BusinessPlacesAdapter extends RecyclerView.Adapter<BusinessPlacesAdapter.BusinessViewHolder> {
    private ArrayList<PlaceVisits> visits;
    private final Integer color;
    private final Context context;

    public final class BusinessViewHolder extends RecyclerView.ViewHolder {
        private TimerCardBinding binding;

        public BusinessViewHolder(@NotNull TimerCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final TimerCardBinding getBinding() {
            return this.binding;
        }
    }

    public BusinessPlacesAdapter(ArrayList<PlaceVisits> visits, Integer color, @NotNull Context context) {
        super();

        this.visits = visits;
        this.color = color;
        this.context = context;
    }

    /**
     * Reaches the layer with id timer_bg inside the icon's drawable. The drawable is cast to
     * LayerDrawable and that layer to GradientDrawable, so the icon's image must be a layer list
     * with a shape in that layer. A null color paints the layer with 0.
     */
    private void tintTimerBackground(BusinessViewHolder holder) {
        ImageView icon = holder != null ? holder.getBinding().timerIcon : null;
        Drawable drawable = icon != null ? icon.getDrawable() : null;
        LayerDrawable layerDrawable = (LayerDrawable) drawable;
        GradientDrawable timerBg = (GradientDrawable) (layerDrawable != null ? layerDrawable.findDrawableByLayerId(R.id.timer_bg) : null);
        if (timerBg != null) {
            timerBg.setColor(this.color != null ? this.color : 0);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BusinessViewHolder holder, int position) {
        tintTimerBackground(holder);

        // Both texts come from the same timestamp: the title is a long date, and the value is
        // parsed from ISO form and formatted as 12-hour time.
        PlaceVisits v = this.visits != null ? this.visits.get(position) : null;
        holder.getBinding().titleText.setText(DateUtils.formatIsoAsLongDate(v != null ? v.getTimeStamp() : null));
        PlaceVisits v2 = this.visits != null ? this.visits.get(position) : null;
        holder.getBinding().valueText.setText(DateUtils.formatTime12h(DateUtils.INSTANCE.parseIsoDate(v2 != null ? v2.getTimeStamp() : null)));
    }

    @Override
    @NotNull
    public BusinessViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.adapter_business_places,
                parent,
                false
        );
        TimerCardBinding timerCardBinding = (TimerCardBinding) binding;
        return new BusinessViewHolder(timerCardBinding);
    }

    public final void setVisits(ArrayList<PlaceVisits> arrayList) {
        this.visits = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until setVisits supplies data.
        return this.visits != null ? this.visits.size() : 0;
    }
}
