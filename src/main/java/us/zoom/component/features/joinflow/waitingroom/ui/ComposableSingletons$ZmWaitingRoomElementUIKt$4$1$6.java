/*
 * A no-argument callback that does nothing: invoke runs the empty doInvoke and returns
 * Unit.INSTANCE.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$6 extends Lambda implements Function0 {
    /**
     * The shared instance, passed as the second callback of the second titleBar call, the one with
     * 9L.
     */
    public static final ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$6 INSTANCE = new ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$6();

    public ComposableSingletons$ZmWaitingRoomElementUIKt$4$1$6() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    /**
     * Empty body, so a call has no side effects.
     */
    public final void doInvoke() {
    }
}
