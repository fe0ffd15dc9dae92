/*
 * Failure side of the loadAssets fold: casts to Failure, throws on null, and forwards through
 * access$handleAssetFailure, where the failure is published on dealerFailureSource and loadingData
 * is set to false.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class AssetFailureHandler extends FunctionReferenceImpl implements Function1 {
   AssetFailureHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleAssetFailure", "handleAssetFailure(Lcom/android/consumerapp/core/exception/Failure;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((Failure)value);
      return Unit.INSTANCE;
   }

   public final void handle(Failure p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleAssetFailure((HomeViewModel)this.receiver, p0);
   }
}
