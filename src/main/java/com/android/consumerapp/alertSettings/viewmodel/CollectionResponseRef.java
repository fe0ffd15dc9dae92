/*
 * Wraps AlertSettingViewModel's collection-load success path as a Kotlin Function1 bound to one
 * view model, passed as the success argument of fold in loadPreferenceCollection.
 */
package com.android.consumerapp.alertSettings.viewmodel;

import com.android.consumerapp.alertSettings.model.PreferencesCollection;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class CollectionResponseRef extends FunctionReferenceImpl
        implements Function1 {
    CollectionResponseRef(AlertSettingViewModel receiver) {
        // The name and signature strings are reference metadata only; invoke calls
        // postCollectionResponse directly.
        super(1, receiver, AlertSettingViewModel.class, "handlePreferenceCollectionResponse",
                "handlePreferenceCollectionResponse(Lcom/android/consumerapp/alertSettings/model/PreferencesCollection;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onCollectionResponse((PreferencesCollection) obj);
        return Unit.INSTANCE;
    }

    public final void onCollectionResponse(PreferencesCollection p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The view model then rebuilds its preference cache and publishes the collection.
        AlertSettingViewModel.postCollectionResponse((AlertSettingViewModel) this.receiver, p0);
    }
}
