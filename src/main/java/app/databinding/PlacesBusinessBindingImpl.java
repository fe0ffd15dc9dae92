/*
 * Binds a list screen with an included toolbar_map layout, a title, a count text, an empty-state
 * text, a map container and a RecyclerView. One variable, highlighted (id 44), controls whether
 * the title is shown. setHighlighted stores it in the parent's enabled field, sets bit 1 and
 * schedules a rebind. invalidateAll sets bit 2 and also invalidates the included toolbar binding,
 * and hasPendingBindings checks both. executeBindings applies fonts on bit 2 and title visibility
 * on bit 1 or 2, then runs the toolbar's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewBindings;
import com.spireon.kahu.R;

public class PlacesBusinessBindingImpl extends ListScreenBinding {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;

  static {
    // There are nine slots in all. The root in slot 0 contains one include, toolbar_map, whose
    // binding object fills slot 4 in place of a view.
    includes = new IncludedLayouts(9);
    includes.setIncludes(0, new String[] {"toolbar_map"}, new int[] {4},
        new int[] {R.layout.toolbar_map});
    viewsWithIds = new SparseIntArray();
    // Views reached by id only take slots 5 to 8, after the tagged ones.
    viewsWithIds.put(R.id.places_visit_map, 5);
    viewsWithIds.put(R.id.business_background, 6);
    viewsWithIds.put(R.id.guidelinebusinessadapter, 7);
    viewsWithIds.put(R.id.rv_places_business, 8);
  }

  // views
  private final LinearLayout linearRoot;

  public PlacesBusinessBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes,
        viewsWithIds));
  }

  private PlacesBusinessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 matches flag 0, which the flag mapping reserves for the toolbar
    // include.
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (Guideline) bindings[7]
        , (FrameLayout) bindings[5]
        , (RecyclerView) bindings[8]
        , (ToolbarMapBinding) bindings[4]
    );
    this.emptyText.setTag(null);
    this.countText.setTag(null);
    this.titleText.setTag(null);
    this.linearRoot = (LinearLayout) bindings[0];
    this.linearRoot.setTag(null);
    // Marks the toolbar binding as contained in this one, so its rebind requests go through this
    // binding.
    setContainedBinding(this.toolbarInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 is the refresh bit. It selects both the font branch (0x4) and the visibility branch
      // (0x6).
      mDirtyFlags = 0x4L;
    }
    // The included binding keeps its own flags, so it has to be invalidated separately.
    // executeBindingsOn then runs it in the same pass.
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending here, because this binding's executeBindings
    // is what drives the toolbar.
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 44 is the highlighted variable's id; any other id returns false.
    if (44 == variableId) {
      setHighlighted((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHighlighted(Boolean Highlighted) {
    // The value goes into the parent's field named enabled, which executeBindings reads back as
    // highlighted. Null is accepted.
    this.enabled = Highlighted;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int highlightedViewVISIBLE = 0;
    java.lang.Boolean highlighted = enabled;
    if ((dirtyFlags & 0x6L) != 0) {
      // safeUnbox turns null into false. For example, setHighlighted(null) sets bit 1, 0x2 & 0x6
      // is nonzero, and the title becomes GONE.
      boolean highlightedValue = safeUnbox(highlighted);
      if (highlightedValue) {
        dirtyFlags |= 0x10L;
      }
      else {
        dirtyFlags |= 0x8L;
      }
      // read highlighted ? View.VISIBLE : View.GONE
      highlightedViewVISIBLE = (highlightedValue) ? View.VISIBLE : View.GONE;
    }
    // Fonts run only on the refresh bit, so a change to highlighted alone does not reapply them.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindings.setTextViewFont(this.emptyText, this.emptyText.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.countText, this.countText.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.medium));
    }
    // This uses the same mask as the computation above, so visibility is written only when it was
    // recomputed. Otherwise the local default of 0, which is View.VISIBLE, would be applied.
    if ((dirtyFlags & 0x6L) != 0) {
      this.titleText.setVisibility(highlightedViewVISIBLE);
    }
    // This runs outside any mask check, so the toolbar's own pending changes are applied even when
    // this binding's flags were clear.
    executeBindingsOn(toolbarInclude);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): toolbarInclude
        flag 1 (0x2L): highlighted
        flag 2 (0x4L): null
        flag 3 (0x8L): highlighted ? View.VISIBLE : View.GONE
        flag 4 (0x10L): highlighted ? View.VISIBLE : View.GONE
    flag mapping end*/
}
