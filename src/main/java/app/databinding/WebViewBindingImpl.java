/*
 * Maps a web view screen into four slots and ties the included toolbar binding to it. It binds
 * nothing of its own, so each pass just clears its flags and runs the toolbar's bindings. The
 * dirty flag only records whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class WebViewBindingImpl extends WebViewBinding {
  /**
   * The four slots are 0 for the root, 1 for the RelativeLayout holding the toolbar include, 2 for
   * the include and 3 for the WebView found by id.
   */
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);

  private static final SparseIntArray viewIdMap;

  static {
    includes.setIncludes(1, new String[] {"toolbar"}, new int[] {2}, new int[] {R.layout.toolbar});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.webview, 3);
  }

  private long dirtyFlags = -1;

  @NonNull

  private final LinearLayout rootLayout2;

  public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ToolbarBinding4) bindings[2], (RelativeLayout) bindings[1], (WebView) bindings[3]);
    this.rootLayout2 = (LinearLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setContainedBinding(this.toolbarInclude);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 makes hasPendingBindings report work until the next pass clears it.
      dirtyFlags = 0x2L;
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
    // Pending work in the toolbar include also counts as pending here.
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No flag bit is tested, so every pass only resets the flags and delegates to the include,
      // whatever bits were set.
      this.dirtyFlags = 0;
    }
    executeBindingsOn(toolbarInclude);
  }
}
