/*
 * Shows a list of labour description strings in a RecyclerView, one single-text row per string.
 * The showAll flag is fixed at construction and drives two things. getItemCount caps a collapsed
 * list at four rows, and each view holder made while collapsed forces its label onto one line that
 * ends in an ellipsis. A null list counts as empty, and a null entry is shown as an empty string.
 */
package app.servicehistory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.spireon.kahu.R;

import java.util.ArrayList;

import app.databinding.TwoTextBinding2;

import kotlin.jvm.internal.Intrinsics;

public final class LaborDescAdapter extends RecyclerView.Adapter<LaborDescAdapter.LaborDescViewHolder> {
  /**
   * May be null and is held by reference as given, never copied.
   */
  private final ArrayList<String> labels;
  private final boolean showAll;

  public LaborDescAdapter(ArrayList<String> arrayList, boolean showAll) {
    this.labels = arrayList;
    this.showAll = showAll;
  }

  @Override
  public void onBindViewHolder(LaborDescViewHolder laborDescViewHolder, int position) {
    Intrinsics.checkNotNullParameter(laborDescViewHolder, "holder");
    TextView labelView = laborDescViewHolder.getLabel();
    ArrayList<String> arrayList = this.labels;
    String str;
    // The assignment inside the condition reads the entry. Either a null list or a null entry
    // falls back to the empty string, so setText never gets null.
    if (arrayList == null || (str = arrayList.get(position)) == null) {
      str = "";
    }
    labelView.setText(str);
  }

  @Override
  public LaborDescViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.service_history_child_view, viewGroup, false);
    TwoTextBinding2 twoTextBinding2 = (TwoTextBinding2) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.service_history_child_view, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(twoTextBinding2, "binding");
    return new LaborDescViewHolder(twoTextBinding2, this.showAll);
  }

  @Override
  public int getItemCount() {
        boolean showAll = this.showAll;
        int count = 0;
        if (showAll) {
            ArrayList<String> list = this.labels;
            if (list != null) {
                count = list.size();
            }
        } else {
            // Collapsed lists show at most four entries.
            ArrayList<String> list = this.labels;
            // Traced for the collapsed case: 7 labels give 4, 3 labels give 3, and a null list
            // gives 0.
            if ((list != null ? list.size() : 0) > 4) {
                count = 4;
            } else {
                ArrayList<String> fullList = this.labels;
                if (fullList != null) {
                    count = fullList.size();
                }
            }
        }
        return count;
    }


  /**
   * Holds the first text view of the row binding and sets its truncation once, when the holder is
   * created, not on each bind.
   */
  public final class LaborDescViewHolder extends RecyclerView.ViewHolder {
    private final AppCompatTextView label;


    public LaborDescViewHolder(TwoTextBinding2 twoTextBinding2, boolean showAll) {
      super(twoTextBinding2.getRoot());
      Intrinsics.checkNotNullParameter(twoTextBinding2, "itemView");
      AppCompatTextView appCompatTextView = twoTextBinding2.firstText;
      Intrinsics.checkNotNullExpressionValue(appCompatTextView, "itemView.serviceHistoryItem");
      this.label = appCompatTextView;
      // Collapsed rows cut long text to one line with a trailing ellipsis. Expanded rows keep the
      // view's default wrapping.
      if (!showAll) {
        this.label.setSingleLine();
        this.label.setEllipsize(TextUtils.TruncateAt.END);
      }
    }

    public final AppCompatTextView getLabel() {
      return this.label;
    }
  }
}
