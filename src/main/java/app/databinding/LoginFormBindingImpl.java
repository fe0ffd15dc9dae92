/*
 * Binds a login form layout by mapping the inflated views and then applying fonts, end drawables
 * and three listeners in batched passes. Each setter stores its listener, sets one bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under a lock
 * and updates only the views whose bit is set. Listeners reach views through one reusable wrapper
 * per listener type, and every pass also runs the included toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class LoginFormBindingImpl extends LoginFormBinding {
  /**
   * There are ten binding slots, and the view in slot 1 contains the toolbar include, which is
   * mapped into slot 8.
   */
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);

  /**
   * Views found by id are put into the slot given here, so the title view lands in slot 9, which
   * is the last constructor argument.
   */
  private static final SparseIntArray viewIdMap;

  static {
    includes.setIncludes(1, new String[] {"toolbar_onboarding"}, new int[] {8}, new int[] {R.layout.toolbar_onboarding});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.txtTitle, 9);
  }

  /**
   * It is created the first time a non-null listener is bound and reused afterwards, with wrap
   * re-pointing it on each pass.
   */
  private EditorActionListenerWrapper editorActionWrapper;

  private TouchListenerWrapper touchWrapper;

  private ClickListenerWrapper clickWrapper;

  /**
   * The field starts with every bit set, and the constructor's invalidateAll narrows it to 0x10.
   * The bits are 0x2 for touch, 0x4 for editor action, 0x8 for click and 0x10 for a full refresh.
   * After construction it is read and written only inside synchronized(this).
   */
  private long dirtyFlags = -1;

  @NonNull

  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull

  private final ScrollView scrollView;

  public LoginFormBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
  }

  /**
   * Casts slots in the order the parent expects: 6 error, 2 footer, 5 email, 4 password, 3
   * confirm, 8 toolbar, 7 subtitle and 9 title.
   */
  private LoginFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[6], (TextView) bindings[2], (EditText) bindings[5], (EditText) bindings[4], (EditText) bindings[3], (ToolbarBinding2) bindings[8], (TextView) bindings[7], (TextView) bindings[9]);
    errorText.setTag(null);
    footerText.setTag(null);
    emailInput.setTag(null);
    passwordInput.setTag(null);
    confirmInput.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    setContainedBinding(this.toolbarInclude);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // The first pass applies fonts and drawables because this call sets bit 0x10.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. Every mask in executeBindings includes 0x10, so this bit
      // alone runs all blocks.
      dirtyFlags = 0x10L;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending here even when this binding's own flags are
    // zero.
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local field ids are observed, so a field change never requests a rebind.
    switch (localFieldId) {
        }
    return false;
  }

  @Override
  public void setEditorActionListener(@Nullable OnEditorActionListener EditorActionListener) {
    this.editorActionListener = EditorActionListener;
    synchronized(this) {
      // The next pass sees 0x4 & 0x14 as non-zero and reattaches the listener to the email and
      // confirm inputs only.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setTouchListener(@Nullable OnTouchListener TouchListener) {
    this.touchListener = TouchListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      // For example, a new listener sets 0x8, so the next pass wraps it and sets it on errorText
      // and subtitleText, but 0x8 & 0x10 is zero and the font block is skipped.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so a setter that runs during this pass
    // leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    android.view.View.OnTouchListener touchListener = this.touchListener;
    android.widget.TextView.OnEditorActionListener editorActionListener = this.editorActionListener;
    android.view.View.OnClickListener clickListener = this.clickListener;
    TouchListenerWrapper touchListenerAndroidViewViewOnTouchListenerNull = null;
    EditorActionListenerWrapper editorActionListenerAndroidWidgetTextViewOnEditorActionListenerNull = null;
    ClickListenerWrapper clickListenerAndroidViewViewOnClickListenerNull = null;

    // Only a non-null listener is wrapped. A null one leaves the local null, and the views' touch
    // listener is then cleared below.
    if ((dirtyFlags & 0x12L) != 0) {
          if (touchListener != null) {
              // One wrapper is reused, so the views keep the same listener object across passes.
              if (this.touchWrapper == null) {
                  this.touchWrapper = new TouchListenerWrapper();
              }
              touchListenerAndroidViewViewOnTouchListenerNull = this.touchWrapper.wrap(touchListener);
          }
      }
      if ((dirtyFlags & 0x14L) != 0) {
          if (editorActionListener != null) {
              if (this.editorActionWrapper == null) {
                  this.editorActionWrapper = new EditorActionListenerWrapper();
              }
              editorActionListenerAndroidWidgetTextViewOnEditorActionListenerNull = this.editorActionWrapper.wrap(editorActionListener);
          }
      }
      if ((dirtyFlags & 0x18L) != 0) {
          if (clickListener != null) {
              if (this.clickWrapper == null) {
                  this.clickWrapper = new ClickListenerWrapper();
              }
              clickListenerAndroidViewViewOnClickListenerNull = this.clickWrapper.wrap(clickListener);
          }
      }
      if ((dirtyFlags & 0x18L) != 0) {
          this.errorText.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNull);
          this.subtitleText.setOnClickListener(clickListenerAndroidViewViewOnClickListenerNull);
      }
      // No setter sets 0x10, so this block runs only after invalidateAll. It applies the regular
      // font to four text fields and an end drawable to the email and password inputs.
      if ((dirtyFlags & 0x10L) != 0) {
          app.util.ViewBindings.setTextViewFont(this.footerText, this.footerText.getResources().getString(R.string.regular));
          androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.emailInput, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.emailInput.getContext(), R.drawable.ic_hide_password));
          app.util.ViewBindings.setEditTextFont(this.emailInput, this.emailInput.getResources().getString(R.string.regular));
          androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.passwordInput, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.passwordInput.getContext(), R.drawable.ic_hide_password));
          app.util.ViewBindings.setEditTextFont(this.passwordInput, this.passwordInput.getResources().getString(R.string.regular));
          app.util.ViewBindings.setEditTextFont(this.confirmInput, this.confirmInput.getResources().getString(R.string.regular));
      }
      if ((dirtyFlags & 0x12L) != 0) {
          this.emailInput.setOnTouchListener(touchListenerAndroidViewViewOnTouchListenerNull);
          this.passwordInput.setOnTouchListener(touchListenerAndroidViewViewOnTouchListenerNull);
          this.confirmInput.setOnTouchListener(touchListenerAndroidViewViewOnTouchListenerNull);
      }
      if ((dirtyFlags & 0x14L) != 0) {
          this.emailInput.setOnEditorActionListener(editorActionListenerAndroidWidgetTextViewOnEditorActionListenerNull);
          this.confirmInput.setOnEditorActionListener(editorActionListenerAndroidWidgetTextViewOnEditorActionListenerNull);
      }
      // Runs the include's pending bindings as part of this pass.
      executeBindingsOn(toolbarInclude);
  }
  // Listener Stub Implementations
  public static class TouchListenerWrapper implements android.view.View.OnTouchListener {
      private android.view.View.OnTouchListener value;
      /**
       * Points the wrapper at a new delegate and returns itself, or returns null for a null
       * delegate so the result can clear a view's listener.
       */
      public TouchListenerWrapper wrap(android.view.View.OnTouchListener value) {
          this.value = value;
          return value == null ? null : this;
      }
      @Override
      public boolean onTouch(android.view.View arg0, android.view.MotionEvent arg1) {
          // Forwards the event to the current delegate and returns its result.
          return this.value.onTouch(arg0, arg1);
        }
  }
  public static class EditorActionListenerWrapper implements android.widget.TextView.OnEditorActionListener {
      private android.widget.TextView.OnEditorActionListener value;
      public EditorActionListenerWrapper wrap(android.widget.TextView.OnEditorActionListener value) {
          this.value = value;
          return value == null ? null : this;
      }
      @Override
      public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
          return this.value.onEditorAction(arg0, arg1, arg2);
        }
  }
  public static class ClickListenerWrapper implements android.view.View.OnClickListener {
      private android.view.View.OnClickListener value;
      public ClickListenerWrapper wrap(android.view.View.OnClickListener value) {
          this.value = value;
          return value == null ? null : this;
      }
      @Override
      public void onClick(android.view.View arg0) {
          this.value.onClick(arg0);
        }
  }
}
