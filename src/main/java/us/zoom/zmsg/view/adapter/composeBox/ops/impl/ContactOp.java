/*
 * Compose shortcut using the base class checks with type code 9, keeping a second reference to the
 * messenger instance.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl;

import us.zoom.zmsg.msgapp.MessengerInstance;

public final class ContactOp extends BaseComposeOp {
    public static final int DEFAULT_SIZE6 = 8;

    private final MessengerInstance msgApp3;

    public ContactOp(MessengerInstance messengerInstance) {
        super(messengerInstance);
        this.msgApp3 = messengerInstance;
    }

    @Override
    public int getOptType() {
        return 9;
    }
}
