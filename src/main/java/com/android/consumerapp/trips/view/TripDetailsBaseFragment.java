package com.android.consumerapp.trips.view;

import com.android.consumerapp.core.base.BaseAssetFragment;

/**
 * Subclasses attach and detach their content through bindContent and unbindContent.
 */
public abstract class TripDetailsBaseFragment extends BaseAssetFragment {
   public abstract void bindContent();

   public abstract void unbindContent();
}
