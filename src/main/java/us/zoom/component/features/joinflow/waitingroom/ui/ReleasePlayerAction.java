/*
 * Shared single-argument action that releases the player of the vk5 it receives; the Object
 * overload casts to vk5 and returns Unit.INSTANCE.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import kotlin.jvm.functions.Function1;

import unnamed.fd4;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.vk5;

final class ReleasePlayerAction extends Lambda implements Function1 {
    public static final ReleasePlayerAction INSTANCE = new ReleasePlayerAction();

    public ReleasePlayerAction() {
        super(1);
    }

    public final void invoke(vk5 it) {
        fd4 player = it.getPlayer();
        // A vk5 without a player is left untouched.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public Object invoke(Object it) {
        invoke((vk5) it);
        return Unit.INSTANCE;
    }
}
