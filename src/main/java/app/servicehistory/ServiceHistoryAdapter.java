/*
 * Shows service history entries, each as a card with a date-and-mileage subtitle and a nested,
 * collapsed list of labour descriptions. setItems replaces the contents of the adapter's own list
 * and triggers a full rebind. onBindViewHolder passes the entry at that position, along with the
 * shared click listener, to the holder's bind method. bind fills in the subtitle, gives the nested
 * list a fresh LinearLayoutManager and LaborDescAdapter, and wires a title click back to the
 * listener with that entry.
 */
package app.servicehistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.serviceHistory.model.ServiceHistoryItem;
import com.spireon.kahu.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.util.DateUtils;

import app.databinding.ServiceListBaseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceHistoryAdapter extends RecyclerView.Adapter<ServiceHistoryAdapter.ServiceHistoryViewHolder> {
  private final OnHistoryItemClickListener itemClickListener;
  /**
   * Owned by the adapter. setItems copies elements into it, so later changes to the caller's list
   * don't appear until setItems is called again.
   */
  private ArrayList<ServiceHistoryItem> items;

  public ServiceHistoryAdapter(OnHistoryItemClickListener onHistoryItemClickListener) {
    super();
    Intrinsics.checkNotNullParameter(onHistoryItemClickListener, "itemClickListener");
    this.itemClickListener = onHistoryItemClickListener;
    this.items = new ArrayList<>();
  }

  @Override
  public void onBindViewHolder(ServiceHistoryViewHolder serviceHistoryViewHolder, int position) {
    Intrinsics.checkNotNullParameter(serviceHistoryViewHolder, "holder");
    serviceHistoryViewHolder.bind(this.items.get(position), this.itemClickListener);
  }

  @Override
  public ServiceHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.service_history_root_view, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…, parent, false\n        )");
    return new ServiceHistoryViewHolder((ServiceListBaseBinding) inflate);
  }

  public final void setItems(ArrayList<ServiceHistoryItem> arrayList) {
    // A null argument is ignored and the current rows stay. An empty list clears every row.
    if (arrayList != null) {
      this.items.clear();
      this.items.addAll(arrayList);
      // Rebinds every visible row, because no per-item change set is computed.
      notifyDataSetChanged();
    }
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  public interface OnHistoryItemClickListener {
    void onHistoryItemClick(ServiceHistoryItem serviceHistoryItem);
  }

  public final class ServiceHistoryViewHolder extends RecyclerView.ViewHolder {
    private final ServiceListBaseBinding binding;
    public ServiceHistoryViewHolder(ServiceListBaseBinding serviceListBaseBinding) {
      super(serviceListBaseBinding.getRoot());
      Intrinsics.checkNotNullParameter(serviceListBaseBinding, "binding");
      this.binding = serviceListBaseBinding;
    }

    /**
     * Target of the title click lambda. The entry it forwards may be null, since bind accepts a
     * null item.
     */
    private static final void dispatchItemClick(OnHistoryItemClickListener onHistoryItemClickListener, ServiceHistoryItem serviceHistoryItem, View view) {
      Intrinsics.checkNotNullParameter(onHistoryItemClickListener, "$itemClickListener");
      onHistoryItemClickListener.onHistoryItemClick(serviceHistoryItem);
    }

    private final String buildSubtitle(ServiceHistoryItem serviceHistoryItem, ServiceListBaseBinding serviceListBaseBinding) {
      // Mileage is truncated toward zero by the int cast: 12345.9 becomes 12345, shown with US
      // grouping as "12,345".
      Integer mileage = null;
      if (serviceHistoryItem != null) {
        Double mileageIn = serviceHistoryItem.getMileageIn();
        if (mileageIn != null) {
          mileage = (int) mileageIn.doubleValue();
        }
      }
      // The result is the reformatted open date, then " | ", then the mileage, then the mile label
      // string. With no mileage the middle part is empty, giving the date, " | " and the label
      // alone.
      String stringBuffer = new StringBuffer().append(DateUtils.INSTANCE.reformatDate(serviceHistoryItem != null ? serviceHistoryItem.getOpenDate() : null, DateUtils.INSTANCE.getIsoFormatWithOffset(),DateUtils.INSTANCE.getSlashDateFormat())).append(" | ").append(mileage != null ? NumberFormat.getNumberInstance(Locale.US).format(mileage) : "").append(serviceListBaseBinding.getRoot().getContext().getString(R.string.lbl_mi_with_prefix_space)).toString();
      Intrinsics.checkNotNullExpressionValue(stringBuffer, "StringBuffer().append(Ti…              .toString()");
      return stringBuffer;
    }

    public final void bind(ServiceHistoryItem serviceHistoryItem, OnHistoryItemClickListener onHistoryItemClickListener) {
      Intrinsics.checkNotNullParameter(onHistoryItemClickListener, "itemClickListener");
      this.binding.subtitleLabel.setText(buildSubtitle(serviceHistoryItem, this.binding));
      // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the item order unreversed.
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.binding.serviceItemList.getContext(), 1, false);
      RecyclerView recyclerView = this.binding.serviceItemList;
      recyclerView.setLayoutManager(linearLayoutManager);
      // Passing false keeps each card's nested list collapsed to four single-line rows.
      recyclerView.setAdapter(new LaborDescAdapter(serviceHistoryItem != null ? serviceHistoryItem.getLaborDesc() : null, false));
      // Only the title label is clickable. The lambda captures this bind's item, so a recycled
      // holder's listener is replaced on the next bind.
      this.binding.titleLabel.setOnClickListener(view -> dispatchItemClick(onHistoryItemClickListener, serviceHistoryItem, view));
    }
  }
}
