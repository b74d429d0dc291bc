package us.zoom.zmsg.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Warns before a file that may not be safe (its checks did not pass: "fileHash" and the sandbox's
 * "sandBoxFileHash" are passed on with it) is downloaded. Download fetches it from "webPath" into
 * the app's download folder when "startDownload" is set; Cancel leaves it. Subclasses give the
 * messaging context.
 */
public abstract class DownLoadFileUnTrustDialog extends ZMDialogFragment {

    public static final String ARG_FILE_NAME = "fileName";
    public static final String ARG_FILE_EXT = "fileExt";
    public static final String ARG_FILE_SIZE = "fileSize";
    public static final String ARG_FILE_HASH = "fileHash";
    public static final String ARG_SANDBOX_FILE_HASH = "sandBoxFileHash";
    public static final String ARG_WEB_PATH = "webPath";
    public static final String ARG_START_DOWNLOAD = "startDownload";

    public abstract ChatOption getChatOption();

    public abstract MessengerInstance getMessengerInst();

    public abstract NavContext getNavContext();

    @NonNull
    public static Bundle createArguments(@Nullable String fileName, @Nullable String fileExt, long fileSize,
            @Nullable String fileHash, @Nullable String sandBoxFileHash, @Nullable String webPath,
            boolean startDownload) {
        Bundle args = new Bundle();
        args.putString(ARG_FILE_NAME, fileName);
        args.putString(ARG_FILE_EXT, fileExt);
        args.putLong(ARG_FILE_SIZE, fileSize);
        args.putString(ARG_FILE_HASH, fileHash);
        args.putString(ARG_SANDBOX_FILE_HASH, sandBoxFileHash);
        args.putString(ARG_WEB_PATH, webPath);
        args.putBoolean(ARG_START_DOWNLOAD, startDownload);
        return args;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String fileName = fullName(args);
        String size = Formatter.formatShortFileSize(requireContext(), args.getLong(ARG_FILE_SIZE));
        return new AlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_mm_untrusted_file_title)
            .setMessage(getString(R.string.zm_mm_untrusted_file_message, fileName, size))
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .setPositiveButton(R.string.zm_mm_btn_download_anyway, (dialog, which) -> download(args))
            .create();
    }

    @NonNull
    private static String fullName(@NonNull Bundle args) {
        String name = args.getString(ARG_FILE_NAME, "");
        String ext = args.getString(ARG_FILE_EXT);
        return StringUtils.isEmptyOrNull(ext) || name.endsWith("." + ext) ? name : name + "." + ext;
    }

    private void download(@NonNull Bundle args) {
        String webPath = args.getString(ARG_WEB_PATH);
        ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!args.getBoolean(ARG_START_DOWNLOAD) || StringUtils.isEmptyOrNull(webPath) || messenger == null || dir == null) {
            return;
        }
        messenger.downloadFileByUrl(webPath, new File(dir, fullName(args)).getAbsolutePath(), true, true);
    }
}
