/*
 * Shared availability check for compose shortcuts whose subclasses each supply a fixed type code
 * through getOptType. checkOptType returns that code or 0. A type mismatch logs and gives 0, and a
 * force-enabled event gets the code at once. Otherwise, sharing must be enabled in the messenger
 * instance, and any buddy must fail isZoomRoomContact and be allowed file transfer.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl;

import us.zoom.core.helper.LogHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.view.adapter.composeBox.ops.ShortcutsContext;
import us.zoom.zmsg.view.adapter.composeBox.ops.ShortcutsControl;

public abstract class BaseComposeOp implements ShortcutsControl {
    public static final int DEFAULT_SIZE = 8;

    private final MessengerInstance msgApp;

    public BaseComposeOp(MessengerInstance messengerInstance) {
        this.msgApp = messengerInstance;
    }

    // Returns this op's type when it may be shown, 0 otherwise.
    @Override
    public int checkOptType(ShortcutsContext event) {
        if (event.getOptType() != getOptType()) {
            LogHelper.log(toString(), "optType[" + getOptType() + "] is not matched with " + this);
            return 0;
        } else if (event.isForceEnabled()) {
            return getOptType();
        } else {
            // With no buddy, the file-transfer check is skipped, so only the sharing setting
            // decides.
            if (!this.msgApp.isSharingDisabled() && (event.getBuddy() == null || !event.getBuddy().isZoomRoomContact())) {
                if (event.getBuddy() != null) {
                    MMFileContentMgr fileContentMgr = this.msgApp.getFileContentMgr();
                    // A missing file content manager counts the same as transfer not allowed.
                    if (fileContentMgr == null || !fileContentMgr.isFileTransferAllowed(event.getBuddy().getJid())) {
                        return 0;
                    }
                }
                return getOptType();
            }
            return 0;
        }
    }

    public abstract int getOptType();
}
