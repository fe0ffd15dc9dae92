package com.android.consumerapp.trips.view;

import com.android.consumerapp.core.base.BaseAssetFragment;

/**
 * Subclasses attach and detach their content through bindContent and unbindContent.
 */
public abstract class TripDetailsBaseFragment extends BaseAssetFragment {
   private boolean autoRefresh = true;

   public abstract void bindContent();

   public abstract void unbindContent();

   /**
    * A screen whose refresh is paused reloads nothing when it is shown again.
    */
   protected final void setAutoRefresh(boolean autoRefresh) {
      this.autoRefresh = autoRefresh;
   }

   protected final boolean isRefreshPaused() {
      return !autoRefresh;
   }
}
