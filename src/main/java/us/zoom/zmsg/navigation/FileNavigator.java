package us.zoom.zmsg.navigation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * Opens a message's file in a messaging context's file viewer.
 */
public interface FileNavigator {

    /**
     * Opens the file (by its web file id, else by the message and the file's index) of the message
     * sent at messageTime; openFrom tells where it is opened from, isReplyOriginMsg that the
     * message is the original a reply quotes.
     */
    void openFileViewer(ZMActivity activity, String sessionId, String messageId, long messageTime, long fileIndex,
            String webFileId, int openFrom, boolean isReplyOriginMsg);

    /**
     * Puts the file at path on the clipboard (as a content URI, labelled label or the file's name),
     * telling so in a toast when showToast.
     */
    default void copyFile(ZMActivity activity, String path, boolean showToast, String label) {
        if (activity == null || path == null || !new File(path).isFile()) {
            return;
        }
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(activity, FileUtils.getAuthority(activity), file);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newUri(activity.getContentResolver(), label != null ? label : file.getName(), uri));
        if (showToast) {
            ToastUtils.show(R.string.zm_msg_copied_to_clipboard, 0);
        }
    }

    /** Opens the file in another app that views it. */
    default void openWithOtherApp(ZMActivity activity, File file) {
        ZmMimeTypeUtils.openWithOtherApp(activity, file);
    }
}
