/*
 * Returns the fragment it was built with. The fragment uses it as the source of its own view-model
 * store owner.
 */
package com.android.consumerapp.account.view;

import androidx.fragment.app.Fragment;

public final class FragmentSupplier extends kotlin.jvm.internal.Lambda<Fragment> implements kotlin.jvm.functions.Function0<Fragment> {
   final Fragment $this_viewModels;

   public FragmentSupplier(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.$this_viewModels;
   }
}
