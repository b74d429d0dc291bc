/*
 * Compose shortcut using the base class checks with type code 2, keeping a second reference to the
 * messenger instance.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl;

import us.zoom.zmsg.msgapp.MessengerInstance;

public final class ShareOp extends BaseComposeOp {
    public static final int DEFAULT_SIZE7 = 8;

    private final MessengerInstance msgApp4;

    public ShareOp(MessengerInstance messengerInstance) {
        super(messengerInstance);
        this.msgApp4 = messengerInstance;
    }

    @Override
    public int getOptType() {
        return 2;
    }
}
