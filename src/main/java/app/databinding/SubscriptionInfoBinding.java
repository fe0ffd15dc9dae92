/*
 * Binds a subscription-details screen that includes a toolbar layout, found through sIncludes and
 * kept as a nested binding. setClickListener sets bit 0x2, while invalidateAll sets 0x4 and also
 * invalidates the toolbar binding. executeBindings passes the listener unwrapped to the plan-name
 * container, the date container and the toolbar, then applies fonts on 0x4. Last, it runs the
 * toolbar's pending bindings. hasPendingBindings reports work if either this binding or the
 * toolbar has any.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public class SubscriptionInfoBinding extends SubscriptionBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  static
  {
      // 22 slots in total. The include entry says the view in slot 1 holds the toolbar_home
      // layout, whose binding goes into slot 8.
      sIncludes = new ViewDataBinding.IncludedLayouts(22);
          sIncludes.setIncludes(1, new String[]{"toolbar_home"},new int[]{8},new int[]{
              com.spireon.kahu.R.layout.toolbar_home});      }

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 9 to 21 are found by id; all stay below the 22 slots passed to mapBindings.
    sViewsWithIds.put(com.spireon.kahu.R.id.view6, 9);
    sViewsWithIds.put(com.spireon.kahu.R.id.iv_subscription_info_icon, 10);
    sViewsWithIds.put(com.spireon.kahu.R.id.plan_name_expiry_container, 11);
    sViewsWithIds.put(com.spireon.kahu.R.id.tv_expiry_days, 12);
    sViewsWithIds.put(com.spireon.kahu.R.id.ll_date_container, 13);
    sViewsWithIds.put(com.spireon.kahu.R.id.start_info_container, 14);
    sViewsWithIds.put(com.spireon.kahu.R.id.calendarIcon, 15);
    sViewsWithIds.put(com.spireon.kahu.R.id.label_subscription_start_date, 16);
    sViewsWithIds.put(com.spireon.kahu.R.id.end_info_container, 17);
    sViewsWithIds.put(com.spireon.kahu.R.id.endCalendarIcon, 18);
    sViewsWithIds.put(com.spireon.kahu.R.id.label_subscription_end_date, 19);
    sViewsWithIds.put(com.spireon.kahu.R.id.tv_secondary_account_message, 20);
    sViewsWithIds.put(com.spireon.kahu.R.id.renewal_action_container, 21);
  }
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;
  private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  private  long dirtyFlags = -1L;

  public SubscriptionInfoBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private SubscriptionInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (app.databinding.ToolbarBinding6) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            );
        this.tvAssetName.setTag(null);
        this.planNameExpiryContainer.setTag(null);
        this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.tvStartDate.setTag(null);
        this.tvEndDate.setTag(null);
      // Registers the toolbar as a child binding, so a rebind it requests is routed through this
      // binding.
      setContainedBinding(toolbar);
        this.tvSecondaryAccountNote.setTag(null);
        this.llDateContainer.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x4, which also satisfies the 0x6 listener test, so a full pass reapplies both
        // listeners and fonts.
        dirtyFlags = 0x4L;
    }
      // The toolbar is invalidated too, so its own bindings are redone in the same pass.
      toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
      // The nested toolbar can have pending work even when this binding's flags are zero.
      if (toolbar.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    // 0x6 means the listener changed or a full rebind. The listener is set unwrapped, so a null
    // listener clears it on all three targets.
    if ((dirtyFlags & 0x6L) != 0) {

          this.planNameExpiryContainer.setOnClickListener(clickListener);
          this.toolbar.setClickListener(clickListener);
          this.llDateContainer.setOnClickListener(clickListener);
    }
    // Example: after setClickListener only, the flags are 0x2, so this font block is skipped.
    if ((dirtyFlags & 0x4L) != 0) {

          app.util.ViewBindings.setTextViewFont(this.tvAssetName, this.tvAssetName.getResources().getString(com.spireon.kahu.R.string.medium));
          app.util.ViewBindings.setTextViewFont(this.tvStartDate, this.tvStartDate.getResources().getString(com.spireon.kahu.R.string.medium));
          app.util.ViewBindings.setTextViewFont(this.tvEndDate, this.tvEndDate.getResources().getString(com.spireon.kahu.R.string.medium));
          app.util.ViewBindings.setTextViewFont(this.tvSecondaryAccountNote, this.tvSecondaryAccountNote.getResources().getString(com.spireon.kahu.R.string.medium));
    }
      // Runs after this binding's updates, so the toolbar binds with the listener just set on it.
      executeBindingsOn(toolbar);
  }
}
