/*
 * Base message model: filling sets the first file's local path and download flag. onPrepare runs
 * the interface's default preparation, then applyFileTransferDisable, then
 * applyReceiverRestrictions. Each of the last two may rewrite item.messageType to 66 when receiver
 * policies forbid the content. Both skip E2E messages unless their state is 7.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MessageItem;

public abstract class BaseMessageModel implements MessageModel {

    @Override
    public MessageItem fillMessageInfo(@NonNull MessageItem item, @NonNull MessengerInstance instance,
                                       @NonNull NavContext navContext, @NonNull Context context,
                                       @NonNull ZoomMessenger zoomMessenger, @NonNull ZoomMessage zoomMessage,
                                       @NonNull MessageItem.Builder builder) {
        // Index 0 reads only the first file; subclasses add further file details on top of this.
        item.localFilePath = zoomMessage.getLocalFilePath(0);
        item.isFileDownloaded = zoomMessage.isFileDownloaded(0);
        return item;
    }

    @Override
    public void onPrepare(@NonNull MessageItem item, @NonNull MessengerInstance instance,
                          @NonNull NavContext navContext, @NonNull Context context,
                          @NonNull ZoomMessenger zoomMessenger, @NonNull ZoomMessage zoomMessage,
                          @NonNull MessageItem.Builder builder) {
        MessageModel.super.onPrepare(item, instance, navContext, context, zoomMessenger, zoomMessage, builder);
        // The image rule runs second, so a type already turned into 66 by the file rule no longer
        // matches it and is left alone.
        applyFileTransferDisable(item, instance);
        applyReceiverRestrictions(item, instance);
    }

    private void applyFileTransferDisable(@NonNull MessageItem item, @NonNull MessengerInstance instance) {
        if (item.isE2E && item.messageState != 7) {
            return;
        }

        // When both receiver flags are on, the listed types are rewritten whatever
        // FileTransferChecker says; type 4 also needs file ids and no screenshot, the others need
        // nothing more.
        if (instance.isFileTransferInReceiverDisable() && instance.isReceiverRestrictionEnabled()) {
            if ((item.messageType == 4 && !item.isScreenShot && item.fileIds != null)
                    || item.messageType == 10
                    || item.messageType == 46
                    || item.messageType == 27
                    || item.messageType == 6) {
                item.messageType = 66;
            }
        } else if (!FileTransferChecker.isFileTransferAllowed(item, instance) && item.fileIds != null) {
            if ((item.messageType == 4 && !item.isScreenShot)
                    || item.messageType == 10
                    || item.messageType == 6
                    || item.messageType == 27) {
                item.messageType = 66;
            }
        }
    }

    private void applyReceiverRestrictions(@NonNull MessageItem item, @NonNull MessengerInstance instance) {
        if (item.isE2E && item.messageState != 7) {
            return;
        }
        // For example, a non-E2E type 11 message with file ids becomes 66 when both flags are on,
        // while a type 5 screenshot keeps its type.
        if (instance.isImageTransferInReceiverDisable() && instance.isReceiverRestrictionEnabled() && item.fileIds != null) {
            if ((item.messageType == 5 && !item.isScreenShot)
                    || item.messageType == 11
                    || item.messageType == 7
                    || item.messageType == 28) {
                item.messageType = 66;
            }
        }
    }
}
