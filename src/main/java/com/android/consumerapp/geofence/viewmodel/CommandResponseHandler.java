/*
 * Adapts MapViewModel.handleCommandResponse into a bound one-argument function for the success
 * branch of the locate command sent by selectAsset. invoke casts the echoed CommandRequest and
 * forwards it, and the handler then posts code 7 on resultState.
 */
package com.android.consumerapp.geofence.viewmodel;

import com.android.consumerapp.alertSettings.model.CommandRequest;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

final class CommandResponseHandler extends FunctionReferenceImpl implements Function1 {
    CommandResponseHandler(Object receiver) {
        super(1, receiver, MapViewModel.class, "handleCommandResponse", "handleCommandResponse(Lcom/android/consumerapp/alertSettings/model/CommandRequest;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        this.forward((CommandRequest)p0);
        return Unit.INSTANCE;
    }

    public final void forward(@NotNull CommandRequest p0) {
        ((MapViewModel)this.receiver).handleCommandResponse(p0);
    }
}
