/*
 * A no-argument callback with no effect: invoke calls the empty doInvoke and hands back
 * Unit.INSTANCE.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$10 extends Lambda implements Function0 {
    /**
     * The single instance, given as the fifth argument of the fourth waitingRoomContent call, the
     * VIDEO splash with float 0.3f.
     */
    public static final ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$10 INSTANCE = new ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$10();

    public ComposableSingletons$ZmWaitingRoomElementUIKt$5$1$10() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }

    /**
     * No statements, so invoking it changes nothing.
     */
    public final void doInvoke() {
    }
}
