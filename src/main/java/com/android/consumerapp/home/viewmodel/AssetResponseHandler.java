/*
 * Success side of the loadAssets fold. It casts the value to AssetsCollection and forwards it
 * through access$handleAssetResponse with no null check here; handleAssetResponse itself ignores a
 * null collection.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.core.model.AssetsCollection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AssetResponseHandler extends FunctionReferenceImpl implements Function1 {
   AssetResponseHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleAssetResponse", "handleAssetResponse(Lcom/android/consumerapp/core/model/AssetsCollection;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((AssetsCollection)value);
      return Unit.INSTANCE;
   }

   public final void handle(AssetsCollection collection) {
      HomeViewModel.access$handleAssetResponse((HomeViewModel)this.receiver, collection);
   }
}
