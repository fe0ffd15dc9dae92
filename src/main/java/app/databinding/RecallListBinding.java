/*
 * Concrete binding for a CoordinatorLayout screen that holds two included layouts as child
 * bindings, alertBottom and bottomDetails, along with a toolbar, scroll view, expandable list and
 * text views. The only bit it tests, 0x8, is set by invalidateAll and starts a font pass over
 * seven text views. Every executeBindings also runs both children, and hasPendingBindings and
 * invalidateAll reach them too, so the three refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class RecallListBinding extends ExpandableActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(16);

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // content_bottom_sheet, included under the view in slot 0, becomes slot 10, and
    // recall_progressbar, included under slot 2, becomes slot 9; the constructor casts these slots
    // to RecallDetailBinding and IconLabelBinding.
    includes.setIncludes(0, 
            new String[] {"content_bottom_sheet"}, new int[] {10}, new int[] {R.layout.content_bottom_sheet});
        includes.setIncludes(2, 
            new String[] {"recall_progressbar"}, new int[] {9}, new int[] {R.layout.recall_progressbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 11);
        viewsWithIds.put(R.id.riskTypeImageBg, 12);
        viewsWithIds.put(R.id.riskTypeImage, 13);
        viewsWithIds.put(R.id.scrollView, 14);
        viewsWithIds.put(R.id.ExpListRecalls, 15);
      }

  // dirty flag
  private  long dirtyFlags = -1L;

  public RecallListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
  }
  private RecallListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go to ExpandableActivityBinding by position, so each index here must match the
    // parameter order of that constructor.
    super(bindingComponent, root, 2
        , (ExpandableListView) bindings[15]
        , (CoordinatorLayout) bindings[0]
        , (ConstraintLayout) bindings[2]
        , (RecallDetailBinding) bindings[10]
        , (AppCompatTextView) bindings[8]
        , (AppCompatImageView) bindings[13]
        , (LinearLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (IconLabelBinding) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (Toolbar) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.coordinatorLayout.setTag(null);
    this.constraintLayout.setTag(null);
    // Each included binding is registered as a child of this one, in place of the tag clearing
    // done for plain views.
    setContainedBinding(this.bottomDetails);
    this.titleText.setTag(null);
    this.regularText.setTag(null);
    this.statusText.setTag(null);
    this.subtitleText.setTag(null);
    this.footerText.setTag(null);
    setContainedBinding(this.alertBottom);
    this.mediumText.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing under the lock means an invalidateAll that runs concurrently sets its bit again and
    // requests a fresh rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      // 0x8L is only set by invalidateAll(), so fonts are applied once
      if ((dirtyFlags & 0x8L) != 0) {

        ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.regular));
        ViewBindings.setTextViewFont(this.regularText, this.regularText.getResources().getString(R.string.medium));
        ViewBindings.setTextViewFont(this.statusText, this.statusText.getResources().getString(R.string.medium));
        ViewBindings.setTextViewFont(this.subtitleText, this.subtitleText.getResources().getString(R.string.regular));
        ViewBindings.setTextViewFont(this.footerText, this.footerText.getResources().getString(R.string.medium));
        ViewBindings.setTextViewFont(this.mediumText, this.mediumText.getResources().getString(R.string.medium));
        ViewBindings.setTextViewFont(this.emptyText, this.emptyText.getResources().getString(R.string.medium));
    }
    // Both child bindings run on every pass, even when this binding had no dirty bit, so their own
    // pending changes are flushed with the parent's.
    ViewDataBinding.executeBindingsOn(this.alertBottom);
    ViewDataBinding.executeBindingsOn(this.bottomDetails);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A clean parent still reports pending work while either child has some; alertBottom is
    // checked first.
    if (alertBottom.hasPendingBindings()) {
        return true;
    }
    if (bottomDetails.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    // The children are invalidated here as well, so one call marks all three bindings for a full
    // refresh before the single rebind request.
    alertBottom.invalidateAll();
    bottomDetails.invalidateAll();
    requestRebind();
  }
}
