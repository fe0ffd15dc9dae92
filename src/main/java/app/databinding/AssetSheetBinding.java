/*
 * Binds an asset bottom-sheet layout: it maps the inflated views into the AssetHeaderBinding
 * fields and turns an Asset plus a click listener into view state. setAsset and setOnClickListener
 * store the value, set a bit in dirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. The asset drives the geofence-size text, built from ValueCache's rounded value for the
 * asset id, and the address text, which falls back to a string resource. One reused
 * AssetClickListener serves ten views, and fonts are applied only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.cache.ValueCache;

import com.android.consumerapp.core.model.Asset;

@SuppressWarnings("all")
public class AssetSheetBinding extends AssetHeaderBinding {

  /**
   * No included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array for views that carry no binding expression;
   * mapBindings fills these slots by searching for the id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.spireon.kahu.R.id.iv_drag, 13);
    sViewsWithIds.put(com.spireon.kahu.R.id.tv_bottom_sheet_line1, 14);
    sViewsWithIds.put(com.spireon.kahu.R.id.tv_bottom_sheet_geofence_size, 15);
    sViewsWithIds.put(com.spireon.kahu.R.id.tv_bottom_sheet_line3, 16);
    sViewsWithIds.put(com.spireon.kahu.R.id.view_seperator1, 17);
    sViewsWithIds.put(com.spireon.kahu.R.id.ll_extended_options, 18);
    sViewsWithIds.put(com.spireon.kahu.R.id.iv_directions, 19);
    sViewsWithIds.put(com.spireon.kahu.R.id.iv_share, 20);
    sViewsWithIds.put(com.spireon.kahu.R.id.iv_create_geofence, 21);
    sViewsWithIds.put(com.spireon.kahu.R.id.rl_geofence_resize, 22);
    sViewsWithIds.put(com.spireon.kahu.R.id.tv_resize, 23);
    sViewsWithIds.put(com.spireon.kahu.R.id.sb_geofence_resize, 24);
    sViewsWithIds.put(com.spireon.kahu.R.id.view_seperator2, 25);
    sViewsWithIds.put(com.spireon.kahu.R.id.tv_title, 26);
  }
  /**
   * Views that only this class holds: the root layout and three text views that receive fonts,
   * each read from the bindings array in the constructor.
   */
  private final android.widget.LinearLayout bottomSheetLayout;
  private final android.widget.TextView firstLineText;
  private final android.widget.TextView secondLineText;
  private final android.widget.TextView thirdLineText;
  /**
   * Wrapper kept between passes so a new listener reuses it instead of allocating another; it is
   * created lazily in executeBindings.
   */
  private AssetSheetBinding.AssetClickListener clickListenerHolder;

  /**
   * Pending-change bits: 0x2 is the listener, 0x4 the asset and 0x8 a full rebind. It starts as
   * all ones, but the constructor's invalidateAll replaces that with 0x8.
   */
  private  long dirtyFlags = -1L;

  public AssetSheetBinding(DataBindingComponent bindingComponent, View root) {
      // 27 slots: 0 to 12 come from binding tags, and 13 to 26 from the ids listed above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot is cast to the view type the base constructor expects, so a slot index that does not
   * match the layout fails here with ClassCastException.
   */
  private AssetSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.SeekBar) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the tags that mapBindings used to find these views.
        this.bottomSheetRoot.setTag(null);
        this.etBottomSheetTitle.setTag(null);
        this.rlResize.setTag(null);
        this.bottomSheetLayout = (android.widget.LinearLayout) bindings[0];
        this.bottomSheetLayout.setTag(null);
        this.firstLineText = (android.widget.TextView) bindings[11];
        this.firstLineText.setTag(null);
        this.secondLineText = (android.widget.TextView) bindings[7];
        this.secondLineText.setTag(null);
        this.thirdLineText = (android.widget.TextView) bindings[9];
        this.thirdLineText.setTag(null);
        this.llOptions.setTag(null);
        this.ivDirections.setTag(null);
        this.ivShare.setTag(null);
        this.tvGeofenceSize.setTag(null);
        this.tvAddress.setTag(null);
        this.tvLine3.setTag(null);
      // Stores this binding on the root view so it can be looked up from the view later.
      setRootTag(root);
      // Marks everything dirty so the first executeBindings applies fonts, texts and listeners.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone satisfies every main test in executeBindings
        // (0xa, 0xc and 0x8 all include it).
        dirtyFlags = 0x8L;
    }
    // requestRebind schedules executeBindings instead of running it now, so several setters called
    // in a row lead to one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones start value.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setAsset(Asset asset) {
    this.asset = asset;
    synchronized(this) {
      // The 0x4 bit selects both the geofence-size text and the address text.
      dirtyFlags |= 0x4L;
    }
    // Property observers hear of the change before the rebind is scheduled.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setOnClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setValue(Double value) {
    // Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings does
    // not read it.
    this.value = value;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a setter that runs during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Fields are read once into locals, so the whole pass works from one set of values.
    View.OnClickListener clickListener = this.clickListener;
    java.lang.String tvGeofenceSizeJavaStringtoDoubleRoundedValueGetAssetIdAndroidStringV = null;
    java.lang.String assetAddress = null;
    Asset asset = this.asset;
    app.databinding.AssetSheetBinding.AssetClickListener clickListenerAndroidViewViewOnClickListener = null;
    java.lang.String assetId = null;
    double javaLangStringToDoubleRoundedValue = 0.0;
    boolean assetAddressNotNull = false;
    boolean addressAvailable = false;
    java.lang.String assetAddressEqualsAssetTvAddressAndroidStringUnableToLocaleCar = null;
    // 0xa means the listener changed or a full rebind. With a null listener this block is skipped
    // and the wrapper local stays null.
    if (((dirtyFlags & 0xaL) != 0) && (clickListener != null)) {

        // read holder != null ? holder : new holder
        clickListenerAndroidViewViewOnClickListener = clickListenerHolder;
        if (clickListenerAndroidViewViewOnClickListener == null) {
            clickListenerAndroidViewViewOnClickListener = new app.databinding.AssetSheetBinding.AssetClickListener();
            clickListenerHolder = clickListenerAndroidViewViewOnClickListener;
        }

        // Here setListener always returns the wrapper itself, because the listener is non-null in
        // this branch.
        clickListenerAndroidViewViewOnClickListener = clickListenerAndroidViewViewOnClickListener.setListener(clickListener);
    }
    // 0xc means the asset changed or a full rebind.
    if ((dirtyFlags & 0xcL) != 0) {
            // A null asset leaves both id and address null, which leads to the fallback address
            // text below.
            if((asset) != null) {
                // read asset.id
                assetId = asset.getId();
                // read asset.address
                assetAddress = asset.getAddress();
            }
                // Runs even for a null asset, in which case assetId is null.
                javaLangStringToDoubleRoundedValue = ValueCache.getRoundedValue(assetId);

                assetAddressNotNull = (assetAddress) != (null);
            // 0x20 records a non-null address and 0x10 a null one. These bits live only in the
            // local copy and gate the empty-string test below.
            if((dirtyFlags & 0xcL) != 0) {
                if(assetAddressNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Example: a rounded value of 3.0 gives the text "3.0v", since the double is
                // converted with String.valueOf.
                tvGeofenceSizeJavaStringtoDoubleRoundedValueGetAssetIdAndroidStringV = (java.lang.String.valueOf(javaLangStringToDoubleRoundedValue)) + "v";
    }

    // True only for a non-null address that is not equal to the empty string; a null address skips
    // the test and yields false.
    boolean assetAddressNotEmpty = ((dirtyFlags & 0x20L) != 0) ? !((assetAddress != null) ? assetAddress.equals("") : false) : false;

    if ((dirtyFlags & 0xcL) != 0) {

        // For a null address, addressAvailable keeps its false default.
        if(assetAddressNotNull) {
                addressAvailable = assetAddressNotEmpty;
        }
        if((dirtyFlags & 0xcL) != 0) {
            // 0x80 and 0x40 record whether the address is shown or replaced; like 0x10 and 0x20,
            // they exist only in the local flags.
            if(addressAvailable) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
    }

    // Example: an asset whose address is "12 Main St" shows that text, while a null asset or a
    // null address shows the string resource.
    if ((dirtyFlags & 0xcL) != 0) {

            // a missing or empty address falls back to the "unable to locate" text
            assetAddressEqualsAssetTvAddressAndroidStringUnableToLocaleCar = addressAvailable ? assetAddress : tvAddress.getResources().getString(com.spireon.kahu.R.string.unable_to_locale_car);
    }
    if ((dirtyFlags & 0xaL) != 0) {

          // All ten views share one wrapper, and a null listener clears them all.
          this.bottomSheetRoot.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.etBottomSheetTitle.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.rlResize.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.llOptions.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.ivDirections.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.ivShare.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.tvLine3.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.rlCreateGeofence.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.llDirections.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.llShare.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
    }
    // Fonts depend on no bound value, so they are set only on a full rebind from invalidateAll.
    if ((dirtyFlags & 0x8L) != 0) {

          app.util.ViewBindings.setEditTextFont(this.etBottomSheetTitle, this.etBottomSheetTitle.getResources().getString(com.spireon.kahu.R.string.regular));
          app.util.ViewBindings.setTextViewFont(this.firstLineText, this.firstLineText.getResources().getString(com.spireon.kahu.R.string.medium));
          app.util.ViewBindings.setTextViewFont(this.secondLineText, this.secondLineText.getResources().getString(com.spireon.kahu.R.string.medium));
          app.util.ViewBindings.setTextViewFont(this.thirdLineText, this.thirdLineText.getResources().getString(com.spireon.kahu.R.string.medium));
          app.util.ViewBindings.setTextViewFont(this.tvGeofenceSize, this.tvGeofenceSize.getResources().getString(com.spireon.kahu.R.string.bold));
          app.util.ViewBindings.setTextViewFont(this.tvLine3, this.tvLine3.getResources().getString(com.spireon.kahu.R.string.medium));
    }
    // Both texts are pushed together whenever the asset changed or everything was invalidated.
    if ((dirtyFlags & 0xcL) != 0) {

          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGeofenceSize, tvGeofenceSizeJavaStringtoDoubleRoundedValueGetAssetIdAndroidStringV);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, assetAddressEqualsAssetTvAddressAndroidStringUnableToLocaleCar);
    }
  }

  /**
   * Forwards clicks to the listener stored last; one instance is reused across passes through
   * clickListenerHolder.
   */
  public static class AssetClickListener implements android.view.View.OnClickListener{
      private android.view.View.OnClickListener listener;

      /**
       * Returns null for a null listener, so the caller sets no listener on the views; otherwise
       * it returns the wrapper itself.
       */
      public AssetClickListener setListener(android.view.View.OnClickListener value){
          this.listener = value;
          if (value == null){
              return  null;
          }else {
              return this;
          }
      }

      @Override
      public void onClick(android.view.View arg0) {
          // Delegates each click to whichever listener setListener stored most recently.
          this.listener.onClick(arg0);
      }
  }
}
