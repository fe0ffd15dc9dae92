/*
 * Binds a dealer details sheet made of a header with a logo, four action text views, a date text
 * and two detail text views. Two variables drive it: a click listener (id 21) and a LorlaTia
 * dealer (id 27). Each setter records its own dirty bit and schedules a rebind, while
 * invalidateAll sets a separate refresh bit. executeBindings snapshots and clears the bits,
 * rereads the dealer only when the dealer bit or the refresh bit is set, then enables the action
 * views, loads the logo and fills the two detail texts. Clicks on the four action views go through
 * one shared ClickHandler, and fonts are applied only on refresh passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;
import com.spireon.kahu.R;

public class DealerInfoBindingImpl extends DealerScheduleBinding {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // These views are reached by id rather than by binding tag. They take slots 9 to 12, after the
    // tagged slots 0 to 8, which gives the 13-slot array below.
    viewsWithIds.put(R.id.bottomSheetDragLayout, 9);
    viewsWithIds.put(R.id.iv_drag, 10);
    viewsWithIds.put(R.id.dealer_info_container, 11);
    viewsWithIds.put(R.id.divider, 12);
  }

  // views
  private final AppCompatImageView logoImage;
  // listeners
  private DealerInfoBindingImpl.ClickHandler clickHandler;

  public DealerInfoBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes,
        viewsWithIds));
  }

  private DealerInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the parent's parameter order, not in index order. Slot 2 is not passed
    // up; this class keeps it as logoImage.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (LinearLayout) bindings[9]
        , (AppCompatTextView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (LinearLayout) bindings[11]
        , (View) bindings[12]
        , (AppCompatImageView) bindings[10]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
    );
    // Each bound view's tag is cleared once mapBindings has located the view in the array.
    this.nameText.setTag(null);
    this.phoneText.setTag(null);
    this.addressText.setTag(null);
    this.statusText.setTag(null);
    this.dateText.setTag(null);
    this.headerLayout.setTag(null);
    this.logoImage = (AppCompatImageView) bindings[2];
    this.logoImage.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 3 (0x8) is set, and it passes every mask executeBindings tests (0x9, 0xa and
      // 0x8). Replacing the flags is therefore enough to force a full refresh.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 21 and 27 are the variable ids for the click listener and the dealer. Any other id returns
    // false, which tells the caller the variable was not handled.
    if (21 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    } else if (27 == variableId) {
      setDealer((com.android.consumerapp.lorlatia.model.LorlaTia) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // Bit 0 (0x1) marks only the listener. The next pass then reattaches the click handlers
      // without rereading the dealer or reapplying fonts.
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are told that variable 21 changed before the rebind is scheduled.
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setDealer(com.android.consumerapp.lorlatia.model.LorlaTia Dealer) {
    this.dealer = Dealer;
    synchronized (this) {
      // Bit 1 (0x2) marks the dealer. It selects the 0xa branches but neither the listener branch
      // nor the font branch.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setViewModel(com.android.consumerapp.maintenance.viewmodel.MaintainanceScheduleViewmodel ViewModel) {
    // This setter only stores the view model: no dirty bit is set and no rebind is requested.
    this.viewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the same lock the setters use. A setter that runs
    // during this pass therefore sets a bit that survives until the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.clickListener;
    com.android.consumerapp.lorlatia.model.LorlaTia dealer = this.dealer;
    java.lang.String dealerDealerNameAlt = null;
    DealerInfoBindingImpl.ClickHandler clickListenerGetClickHandlerAp = null;
    boolean dealerIsAppointmentAvailable = false;
    boolean dealerIsPhonePresent = false;
    java.lang.String dealerDealerAddress = null;
    boolean dealerIsDirectionAvailable = false;
    java.lang.String dealerDealerProfileImage = null;
    boolean dealerIsWebsiteAvailable = false;

    // The 0x9 mask matches bit 0 (listener) or bit 3 (refresh). With a null listener the handler
    // reference stays null, and the views' click listeners are then cleared below.
    if ((dirtyFlags & 0x9L) != 0) {
      if (clickListener != null) {
        // one reusable handler forwards clicks to the current listener
        if (clickHandler == null) {
          clickHandler = new DealerInfoBindingImpl.ClickHandler();
        }
        // withListener returns the handler itself for a non-null listener, so all four views below
        // share one instance.
        clickListenerGetClickHandlerAp = clickHandler.withListener(clickListener);
      }
    }
    // The 0xa mask matches bit 1 (dealer) or bit 3 (refresh). For example, after setDealer alone
    // the flags are 0x2, 0x2 & 0xa is nonzero, and the dealer is read again.
    if ((dirtyFlags & 0xaL) != 0) {

      if ((dirtyFlags & 0xaL) != 0) {
        // With a null dealer the locals keep their defaults. All four action views are then
        // disabled, both detail texts are set to null, and loadImage receives a null path.
        if (dealer != null) {
          // read dealer.dealerNameAlt
          dealerDealerNameAlt = dealer.getDealerNameAlt();
          // read dealer.isAppointmentAvailable()
          dealerIsAppointmentAvailable = dealer.isAppointmentAvailable();
        }
      }
      if ((dirtyFlags & 0xaL) != 0) {
        if (dealer != null) {
          // read dealer.dealerAddress
          dealerDealerAddress = dealer.getDealerAddress();
          // read dealer.isDirectionAvailable()
          dealerIsDirectionAvailable = dealer.isDirectionAvailable();
          // read dealer.isWebsiteAvailable()
          dealerIsWebsiteAvailable = dealer.isWebsiteAvailable();
        }
      }
      if ((dirtyFlags & 0xaL) != 0) {
        if (dealer != null) {
          // read dealer.isPhonePresent()
          dealerIsPhonePresent = dealer.isPhonePresent();
        }
      }
      if ((dirtyFlags & 0xaL) != 0) {
        if (dealer != null) {
          // read dealer.dealerProfileImage
          dealerDealerProfileImage = dealer.getDealerProfileImage();
        }
      }
    }
    // This step runs on a dealer change or a refresh. dateText and headerLayout get no dealer
    // value here.
    if ((dirtyFlags & 0xaL) != 0) {

      this.nameText.setEnabled(dealerIsAppointmentAvailable);
      this.phoneText.setEnabled(dealerIsDirectionAvailable);
      this.addressText.setEnabled(dealerIsPhonePresent);
      this.statusText.setEnabled(dealerIsWebsiteAvailable);
      ViewBindings.loadImage(this.logoImage, dealerDealerProfileImage);
      TextViewBindingAdapter.setText(this.subtitleText, dealerDealerAddress);
      TextViewBindingAdapter.setText(this.detailText, dealerDealerNameAlt);
    }
    // The same handler, or null, goes to the four action views. dateText, subtitleText and
    // detailText never get a listener.
    if ((dirtyFlags & 0x9L) != 0) {

      this.nameText.setOnClickListener(clickListenerGetClickHandlerAp);
      this.phoneText.setOnClickListener(clickListenerGetClickHandlerAp);
      this.addressText.setOnClickListener(clickListenerGetClickHandlerAp);
      this.statusText.setOnClickListener(clickListenerGetClickHandlerAp);
    }
    // Fonts depend on no variable, so they are applied only when bit 3 is set. That happens after
    // invalidateAll, or on the first pass when the flags still hold their initial all-ones value.
    if ((dirtyFlags & 0x8L) != 0) {
      ViewBindings.setTextViewFont(this.nameText, this.nameText.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.phoneText, this.phoneText.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.addressText, this.addressText.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.statusText, this.statusText.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.dateText, this.dateText.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.subtitleText, this.subtitleText.getResources().getString(R.string.regular));
      ViewBindings.setTextViewFont(this.detailText, this.detailText.getResources().getString(R.string.medium));

    }
  }
  // callback impls
  public static class ClickHandler implements android.view.View.OnClickListener {
    /**
     * This field is replaced on each withListener call and is the handler's only state.
     */
    private android.view.View.OnClickListener listener;
    public DealerInfoBindingImpl.ClickHandler withListener(final android.view.View.OnClickListener listener) {
      this.listener = listener;
      // Returning null for a null listener lets the caller hand the result straight to
      // setOnClickListener, which clears the listener.
      return listener == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Delegates to whichever listener the last withListener call stored.
      this.listener.onClick(arg0);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): dealer
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
