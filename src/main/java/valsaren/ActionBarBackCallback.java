/*
 * Wraps a back-button handler as a zero-argument function so that the handler can be remembered
 * and passed as a click action. Each invocation runs the wrapped handler once.
 */
package valsaren;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class ActionBarBackCallback extends Lambda implements kotlin.jvm.functions.Function0 {
    @Override
    public Object invoke() {
        content();
        return Unit.INSTANCE;
    }

    ActionBarBackCallback(kotlin.jvm.functions.Function0<Unit> $backButtonHandler) {
        super(0);
        this.$backButtonHandler = $backButtonHandler;
    }

    final kotlin.jvm.functions.Function0<Unit> $backButtonHandler;

    public final void content() {
        this.$backButtonHandler.invoke();
    }
}
