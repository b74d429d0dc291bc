package us.zoom.component.features.joinflow.waitingroom.ui;

import kotlin.jvm.functions.Function1;

import unnamed.fd4;
import unnamed.lt2;
import unnamed.q86;
import unnamed.vk5;

/**
 * Shared action that releases the given vk5's player; with no player it does nothing.
 */
final class ReleasePlayerAction extends lt2 implements Function1 {
    public static final ReleasePlayerAction INSTANCE = new ReleasePlayerAction();

    public ReleasePlayerAction() {
        super(1);
    }

    public final void invoke(vk5 it) {
        fd4 player = it.getPlayer();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public Object invoke(Object it) {
        invoke((vk5) it);
        return q86.a;
    }
}
