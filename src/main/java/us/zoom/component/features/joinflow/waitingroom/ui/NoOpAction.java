package us.zoom.component.features.joinflow.waitingroom.ui;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

/**
 * Shared zero-argument action whose call has no effect and returns q86.a.
 */
final class NoOpAction extends lt2 implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return q86.a;
    }

    public final void invokeAction() {
    }
}
