/*
 * Requests the emoji file attached to a chat message, identified by the span's file id, file
 * index, message id and session id. The download goes to the custom emoji manager when that is
 * enabled and to the private sticker manager otherwise, with the file written into the emoji cache
 * directory. getFile resolves the file through the session and message. isRequestPending always
 * reports true, so RetryScheduler keeps retrying status 5 results for this source.
 */
package us.zoom.zmsg.util.customemoji;

import com.belrozo.videobox.emoji.CustomEmojiDrawableSpan;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiRequestSource;

public class MessageEmojiSource implements EmojiRequestSource {
    private final MessengerInstance msgApp;
    private final CustomEmojiDrawableSpan emojiManager;

    public MessageEmojiSource(MessengerInstance messengerInstance, CustomEmojiDrawableSpan emojiSpan) {
        this.msgApp = messengerInstance;
        this.emojiManager = emojiSpan;
    }

    @Override
    public ZMsgProtos.RequestIdResponse sendRequest() {
        String fileId = this.emojiManager.getFileId();
        int fileIndex = this.emojiManager.getIndex();
        String messageId = this.emojiManager.getMessageId();
        String sessionId = this.emojiManager.getSessionId();
        // A negative index or a missing message or session id returns null without sending any
        // request.
        if (fileIndex < 0 || StringUtils.isEmptyOrNull(messageId) || StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        ZMsgProtos.ClientCustomEmoji build = ZMsgProtos.ClientCustomEmoji.newBuilder().setFileId(fileId).setEmojiName("")
                .setMessageId(messageId).setSessionId(sessionId).setFileIndex(fileIndex).build();
        // Destination path: the emoji cache directory plus a file name derived from the file id.
        String str = ZoomCustomEmojiHelper.getEmojiCacheDir() + File.separator + EmojiFileNameUtils.getFileName(fileId);
        // The enabled flag picks the manager. A missing manager in either branch returns null.
        if (this.msgApp.isCustomEmojiMgrEnabled()) {
            CustomEmojiMgr customEmojiMgr = this.msgApp.getCustomEmojiMgr();
            if (customEmojiMgr == null) {
                return null;
            }
            return customEmojiMgr.downloadCustomEmojiForMsgByFileIndex(build, str, false);
        }
        MMPrivateStickerMgr mMPrivateStickerMgr = this.msgApp.getPrivateStickerMgr();
        if (mMPrivateStickerMgr == null) {
            return null;
        }
        return mMPrivateStickerMgr.downloadCustomEmojiForMsgByIndex(build, str, false);
    }

    @Override
    public ZoomFile getFile() {
        MMFileContentMgr fileContentMgr = this.msgApp.getFileContentMgr();
        if (fileContentMgr == null) {
            return null;
        }
        int fileIndex = this.emojiManager.getIndex();
        String sessionId = this.emojiManager.getSessionId();
        String messageId = this.emojiManager.getMessageId();
        ZoomMessenger zoomMessenger = this.msgApp.getZoomMessenger();
        if (zoomMessenger != null && sessionId != null) {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
            if (sessionById != null && messageId != null) {
                ZoomMessage messageById = sessionById.getMessageById(messageId);
                if (messageById != null && fileIndex >= 0) {
                    ZoomFile fileWithFileIndex = messageById.getFileWithFileIndex(fileIndex);
                    if (fileWithFileIndex != null) {
                        return fileWithFileIndex;
                    }
                    return fileContentMgr.getFileWithWebFileID(this.emojiManager.getFileId());
                }
            }
        }
        return null;
    }

    @Override
    public void releaseFile(ZoomFile zoomFile) {
        MMFileContentMgr fileContentMgr;
        // Nothing is released for a null file or when there is no file content manager.
        if (zoomFile == null || (fileContentMgr = this.msgApp.getFileContentMgr()) == null) {
            return;
        }
        fileContentMgr.destroyFileObject(zoomFile);
    }

    @Override
    public boolean isRequestPending() {
        // Always true, so tryRetry accepts this source's status 5 results.
        return true;
    }

    @Override
    public int submitRequest(String str, int i) {
        if (i == 1) {
            return 4;
        }
        return i != 3 ? 5 : 3;
    }
}
