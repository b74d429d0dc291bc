/*
 * Finishes file messages on top of FileContentModel: it refreshes a stale transfer state, copies
 * preview and playability data, and sets the final type. When the builder marks an image the type
 * is 11; otherwise a file blocked by the filter gets 66 and any other file gets 10. shouldShowFile
 * asks the messenger for the filter type of the first file's extension and the receiver.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;

import unnamed.MessageFormatter;

import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class FileMessageModel extends FileContentModel {
    @Override
    public MessageItem fillMessageInfo(@NonNull MessageItem item, @NonNull MessengerInstance instance,
                                       @NonNull NavContext navContext, @NonNull Context context,
                                       @NonNull ZoomMessenger zoomMessenger, @NonNull ZoomMessage zoomMessage,
                                       @NonNull MessageItem.Builder builder) {
        super.fillMessageInfo(item, instance, navContext, context, zoomMessenger, zoomMessage, builder);
        // This manager comes from the instance, not from the builder the parent class used.
        MMFileContentMgr fileContentMgr = instance.getFileContentMgr();
        boolean canShown = true;
        ZoomMessage.FileTransferInfo transferInfo = item.getFileTransferInfo(0);
        // Only a transfer state of 0 is refreshed, from the file object found by web id.
        if (transferInfo != null
                && transferInfo.state == 0
                && fileContentMgr != null) {
            ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(item.webFileId);
            if (zoomFile != null) {
                int state = zoomFile.getFileTransferState();
                String path = zoomFile.getLocalPath();
                // The local path is replaced only when the state differs, so a matching state
                // keeps the parent's path.
                if (transferInfo.state != state) {
                    transferInfo.state = state;
                    item.localFilePath = path;
                }
                fileContentMgr.destroyFileObject(zoomFile);
            }
        }

        if (fileContentMgr != null) {
            // File index 0 is fetched again, from the message this time, and released right after
            // its preview data is read.
            ZoomFile zoomFile = zoomMessage.getFileWithFileIndex(0);
            if (zoomFile != null) {
                item.isPlayableVideo = zoomFile.isPlayableVideo();
                item.previewPath = zoomFile.getPreviewPath();
                if (zoomFile.getPreviewDimension() != null) {
                    item.previewWidth = zoomFile.getPreviewDimension().getX();
                    item.previewHeight = zoomFile.getPreviewDimension().getY();
                }
                fileContentMgr.destroyFileObject(zoomFile);
                // The filter is consulted only when ChatUtils.isFileFilterApplicable says so;
                // otherwise canShown stays true.
                if (ChatUtils.isFileFilterApplicable(item)) {
                    boolean shouldBeShown = shouldShowFile(instance, zoomMessage);
                    canShown = shouldBeShown;
                }
            }
        }

        // The image flag wins over the filter, so a filtered image still becomes type 11.
        if (builder.isImage()) {
            item.messageType = 11;
        } else {
            if (!canShown) {
                item.messageType = 66;
            } else {
                item.messageType = 10;
            }
        }
        return item;
    }

    private boolean shouldShowFile(MessengerInstance instance, ZoomMessage zoomMessage) {
        if (zoomMessage == null) {
            return true;
        }
        ZoomFile lMsgFile = zoomMessage.getFileWithFileIndex(0);
        if (lMsgFile != null) {
            String fileSuffix = lMsgFile.getFileExt();
            MMFileContentMgr fileContentMgr = instance.getFileContentMgr();
            if (fileContentMgr != null) {
                // The file object is released before the filter lookup, which needs only the
                // extension already read.
                fileContentMgr.destroyFileObject(lMsgFile);
            }
            // The extension is passed through MessageFormatter.concat with a dot, together with
            // the receiver id.
            int fileFiltrationType = instance.getFileFilterType(MessageFormatter
                    .concat(".", fileSuffix), zoomMessage.getReceiverID());
            // Filter types 9 and 0 return false, which makes the type 66; a missing file object or
            // any other type returns true.
            if (fileFiltrationType == 9
                    || fileFiltrationType == 0) {
                return false;
            }
        }
        return true;
    }
}
