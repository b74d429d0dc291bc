/*
 * Saves a message's image as a personal emoji, or writes an animated file to the device gallery.
 * saveEmoji branches on MessageActionHelper.isGiphyMessage for the offset. When it holds, the
 * cached file is checked for size and policy and is saved to the gallery once storage permission,
 * request code 123, is granted. Otherwise a web file id is resolved, checked and handed to the
 * private sticker manager. The giphyFile field carries the pending file from saveEmoji to
 * onPermissionResult, so the save can finish after the permission prompt.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.FileActionHandler;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageActionHelper;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.message.core.PermissionResultListener;
import us.zoom.zmsg.msgapp.MsgAppFileUtil;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.util.MMChatUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public class MsgOpSaveEmoji extends ChatMessageModule implements MessageViewCallback, PermissionResultListener {

    /**
     * Set only in the gallery branch, just before the permission check, so it holds the last file
     * that passed every check there.
     */
    private File giphyFile;

    public MsgOpSaveEmoji(MessageContext messageContext) {
        super(messageContext);
    }

    /**
     * Save file as emoji.
     */
    public void saveEmoji(@NonNull MessageItem item, int offset) {
        // The dialogs and permission request below need the host fragment; without one nothing is
        // tracked or saved.
        if (getHostFragment() == null) {
            return;
        }
        ZoomLogEventTracking.eventTrackSaveEmoji(item.isGroup);
        FileActionHandler fileActionHandler = getNavContext().getFileActionHandler();
        if (MessageActionHelper.isGiphyMessage(item, offset)) {
            File file = getMessengerInst().getGiphyFile(MessageActionHelper.getFileIdAt(item, offset));
            if (file == null) {
                return;
            }
            // 8 * 1024 * 1024 is 8,388,608 bytes, and a file of exactly that size is rejected
            // here, while the other branch rejects only sizes above it.
            if (file.length() >= 8 * 1024 * 1024) {
                SimpleMessageDialog.newInstance(R.string.zm_msg_sticker_too_large, false).show(getHostFragmentManager(), SimpleMessageDialog.class.getName());
                return;
            }
            // The policy check uses the extension and size; when it fails, the method ends with no
            // further action here.
            if (fileActionHandler.checkFileAllowed(getHostActivity(), ".gif", file.length(), "")) {
                if (!fileActionHandler.isFilePathAllowed(file.getAbsolutePath())) {
                    fileActionHandler.showFileNotAllowed(getHostActivity());
                    return;
                }
                giphyFile = file;
                // When permission is already held the file saves at once; otherwise the save waits
                // for onPermissionResult with the same code 123.
                if (ZmPermissionUIUtils.checkStoragePermission(getHostFragment(), 123)) {
                    MsgAppFileUtil.saveFileToGallery(file, getMessengerInst());
                }
            }
        } else {
            String webID = "";
            // The message's own web file id is used when present; the font style items are
            // searched only when it is empty and style data exists.
            if (StringUtils.isEmptyOrNull(item.webFileId) && item.fontStyle != null) {
                // Look up the file of the inline emoji at the given offset.
                for (ZMsgProtos.FontStyleItem item1 : item.fontStyle.getItemList()) {
                    // For example, offset 12 matches a style item whose start position is 12; with
                    // offset -1, as onBindView passes, only an item starting at -1 would match.
                    if (offset == item1.getStartpos()) {
                        webID = item1.getFileId();
                        break;
                    }
                }
            } else {
                webID = item.webFileId;
            }
            // The message-files check runs only for items with a message id; an empty webID ends
            // here without feedback.
            if (StringUtils.isEmptyOrNull(webID) || (item.messageId != null
                    && !fileActionHandler.checkMessageFiles(getHostActivity(), item.sessionId, item.messageId, "", item.fileIds))) {
                return;
            }
            MMFileContentMgr fileContentMgr = getMessengerInst().getFileContentMgr();
            if (fileContentMgr == null) {
                return;
            }
            ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(webID);
            if (zoomFile == null) {
                return;
            }
            long lGifSize = zoomFile.getFileSize();
            // Only the size is needed, so the file object is released straight away, before any
            // early return.
            fileContentMgr.destroyFileObject(zoomFile);
            if (lGifSize > 8 * 1024 * 1024) {
                SimpleMessageDialog.newInstance(R.string.zm_msg_sticker_too_large, false).show(getHostFragmentManager(), SimpleMessageDialog.class.getName());
                return;
            }
            MMPrivateStickerMgr privateStickerMgr = getMessengerInst().getPrivateStickerMgr();
            if (privateStickerMgr == null) {
                return;
            }
            // Return codes 2 and 4 show the duplicate toast and codes 0 and 5 the failure toast;
            // any other code shows nothing.
            int retCode = privateStickerMgr.makePrivateSticker(webID);
            switch (retCode) {
                case 2:
                case 4:
                    ToastUtils.show(R.string.zm_msg_duplicate_emoji, 1);
                    break;
                case 0:
                case 5:
                    ToastUtils.show(R.string.zm_mm_msg_save_emoji_failed, 1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getViewType() {
        return 30;
    }

    @Override
    public void onBindView(@NonNull Fragment f, @NonNull MenuItem2 item, @NonNull MessageItem messageItem) {
        // When the emoji policy check fails the failure toast is shown instead; otherwise offset
        // -1 is passed to saveEmoji.
        if (MMChatUtils.isAllChatEmojiAllowed(getMessengerInst())) {
            saveEmoji(messageItem, -1);
        } else {
            ToastUtils.show(AppContextProvider.getString(R.string.zm_mm_msg_save_emoji_failed), 1);
        }
    }

    @Override
    public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (getHostFragment() == null) return;
        // Only code 123, the one used in saveEmoji, finishes the pending save, and only when
        // storage permission now reports as granted.
        if (requestCode == 123 && ZmPermissionUIUtils.isStoragePermissionGranted(getHostFragment())) {
            MsgAppFileUtil.saveFileToGallery(giphyFile, getMessengerInst());
        }
    }
}
