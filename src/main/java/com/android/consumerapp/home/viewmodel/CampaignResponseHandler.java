/*
 * Success side of the fetchAnnouncement fold: casts to Announcement, throws on null, and calls the
 * Announcement overload of access$handleResponse. The constructor strings only name that overload;
 * handle makes the actual call.
 */
package com.android.consumerapp.home.viewmodel;

import com.android.consumerapp.lorlatia.model.Announcement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class CampaignResponseHandler extends FunctionReferenceImpl implements Function1 {
   CampaignResponseHandler(Object receiver) {
      super(1, receiver, HomeViewModel.class, "handleResponse", "handleResponse(Lcom/android/consumerapp/lorlatia/model/Announcement;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.handle((Announcement)value);
      return Unit.INSTANCE;
   }

   public final void handle(Announcement p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      HomeViewModel.access$handleResponse((HomeViewModel)this.receiver, p0);
   }
}
