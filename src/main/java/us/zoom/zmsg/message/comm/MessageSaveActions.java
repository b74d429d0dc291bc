/*
 * Saves emoji and GIFs from chat messages as private stickers, and opens message files or local
 * files, after the FileActionHandler's allow checks. Actions that need storage permission first
 * store their input in a pending field and use a request code: 123 saves a Giphy GIF, 124 opens a
 * file and 125 downloads a message file. When permission is already granted the action runs at
 * once. Otherwise onPermissionResult reads the matching pending field and finishes it. Each public
 * method returns early when no host fragment is attached.
 */
package us.zoom.zmsg.message.comm;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;

import us.zoom.business.interfaces.PermissionResultHandler;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.ZmFileOpenUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.chat.FileActionHandler;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageActionHelper;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.PermissionResultListener;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MsgAppFileUtil;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * mm 消息中保存表情、打开文件的动作处理
 */
public class MessageSaveActions extends ChatMessageModule implements PermissionResultListener {
    /**
     * Set by saveEmoji before the permission check, and read back for request code 123.
     */
    private File pendingGiphyFile;
    /**
     * Shared by openMessageFile's Giphy path and by openFile. Request code 124 opens whichever
     * file was stored last.
     */
    private File pendingFile;
    /**
     * Item and position for request code 125, kept so the download can run after permission is
     * granted.
     */
    private MessageItem pendingItem;
    private int pendingPosition = 0;

    public MessageSaveActions(MessageContext messageContext) {
        super(messageContext);
    }

    /**
     * 保存表情或gif 为自定义表情
     *
     * @param messageItem {@link MessageItem}
     * @param position    消息位置
     */
    public void saveEmoji(MessageItem messageItem, int position) {

        if (getHostFragment() == null) {
            return;
        }
        // The save is tracked before any check, so attempts that fail later are still counted.
        ZoomLogEventTracking.eventTrackSaveEmoji(messageItem.isGroup);
        FileActionHandler actionHandler = getNavContext().getFileActionHandler();
        if (MessageActionHelper.isGiphyMessage(messageItem, position)) {
            //如果是Giphy 的gif,需要根据id 获取文件后进行保存
            String id = MessageActionHelper.getFileIdAt(messageItem, position);
            // A null file from getGiphyFile ends the save with no message.
            File file = getMessengerInst().getGiphyFile(id);
            if (file == null) {
                return;
            }
            // 8 * 1024 * 1024 is 8388608 bytes. Here a GIF of that size or larger shows the
            // too-large dialog.
            if (file.length() >= 8 * 1024 * 1024) {
                SimpleMessageDialog.newInstance(R.string.zm_msg_sticker_too_large, false)
                        .show(getHostFragmentManager(), SimpleMessageDialog.class.getName());
                return;
            }
            // The extension is fixed to .gif and the size is the file's length. A failed check
            // ends the save here.
            if (actionHandler.checkFileAllowed(getHostActivity(), ".gif", file.length(), "")) {
                if (!actionHandler.isFilePathAllowed(file.getAbsolutePath())) {
                    actionHandler.showFileNotAllowed(getHostActivity());
                    return;
                }
                // Stored before the permission check so that a later grant for code 123 can still
                // save it.
                pendingGiphyFile = file;
                if (ZmPermissionUIUtils.checkStoragePermission(getHostFragment(), 123)) {
                    MsgAppFileUtil.saveGifAsSticker(file, getMessengerInst());
                }
            }
        } else {
            // When the item has no web file id, the id is taken from the first font-style item
            // whose start position equals position. For example, position 5 matches an item
            // starting at 5. If nothing matches, the id stays empty and nothing is saved.
            String fileId = messageItem.webFileId;
            //先获取表情里的文件id
            if (StringUtils.isEmptyOrNull(fileId)) {
                ZMsgProtos.FontStyle fontStyle = messageItem.fontStyle;
                if (fontStyle != null) {
                    //如果是图片和文字混合消息，需要从styleList里面根据位置信息获取文字对应的fileid
                    for (ZMsgProtos.FontStyleItem item : fontStyle.getItemList()) {
                        if (position == item.getStartpos()) {
                            fileId = item.getFileId();
                            break;
                        }
                    }
                }
            }
            //获取文件信息，保存表情
            if (!StringUtils.isEmptyOrNull(fileId) && getMessengerInst().getFileContentMgr() != null) {
                MMZoomFile zoomFile = getMessengerInst().getMessageFile(getCurrentSessionId(), messageItem.messageId, position, fileId);
                if (zoomFile != null && actionHandler.checkFileAllowed(getHostActivity(), zoomFile.getFileExt(), zoomFile.getFileSize(), "")) {
                    if (!actionHandler.isMessageFileAllowed(messageItem)) {
                        actionHandler.showFileNotAllowed(getHostActivity());
                        return;
                    }
                    //表情的大小限制是8M
                    if (zoomFile.getFileSize() > 8 * 1024 * 1024) {
                        SimpleMessageDialog.newInstance(R.string.zm_msg_sticker_too_large, false)
                                .show(getHostFragmentManager(), SimpleMessageDialog.class.getName());
                        return;
                    }
                    // A null sticker manager skips the save silently. Results 0 and 5 show the
                    // save-failed toast, 2 and 4 show the duplicate toast, and any other result
                    // shows nothing.
                    MMPrivateStickerMgr stickerMgr = getMessengerInst().getPrivateStickerMgr();
                    if (stickerMgr != null) {
                        int result = stickerMgr.makePrivateSticker(fileId);
                        switch (result) {
                            case 0:
                                ToastUtils.show(R.string.zm_mm_msg_save_emoji_failed, 1);
                                break;
                            case 2:
                            case 4:
                                ToastUtils.show(R.string.zm_msg_duplicate_emoji, 1);
                                break;
                            case 5:
                                ToastUtils.show(R.string.zm_mm_msg_save_emoji_failed, 1);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 打开messageFile
     *
     * @param messageItem {@link MessageItem}
     * @param position    消息位置
     */
    public void openMessageFile(MessageItem messageItem, int position) {
        if (getHostFragment() == null) {
            return;
        }
        FileActionHandler actionHandler = getNavContext().getFileActionHandler();
        // Giphy items are opened from the local file after the open check. Other items are
        // downloaded only for message types 4, 5, 27, 28, 59 and 60, and any other type is
        // ignored.
        if (MessageActionHelper.isGiphyMessage(messageItem, position)) {
            //如果是Giphy 的gif,需要根据id 获取文件后打开
            String id = MessageActionHelper.getFileIdAt(messageItem, position);
            File file = getMessengerInst().getGiphyFile(id);
            if (file == null) {
                return;
            }
            // This MMZoomFile is built only for checkOpenFileAllowed. The file that gets opened is
            // the local one from getGiphyFile.
            MMZoomFile zoomFile = MMZoomFile.initWithGiphyMessage(getContext(), getCurrentSessionId(), messageItem.messageId, MessageActionHelper.getFileIdAt(messageItem, position), position, getMessengerInst());
            if (actionHandler.checkOpenFileAllowed(getHostActivity(), file, messageItem, zoomFile, true, true)) {
                // Stored before the permission request so that code 124 can open it after a grant.
                pendingFile = file;
                if (ZmPermissionUIUtils.checkStoragePermission(getHostFragment(), 124)) {
                    ZmFileOpenUtils.openFile(file.getAbsolutePath());
                }
            }
        } else {
            if (messageItem.messageType == 4 || messageItem.messageType == 5 || messageItem.messageType == 27 || messageItem.messageType == 28 || messageItem.messageType == 59 || messageItem.messageType == 60) {
                //消息需要自己去处理打开逻辑,先保存下 messageItem，防止授权
                String fileId = FileTransferChecker.getWebFileId(messageItem, position);
                MMZoomFile zoomFile = getMessengerInst().getMessageFile(getCurrentSessionId(), messageItem.messageId, position, fileId);
                // checkZoomFileAllowed receives zoomFile as returned, null included, and decides
                // first. The message-level check runs only after it passes.
                if (getNavContext().getFileActionHandler().checkZoomFileAllowed(getHostActivity(), zoomFile, false)) {
                    if (!actionHandler.isMessageFileAllowed(messageItem)) {
                        actionHandler.showFileNotAllowed(getHostActivity());
                        return;
                    }
                    // Item and position are stored before the permission check so that request
                    // code 125 can use them.
                    pendingItem = messageItem;
                    pendingPosition = position;
                    if (ZmPermissionUIUtils.checkStoragePermission(getHostFragment(), 125)) {
                        actionHandler.downloadMessageFile(getHostFragment(), messageItem, position);
                    }
                }
            }
        }
    }

    /**
     * 打开文件
     *
     * @param file    文件地址
     * @param webFile 服务器文件id
     */
    public void openFile(File file, String webFile) {
        if (getHostFragment() == null) {
            return;
        }
        // Needs both a host fragment and an activity. Unlike the other actions, permission is
        // checked through the activity, with the same code 124 as the Giphy open, so both share
        // pendingFile.
        ZMActivity zmActivity = getHostActivity();
        if (zmActivity == null) {
            return;
        }
        FileActionHandler actionHandler = getNavContext().getFileActionHandler();
        if (actionHandler.checkLocalFileAllowed(zmActivity, webFile, file.getAbsolutePath(), true)) {
            if (!actionHandler.isFilePathAllowed(file.getAbsolutePath())) {
                actionHandler.showFileNotAllowed(zmActivity);
                return;
            }
            pendingFile = file;
            if (ZmPermissionUIUtils.checkAndRequestActivityPermission(zmActivity, 124)) {
                ZmFileOpenUtils.openFile(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment currentFragment = getHostFragment();
        if (currentFragment == null) {
            return;
        }
        // Each branch rechecks storage permission on the fragment instead of reading grantResults.
        if (requestCode == 124) {
            if (ZmPermissionUIUtils.isStoragePermissionGranted(currentFragment)) {
                ZmFileOpenUtils.openFile(pendingFile.getAbsolutePath());
            }
        } else if (requestCode == 125) {
            // Code 125 also needs a pending item. Without one, the result is dropped.
            if (ZmPermissionUIUtils.isStoragePermissionGranted(currentFragment) && pendingItem != null) {
                getNavContext().getFileActionHandler().downloadMessageFile(getHostFragment(), pendingItem, pendingPosition);
            }
        } else if (requestCode == 123) {
            if (ZmPermissionUIUtils.isStoragePermissionGranted(currentFragment)) {
                MsgAppFileUtil.saveGifAsSticker(pendingGiphyFile, getMessengerInst());
            }
        } else {
            PermissionResultHandler handler = ChatUtils.getPermissionResultHandler(false);
            if (handler != null) {
                handler.onRequestPermissionsResult(getHostFragment(), requestCode, permissions, grantResults);
            }
        }
    }
}
