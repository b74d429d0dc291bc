/*
 * Fills file details for messages carrying a file, reading only index 0. It copies the file and
 * transfer info, then finds the file by session, message id and index through the builder's
 * content manager. A regular file yields one FileID entry built from its web id. A missing file or
 * a custom emoji leaves those fields alone, except that type 10 messages copy every file id from
 * the message.
 */
package us.zoom.zmsg.message.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * File content message model.
 *
 *
 * <br/>
 *  This class define the content message which have file resource.
 *
 */
public abstract class FileContentModel extends BaseMessageModel {
    @Override
    public MessageItem fillMessageInfo(@NonNull MessageItem item, @NonNull MessengerInstance instance,
                                       @NonNull NavContext navContext, @NonNull Context context,
                                       @NonNull ZoomMessenger zoomMessenger, @NonNull ZoomMessage zoomMessage,
                                       @NonNull MessageItem.Builder builder) {
        super.fillMessageInfo(item, instance, navContext, context, zoomMessenger, zoomMessage, builder);
        item.setFileInfo(0, zoomMessage.getFileInfo(0));
        item.setFileTransferInfo(0, zoomMessage.getFileTransferInfo(0));
        MMFileContentMgr fileContentMgr = builder.getFileContentMgr();
        // The builder's manager may be null; then no lookup happens and the null branch below
        // runs.
        @Nullable ZoomFile zoomFile = fileContentMgr == null ?
                null : fileContentMgr.getFileWithMsgIDAndFileIndex(builder.getSessionId(), item.messageId, 0);
        if (zoomFile == null || zoomFile.isCustomEmoji()) {
            if (zoomMessage.getMessageType() == 10) {
                List<ZoomMessage.FileID> allFileId = zoomMessage.getAllFiles();
                if (!CollectionUtils.isListEmpty(allFileId)) {
                    // The ids are copied into a new list; a null or empty list leaves fileIds as
                    // it was.
                    item.fileIds = new ArrayList<ZoomMessage.FileID>(allFileId);
                }
            }
        } else {
            item.isScreenShot = zoomFile.isScreenShot();
            item.webFileId = zoomFile.getWebFileID();
            item.isWhiteboard = zoomFile.isWhiteboard();
            item.fileName = zoomFile.getFileName();
            // The single entry uses index 0 and the same web id just stored on the item.
            ZoomMessage.FileID fd = new ZoomMessage.FileID();
            fd.fileIndex = 0;
            fd.fileWebID = item.webFileId;
            item.fileIds = new ArrayList<ZoomMessage.FileID>();
            item.fileIds.add(fd);
        }
        // The looked-up file object is released in both branches, including the custom emoji case.
        if (fileContentMgr != null && zoomFile != null) {
            fileContentMgr.destroyFileObject(zoomFile);
        }
        return item;
    }
}
