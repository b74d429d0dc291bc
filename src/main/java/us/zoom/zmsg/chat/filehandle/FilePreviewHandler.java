/*
 * Decides what happens when a user taps a file attached to a chat message, and reports the outcome
 * as an OnClickFileResult. The shorter handleFileClick overloads fill in defaults and all funnel
 * into the full version. The full version tries three routes in order. Files that are previewable
 * go straight to the navigation helper before any permission or download check. When downloading
 * is enabled or the file is mid-transfer, the optional canDownload and customFileHandler callbacks
 * get a chance before the same navigation. Otherwise FileActionHandler checks preview permission
 * and opens a message or session file preview.
 */
package us.zoom.zmsg.chat.filehandle;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.chat.FileActionHandler;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.AtAllUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.util.ChatLinkPreviewHelper;
import us.zoom.zmsg.util.MMChatUtils;
import us.zoom.zmsg.view.mm.MessageItem;

public final class FilePreviewHandler {
    private static final String TAG = "FilePreviewHandler";

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Single instance through which the static methods reach the private helpers isPreviewable and
     * isTransferring.
     */
    public static final FilePreviewHandler INSTANCE = new FilePreviewHandler();

    /**
     * Private so INSTANCE stays the only object; every public entry point is static.
     */
    private FilePreviewHandler() {
    }

    /**
     * Overload for callers without a message list. Passing a null list means the image-list
     * navigation is never chosen. It also sets the context-menu flag to true and leaves out the
     * download check and custom handler.
     */
    @NotNull
    public static final OnClickFileResult handleFileClick(
            @NotNull final ZMActivity container,
            @Nullable final MessageItem message,
            @NotNull final MMZoomFile file,
            @NotNull final String sessionId,
            final boolean newMessage,
            @NotNull final MessengerInstance chatApp,
            @NotNull final FileActionHandler fileActionHandler,
            @NotNull final NavContext navContext) {
        return handleFileClick(
                container,
                message,
                file,
                sessionId,
                newMessage,
                null,
                chatApp,
                fileActionHandler,
                navContext,
                true,
                null,
                null
        );
    }

    /**
     * Same defaults as the shorter overload, but the message list is passed through. A new message
     * with a non-null list can therefore open the image list.
     */
    @NotNull
    public static final OnClickFileResult handleFileClick(
            @NotNull final ZMActivity container,
            @Nullable final MessageItem message,
            @NotNull final MMZoomFile file,
            @NotNull final String sessionId,
            final boolean newMessage,
            @Nullable final List<MessageItem> messageList,
            @NotNull final MessengerInstance chatApp,
            @NotNull final FileActionHandler fileActionHandler,
            @NotNull final NavContext navContext) {
        return handleFileClick(
                container,
                message,
                file,
                sessionId,
                newMessage,
                messageList,
                chatApp,
                fileActionHandler,
                navContext,
                true,
                null,
                null
        );
    }

    /**
     * Lets the caller give the context-menu flag, which only reaches
     * FileActionHandler.checkPreviewPermission; both callbacks stay null.
     */
    @NotNull
    public static final OnClickFileResult handleFileClick(
            @NotNull final ZMActivity container,
            @Nullable final MessageItem message,
            @NotNull final MMZoomFile file,
            @NotNull final String sessionId,
            final boolean newMessage,
            @Nullable final List<MessageItem> messageList,
            @NotNull final MessengerInstance chatApp,
            @NotNull final FileActionHandler fileActionHandler,
            @NotNull final NavContext navContext,
            final boolean isClickFromContextMenu) {
        return handleFileClick(
                container,
                message,
                file,
                sessionId,
                newMessage,
                messageList,
                chatApp,
                fileActionHandler,
                navContext,
                isClickFromContextMenu,
                null,
                null
        );
    }

    /**
     * Adds the download veto callback while leaving customFileHandler null, so the default
     * navigation always follows an allowed download.
     */
    @NotNull
    public static final OnClickFileResult handleFileClick(
            @NotNull final ZMActivity container,
            @Nullable final MessageItem message,
            @NotNull final MMZoomFile file,
            @NotNull final String sessionId,
            final boolean newMessage,
            @Nullable final List<MessageItem> messageList,
            @NotNull final MessengerInstance chatApp,
            @NotNull final FileActionHandler fileActionHandler,
            @NotNull final NavContext navContext,
            final boolean isClickFromContextMenu,
            @Nullable final Function0<Boolean> canDownload) {
        return handleFileClick(
                container,
                message,
                file,
                sessionId,
                newMessage,
                messageList,
                chatApp,
                fileActionHandler,
                navContext,
                isClickFromContextMenu,
                canDownload,
                null
        );
    }

    /**
     *
     * @param canDownload when it returns false, the click is not handled
     * @param customFileHandler can handle special file type before the default preview navigation;
     * a non-null result is returned as is
     * @param isClickFromContextMenu a flag to know if the click is come from context menu.
     */
    @NotNull
    public static final OnClickFileResult handleFileClick(
            @NotNull final ZMActivity container,
            @Nullable final MessageItem message,
            @NotNull final MMZoomFile file,
            @NotNull final String sessionId,
            final boolean newMessage,
            @Nullable final List<MessageItem> messageList,
            @NotNull final MessengerInstance chatApp,
            @NotNull final FileActionHandler fileActionHandler,
            @NotNull final NavContext navContext,
            final boolean isClickFromContextMenu,
            @Nullable final Function0<Boolean> canDownload,
            @Nullable final Function1<Boolean, OnClickFileResult> customFileHandler) {

        // Check whether the file can preview

        if (INSTANCE.isPreviewable(message, file)
        ) {

            // A new message with a list opens the image list built by
            // ChatLinkPreviewHelper.flattenMessages, positioned at this file's index. The session
            // id is the message's own when both message and its sessionId are non-null, else the
            // sessionId argument.
            if (newMessage && messageList != null) {
                navContext.getNavigationHelper().openMessageImageListAt(
                        container,
                        message != null && message.sessionId != null ? message.sessionId : sessionId,
                        message != null ? message.messageGuid : null,
                        file.getFileIndex(),
                        ChatLinkPreviewHelper.flattenMessages(messageList)
                );
            } else {
                // Single-file viewer. When the message or its fields are null, the message id
                // falls back to the file's own message id and the guid to an empty string.
                navContext.getNavigationHelper().showMessageFileWithIndex(
                        container,
                        message != null && message.sessionId != null ? message.sessionId : sessionId,
                        message != null && message.messageId != null ? message.messageId : file.getMessageID(),
                        message != null && message.messageGuid != null ? message.messageGuid : "",
                        file.getFileIndex(),
                        file.getWebID(),
                        130
                );
            }
            // The previewable route returns here without looking up permission or the download
            // setting.
            return OnClickFileResult.TO_PREVIEW;
        }

        // Check the file permission

        final int permissionResult = AtAllUtils.getFilePermission(
                chatApp.getZoomMessenger(),
                file.getSessionID(),
                file.getMessageID(),
                file.getFileIndex(),
                file.getWebID()
        );

        // Perform operation

        final boolean downloadEnabled = chatApp.canDownloadFile();
        // Transfer states 1, 2 or 3 admit the file even with downloads disabled. For example, with
        // downloading off and state 2, this branch runs and customFileHandler receives false.
        if (downloadEnabled || INSTANCE.isTransferring(file)) {
            LogHelper.info(TAG, "[handleFilePreviewLogicWhenDisabledDownloading] allow to download file, so exit.");
            // A canDownload that returns false vetoes the click before customFileHandler runs. A
            // null canDownload never vetoes.
            if (canDownload != null && !canDownload.invoke().booleanValue()) {
                return OnClickFileResult.NO_HANDLE;
            }
            if (customFileHandler != null) {
                // The handler is told only whether downloading is enabled, not whether the file is
                // transferring. A null result falls through to the default navigation.
                final OnClickFileResult customFileHandlerResult = customFileHandler.invoke(downloadEnabled);
                if (customFileHandlerResult != null) {
                    return customFileHandlerResult;
                }
            }
            // Same navigation choice and id fallbacks as the previewable route.
            if (newMessage && messageList != null) {
                navContext.getNavigationHelper().openMessageImageListAt(
                        container,
                        message != null && message.sessionId != null ? message.sessionId : sessionId,
                        message != null ? message.messageGuid : null,
                        file.getFileIndex(),
                        ChatLinkPreviewHelper.flattenMessages(messageList)
                );
            } else {
                navContext.getNavigationHelper().showMessageFileWithIndex(
                    container,
                    message != null && message.sessionId != null ? message.sessionId : sessionId,
                    message != null && message.messageId != null ? message.messageId : file.getMessageID(),
                    message != null && message.messageGuid != null ? message.messageGuid : "",
                    file.getFileIndex(),
                    file.getWebID(),
                    130
                );
            }
            return OnClickFileResult.TO_PREVIEW;
        }

        // Reached only when downloads are disabled and the file is not in a transfer state. The
        // permission value computed above is handed over here.
        final OnClickFileResult onDownloadResult = fileActionHandler.checkPreviewPermission(
                container,
                file,
                chatApp,
                permissionResult,
                isClickFromContextMenu
        );
        // Any result other than TO_PREVIEW, such as WARNING_NO_PERMISSION, is returned unchanged.
        if (onDownloadResult != OnClickFileResult.TO_PREVIEW) {
            LogHelper.info(TAG, "[handleFilePreviewLogicWhenDisabledDownloading] not allow to preview file, so exit.");
            return onDownloadResult;
        }

        // With a message at hand, the preview is opened by message and file index.
        if (message != null) {
            fileActionHandler.previewMessageFile(container, message, file.getFileIndex());
            return OnClickFileResult.TO_PREVIEW;
        }

        // Without a message, only files that carry no message id are previewed at session level,
        // with empty strings for the missing ids. A file with a message id but no MessageItem
        // yields NO_HANDLE.
        if (StringUtils.isEmptyOrNull(file.getMessageID())) {
            fileActionHandler.previewSessionFile(
                    container,
                    sessionId,
                    "",
                    "",
                    "",
                    file.getWebID(),
                    MMChatUtils.isConferenceChat(sessionId),
                    file.getFileIndex(),
                    file.containForwardedMsgAction()
            );
            return OnClickFileResult.TO_PREVIEW;
        } else {
            return OnClickFileResult.NO_HANDLE;
        }

    }

    /**
     * True only for transfer states 1, 2 and 3; any other state, including 0, counts as not
     * transferring.
     */
    private final boolean isTransferring(final MMZoomFile file) {
        int fileTransferState = file.getFileTransferState();
        return fileTransferState == 1 ||
                fileTransferState == 2 ||
                fileTransferState == 3;
    }

    /**
     * Null yields false, and images and screenshots yield true. File type 100 is accepted only
     * when BitmapUtils judges the local path to be a valid image.
     */
    public static final boolean canPreviewFile(final MMZoomFile file) {
        if (file == null) {
            return false;
        }
        if (file.isImage() || file.isScreenShot()) {
            return true;
        }
        return file.getFileType() == 100 && BitmapUtils.isValidImage(file.getLocalPath());
    }

    /**
     * Message types 32 and 33 make the file previewable whatever the file is. With a null message,
     * only the Giphy flag and the type-7 third-party-storage check apply.
     */
    private final boolean isPreviewable(@Nullable final MessageItem message, @NotNull final MMZoomFile file) {
        if ((message != null && (message.messageType == 32 || message.messageType == 33)) ||
                file.getIsGiphy() || // check whether this file is a giphy file
                (file.getFileType() == 7 && file.getFileIntegrationThirdFileStorage())) { // file transferred from third file storage
            return true;
        }

        return false;
    }

    /**
     * Prefers the stored file name, then the name FileUtils derives from the local path. If the
     * local path is empty or yields an empty name, it uses the name derived from the picture
     * preview path.
     */
    @NotNull
    public static final String getDisplayName(@NotNull final MMZoomFile file) {

        if (!StringUtils.isEmptyOrNull(file.getFileName())) {
            return file.getFileName();
        }
        if (!StringUtils.isEmptyOrNull(file.getLocalPath())) {
            String localPath = file.getLocalPath();
            String name = FileUtils.getFileName(localPath);
            if (StringUtils.isEmptyOrNull(name)) {
                return FileUtils.getFileName(file.getPicturePreviewPath());
            }
            return name;
        }
        return FileUtils.getFileName(file.getPicturePreviewPath());
    }
}
