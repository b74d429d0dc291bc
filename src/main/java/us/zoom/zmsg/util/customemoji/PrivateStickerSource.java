/*
 * Requests a custom emoji by its key alone, through the custom emoji manager when that is enabled
 * and through the private sticker manager otherwise, saving it into the emoji cache directory.
 * getFile looks up the key as a web file id. isRequestPending is false, so RetryScheduler never
 * retries a status 5 from this source.
 */
package us.zoom.zmsg.util.customemoji;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper.EmojiRequestSource;

public class PrivateStickerSource implements EmojiRequestSource {
    private final MessengerInstance msgApp;
    private final String emojiKey;

    public PrivateStickerSource(MessengerInstance messengerInstance, String str) {
        this.msgApp = messengerInstance;
        this.emojiKey = str;
    }

    @Override
    public ZMsgProtos.RequestIdResponse sendRequest() {
        // The enabled flag picks the manager. A missing manager in either branch returns null, so
        // no request is made.
        if (this.msgApp.isCustomEmojiMgrEnabled()) {
            CustomEmojiMgr customEmojiMgr = this.msgApp.getCustomEmojiMgr();
            if (customEmojiMgr == null) {
                return null;
            }
            // Both branches build the same destination: the cache directory plus a file name
            // derived from the key.
            String str = ZoomCustomEmojiHelper.getEmojiCacheDir() + File.separator + EmojiFileNameUtils.getFileName(this.emojiKey);
            return customEmojiMgr.downloadCustomEmoji(this.emojiKey, str, false, false);
        }
        MMPrivateStickerMgr privateStickerMgr = this.msgApp.getPrivateStickerMgr();
        if (privateStickerMgr == null) {
            return null;
        }
        String str2 = ZoomCustomEmojiHelper.getEmojiCacheDir() + File.separator + EmojiFileNameUtils.getFileName(this.emojiKey);
        return privateStickerMgr.downloadCustomEmoji(this.emojiKey, str2, false);
    }

    @Override
    public ZoomFile getFile() {
        MMFileContentMgr fileContentMgr = this.msgApp.getFileContentMgr();
        if (fileContentMgr == null) {
            return null;
        }
        // Null when there is no file content manager.
        return fileContentMgr.getFileWithWebFileID(this.emojiKey);
    }

    @Override
    public void releaseFile(ZoomFile zoomFile) {
        MMFileContentMgr fileContentMgr;
        // A null file, or no file content manager, skips the release.
        if (zoomFile == null || (fileContentMgr = this.msgApp.getFileContentMgr()) == null) {
            return;
        }
        fileContentMgr.destroyFileObject(zoomFile);
    }

    @Override
    public boolean isRequestPending() {
        // Always false, so a status 5 load from this source goes straight to onError instead of
        // being retried.
        return false;
    }

    @Override
    public int submitRequest(String str, int i) {
        if (i == 1) {
            return 4;
        }
        return i != 3 ? 5 : 3;
    }
}
