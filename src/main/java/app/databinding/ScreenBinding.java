/*
 * Abstract binding base for a screen layout. It exposes an included toolbar binding, a content
 * frame and a RecyclerView as public final fields, which subclasses fill through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("all")
public abstract class ScreenBinding extends ViewDataBinding {
  public final ToolbarMapBinding toolbar;
  public final FrameLayout contentFrame;

  public final RecyclerView recyclerView;

  protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          ToolbarMapBinding binding, FrameLayout contentFrame, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);

    this.toolbar = binding;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
  }
}
