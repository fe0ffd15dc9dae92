/*
 * Binds a settings screen to four variables: a selected index, an auto-refresh flag, a dark-mode
 * flag and a checked-change listener. The screen has four switches, a radio group of two buttons,
 * a seek bar and several text views. Each setter stores its value, sets one dirty bit and requests
 * a rebind. executeBindings then snapshots and clears the bits and updates only the views that
 * depend on what changed. invalidateAll marks a full pass that also applies fonts, and the
 * listener reaches the switches through one reusable wrapper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.spireon.kahu.R;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;

public class SettingsBinding2 extends SettingsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views that need an id lookup are listed here; views with bound expressions fill
        // slots 0 to 17, so the 24 slots passed to mapBindings cover 0 through 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.main_container, 19);
        sViewsWithIds.put(R.id.iv_icon, 20);
        sViewsWithIds.put(R.id.iv_geo_fence, 21);
        sViewsWithIds.put(R.id.iv_speed, 22);
        sViewsWithIds.put(R.id.iv_service, 23);
    }
    // views
    @NonNull
    private final AppCompatTextView mboundView1;
    /**
     * These private text views, like mboundView1, are touched only in the full-pass block of
     * executeBindings, where their fonts are set.
     */
    @NonNull
    private final AppCompatTextView mboundView11;
    @NonNull
    private final AppCompatTextView mboundView12;
    @NonNull
    private final AppCompatTextView mboundView14;
    @NonNull
    private final AppCompatTextView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView4;
    @NonNull
    private final AppCompatTextView mboundView6;
    // variables
    private CheckedListenerWrapper mCheckedListenerWrapper;
    // dirty bits: 0x1 selectedIndex, 0x2 autoRefresh, 0x4 checkedListener, 0x8 darkMode, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public SettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, so changes reach this binding
        // only through the setters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.SeekBar) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing each tag drops the marker the layout used to find the view for mapping, leaving
        // the tag free for other code.
        this.optionsLayout.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.radioOne.setTag(null);
        this.radioTwo.setTag(null);
        this.radioGroup.setTag(null);
        this.seekBar.setTag(null);
        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.switchThree.setTag(null);
        this.switchFour.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // invalidateAll runs last so the first pass sees every view assigned; it replaces the
        // initial -1 flags with only the full-pass bit.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each setter stores its value, ORs in its bit under the lock so concurrent setters keep each
     * other's bits, notifies observers of the property and requests a rebind. Several setter calls
     * before the next frame merge into one pass.
     */
    @Override
    public void setCheckedListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener CheckedListener) {
        this.checkedListener = CheckedListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAutoRefresh(boolean AutoRefresh) {
        this.autoRefresh = AutoRefresh;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setDarkMode(boolean DarkMode) {
        this.darkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSelectedIndex(int SelectedIndex) {
        this.selectedIndex = SelectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass sets its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringRStringSpeedInMphStringValueJavaLangStringString = null;
        int autoRefreshColorSkyBlueColorColorDisableColor = 0;
        CheckedListenerWrapper checkedListenerWrapper = null;
        boolean autoRefreshDarkModeBooleanFalse = false;
        // Variables are read once into locals so every view in this pass sees the same values.
        int selectedIndex = this.selectedIndex;
        boolean autoRefresh = this.autoRefresh;
        android.widget.CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        boolean darkMode = this.darkMode;

        // 0x1a covers the full pass, dark mode and auto refresh, which are the inputs of the seek
        // bar's enabled state. 0x12 drops dark mode, because the thumb colour depends only on auto
        // refresh.
        if ((dirtyFlags & 0x1aL) != 0) {
            if((dirtyFlags & 0x12L) != 0) {
                // The 0x20, 0x40, 0x80 and 0x100 bits record which autoRefresh branch was taken;
                // they live only in the local copy and are never stored back.
                if(autoRefresh) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(autoRefresh) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {

                // read autoRefresh ? @color/sky_blue_color : @color/disable_color
                autoRefreshColorSkyBlueColorColorDisableColor = getColorFromResource(seekBar, autoRefresh ? R.color.sky_blue_color : R.color.disable_color);
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {

                // read @string/speed_in_mph : String.valueOf(selectedIndex)
                androidStringRStringSpeedInMphStringValueJavaLangStringString = titleText.getResources().getString(R.string.speed_in_mph, String.valueOf(selectedIndex));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null listener leaves checkedListenerWrapper null, so the switches below receive
            // null and any earlier listener is removed.
            if (checkedListener != null) {

                // one wrapper instance is reused for every bound listener
                checkedListenerWrapper = (((mCheckedListenerWrapper == null) ? (mCheckedListenerWrapper = new CheckedListenerWrapper()) : mCheckedListenerWrapper).wrap(checkedListener));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // read autoRefresh ? darkMode : false
                autoRefreshDarkModeBooleanFalse = autoRefresh ? darkMode : false;
        }
        // Only invalidateAll sets 0x10, so fonts, which depend on no variable, are applied on the
        // first pass and after each full invalidation but not on setter changes.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindings.setTextViewFont(this.mboundView1, this.mboundView1.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.mboundView11, this.mboundView11.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.mboundView12, this.mboundView12.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.mboundView14, this.mboundView14.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.mboundView2, this.mboundView2.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.mboundView4, this.mboundView4.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.mboundView6, this.mboundView6.getResources().getString(R.string.regular));
            ViewBindings.setButtonFont(this.radioOne, this.radioOne.getResources().getString(R.string.regular));
            ViewBindings.setButtonFont(this.radioTwo, this.radioTwo.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.subtitleText, this.subtitleText.getResources().getString(R.string.regular));
        }
        // This block runs on a dark-mode change or a full pass; the radio group and all four
        // switches follow darkMode directly.
        if ((dirtyFlags & 0x18L) != 0) {

            this.radioGroup.setEnabled(darkMode);
            this.switchOne.setEnabled(darkMode);
            this.switchTwo.setEnabled(darkMode);
            this.switchThree.setEnabled(darkMode);
            this.switchFour.setEnabled(darkMode);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.seekBar.setEnabled(autoRefreshDarkModeBooleanFalse);
        }
        // setThumbTintList exists from API 21, so older devices skip the tint but still get the
        // title and subtitle enabled state.
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {this.seekBar.setThumbTintList(Converters.convertColorToColorStateList(autoRefreshColorSkyBlueColorColorDisableColor));}
            this.titleText.setEnabled(autoRefresh);
            this.subtitleText.setEnabled(autoRefresh);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Passing null as the attribute-change listener installs the wrapper, or null,
            // directly as each switch's checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.switchOne, checkedListenerWrapper, null);
            CompoundButtonBindingAdapter.setListeners(this.switchTwo, checkedListenerWrapper, null);
            CompoundButtonBindingAdapter.setListeners(this.switchThree, checkedListenerWrapper, null);
            CompoundButtonBindingAdapter.setListeners(this.switchFour, checkedListenerWrapper, null);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, androidStringRStringSpeedInMphStringValueJavaLangStringString);
        }
    }

    /**
     * Forwards checked-change events to whichever listener was wrapped last. Because the same
     * instance is reused, the switches keep one listener object across rebinds while its target
     * changes.
     */
    public static class CheckedListenerWrapper implements android.widget.CompoundButton.OnCheckedChangeListener {
        private android.widget.CompoundButton.OnCheckedChangeListener mListener;
        public CheckedListenerWrapper wrap(android.widget.CompoundButton.OnCheckedChangeListener listener) {
            mListener = listener;
            // Returns null for a null listener so the caller installs nothing, yet still stores
            // the null, replacing the previous target.
            return listener == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
              mListener.onCheckedChanged(arg0, arg1);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because the full-pass bit alone makes every block of
            // executeBindings run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

}
