/*
 * Compose shortcut using the base class checks with type code 3, keeping a second reference to the
 * messenger instance.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl;

import us.zoom.zmsg.msgapp.MessengerInstance;

public final class FileOp extends BaseComposeOp {
    public static final int DEFAULT_SIZE5 = 8;

    private final MessengerInstance msgApp2;

    public FileOp(MessengerInstance messengerInstance) {
        super(messengerInstance);
        this.msgApp2 = messengerInstance;
    }

    @Override
    public int getOptType() {
        return 3;
    }
}
