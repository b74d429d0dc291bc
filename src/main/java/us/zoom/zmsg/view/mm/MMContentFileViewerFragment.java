package us.zoom.zmsg.view.mm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.scroller.FastScrollBar;
import com.belrozo.videobox.view.ZMGifView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmBitmapUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Shows one chat file (zm_mm_content_file_viewer): an image in the image panel (zoomable; a GIF
 * plays), any other file in the file panel with its name, size and whether it is on this device,
 * and a button that opens it with another app once it is. The file is named by the arguments
 * MMNavigationHelper puts: "fileID" or "zoomFileWebId" (a web file id), else "sessionID" +
 * "messageID" + "fileIndex" (a message's file), else "filename" (a local path), else
 * "content_info". Subclasses give the messaging context and may show a file their own way.
 */
public abstract class MMContentFileViewerFragment extends ZMDialogFragment {

    public static final String ARG_SESSION_ID = "sessionID";
    public static final String ARG_MESSAGE_ID = "messageID";
    public static final String ARG_FILE_ID = "fileID";
    public static final String ARG_FILE_WEB_ID = "zoomFileWebId";
    public static final String ARG_FILE_INDEX = "fileIndex";
    public static final String ARG_FILE_NAME = "filename";
    public static final String ARG_CONTENT_INFO = "content_info";

    /** What the file is doing: shown as it is, not on this device, downloading or uploading. */
    public static final int FILE_STATE_SHOWN = 0;
    public static final int FILE_STATE_NOT_ON_DEVICE = 1;
    public static final int FILE_STATE_DOWNLOADING = 2;
    public static final int FILE_STATE_UPLOADING = 3;

    @Nullable
    protected TextView titleView;
    @Nullable
    protected View imagePanel;
    @Nullable
    protected SubsamplingScaleImageView imagePreviewView;
    @Nullable
    protected ZMGifView gifView;
    @Nullable
    protected View imagePlaceholderView;
    @Nullable
    protected View downloadProgressBar;
    @Nullable
    protected View downloadingView;
    @Nullable
    protected View filePanel;
    @Nullable
    protected View placeholderPanel;
    @Nullable
    protected View previewView;
    @Nullable
    protected View fileIconPanel;
    @Nullable
    protected TextView txtFileStatus;
    @Nullable
    protected TextView fileInfoView;
    @Nullable
    protected TextFileReaderView fileReaderView;
    @Nullable
    protected FastScrollBar fileReaderScrollBar;
    @Nullable
    protected VideoView mediaView;
    @Nullable
    protected View progressPanel;
    @Nullable
    protected ProgressBar progressBar;
    @Nullable
    protected View actionPanel;
    @Nullable
    protected Button btnOpenWithApp;
    @Nullable
    protected View fileHintView;
    @Nullable
    protected View fileActionView;
    @Nullable
    protected View bottomInfoView;
    /** One of the FILE_STATE values. */
    protected int fileState = FILE_STATE_SHOWN;
    /** Whether the action panel (the open button) shows while the file is moving. */
    protected boolean actionPanelVisible = true;
    /** Whether a previewable file shows its preview picture. */
    protected boolean previewEnabled = true;
    @Nullable
    private MMZoomFile shownFile;

    protected abstract MessengerInstance getMessengerInst();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_content_file_viewer, container, false);
        titleView = view.findViewById(R.id.txtTitle);
        imagePanel = view.findViewById(R.id.imagePanel);
        imagePreviewView = view.findViewById(R.id.imagePreviewView);
        gifView = view.findViewById(R.id.gifView);
        imagePlaceholderView = view.findViewById(R.id.imagePlaceholderView);
        downloadProgressBar = view.findViewById(R.id.downloadProgressBar);
        downloadingView = view.findViewById(R.id.downloadingView);
        filePanel = view.findViewById(R.id.filePanel);
        placeholderPanel = view.findViewById(R.id.placeholderPanel);
        previewView = view.findViewById(R.id.previewView);
        fileIconPanel = view.findViewById(R.id.fileIconPanel);
        txtFileStatus = view.findViewById(R.id.txtFileStatus);
        fileInfoView = view.findViewById(R.id.fileInfoView);
        fileReaderView = view.findViewById(R.id.fileReaderView);
        fileReaderScrollBar = view.findViewById(R.id.fileReaderScrollBar);
        mediaView = view.findViewById(R.id.mediaView);
        progressPanel = view.findViewById(R.id.progressPanel);
        progressBar = view.findViewById(R.id.progressBar);
        actionPanel = view.findViewById(R.id.actionPanel);
        btnOpenWithApp = view.findViewById(R.id.btnOpenWithApp);
        fileHintView = view.findViewById(R.id.fileHintView);
        fileActionView = view.findViewById(R.id.fileActionView);
        bottomInfoView = view.findViewById(R.id.bottomInfoView);
        if (btnOpenWithApp != null) {
            btnOpenWithApp.setOnClickListener(v -> onOpenClick());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each return: the file may have been downloaded meanwhile.
        updateContent();
    }

    /** Shows the file the arguments name: an image in the image panel, any other in the file panel. */
    public void updateContent() {
        MMZoomFile file = getZoomFile();
        if (file == null) {
            shownFile = null;
            showNotFound();
        } else if (FileTypeUtils.isImageType(file.getFileType()) && file.isFileDownloaded()) {
            shownFile = file;
            showImageContent(file);
        } else {
            shownFile = file;
            showFileContent(file);
        }
    }

    private void showNotFound() {
        setVisible(imagePanel, false);
        setVisible(filePanel, true);
        updateTitle(null);
        if (fileInfoView != null) {
            fileInfoView.setText(R.string.zm_mm_file_viewer_not_found);
            fileInfoView.setVisibility(View.VISIBLE);
        }
        setVisible(btnOpenWithApp, false);
    }

    /**
     * The file the arguments name as a chat file: its name, size, local path and kind (by its
     * name); null when none can be found.
     */
    @Nullable
    public MMZoomFile getZoomFile() {
        ContentInfo info = findContent();
        if (info == null) {
            return null;
        }
        MMZoomFile file = new MMZoomFile(info.webFileId, info.fileName);
        file.setLocalPath(info.localPath);
        file.setFileSize((int) info.fileSize);
        file.setFileType(fileTypeOf(info.fileName));
        return file;
    }

    /** The chat file kind of a name: 1 a photo (JPEG), 4 another image, 5 a GIF, 0 anything else. */
    protected static int fileTypeOf(@Nullable String name) {
        ZmMimeTypeUtils.MimeTypeInfo type = ZmMimeTypeUtils.getMimeTypeInfo(name);
        if (type == null || type.fileType != 2) {
            return 0;
        }
        if ("image/gif".equals(type.mimeType)) {
            return 5;
        }
        return "image/jpeg".equals(type.mimeType) ? 1 : 4;
    }

    /** Shows a file that is not shown as an image: its name, size and where it is. */
    public void showFileContent(MMZoomFile file) {
        setVisible(imagePanel, false);
        setVisible(filePanel, true);
        updateTitle(file.getFileName());
        fileState = file.isFileDownloading() ? FILE_STATE_DOWNLOADING
                : file.isFileDownloaded() ? FILE_STATE_SHOWN : FILE_STATE_NOT_ON_DEVICE;
        updateTransferStatus();
        if (fileInfoView != null) {
            String size = Formatter.formatShortFileSize(requireContext(), file.getFileSize());
            fileInfoView.setText(file.isFileDownloaded() ? size : getString(R.string.zm_mm_file_viewer_not_on_device, size));
            fileInfoView.setVisibility(View.VISIBLE);
        }
        if (file.isFileDownloaded() && canPreview(file.getFileName()) && previewEnabled) {
            loadPreview(file.getLocalPath());
        }
        updateToolbar();
    }

    /** Shows an image on this device: zoomable, or playing when it is a GIF. */
    public void showImageContent(MMZoomFile file) {
        setVisible(imagePanel, true);
        setVisible(filePanel, false);
        updateTitle(file.getFileName());
        setVisible(downloadProgressBar, file.isFileDownloading());
        setVisible(downloadingView, file.isFileDownloading());
        boolean onDevice = !StringUtils.isEmptyOrNull(file.getLocalPath()) && new File(file.getLocalPath()).exists();
        if (canShowGif(file)) {
            setVisible(imagePreviewView, false);
            if (gifView != null && onDevice) {
                gifView.setGifResourse(file.getLocalPath());
            }
            setVisible(gifView, onDevice);
        } else {
            setVisible(gifView, false);
            if (imagePreviewView != null && onDevice && getMessengerInst().isFileOpenEnabled()) {
                Bitmap bitmap = ZmBitmapUtils.loadBitmap(file.getLocalPath(), -1, false, false);
                if (bitmap != null) {
                    imagePreviewView.setImage(ImageSource.bitmap(bitmap));
                }
            }
            setVisible(imagePreviewView, onDevice);
        }
        setVisible(imagePlaceholderView, !onDevice);
    }

    public void updateTitle(@Nullable String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Says what the file is doing: downloading, uploading, not on this device, or nothing. */
    public void updateTransferStatus() {
        if (txtFileStatus == null) {
            return;
        }
        switch (fileState) {
            case FILE_STATE_DOWNLOADING:
                txtFileStatus.setText(R.string.zm_mm_file_viewer_downloading);
                break;
            case FILE_STATE_UPLOADING:
                txtFileStatus.setText(R.string.zm_mm_file_viewer_uploading);
                break;
            default:
                txtFileStatus.setText("");
                break;
        }
        boolean moving = fileState == FILE_STATE_DOWNLOADING || fileState == FILE_STATE_UPLOADING;
        txtFileStatus.setVisibility(moving ? View.VISIBLE : View.GONE);
        setVisible(progressPanel, moving);
    }

    /** Shows how far the file has moved, in percent. */
    public void updateProgress(int percent) {
        if (progressBar != null) {
            progressBar.setProgress(Math.max(0, Math.min(100, percent)));
        }
    }

    /** The open button shows while the file is on this device and files may be opened. */
    public void updateToolbar() {
        MMZoomFile file = shownFile;
        boolean canOpen = file != null && file.isFileDownloaded() && getMessengerInst().isFileOpenEnabled();
        if (btnOpenWithApp != null) {
            btnOpenWithApp.setText(R.string.zm_btn_open_with_app_617960);
            btnOpenWithApp.setVisibility(canOpen ? View.VISIBLE : View.GONE);
        }
    }

    /** Whether a file of that name has a preview picture here: an image. */
    public boolean canPreview(@Nullable String fileName) {
        return fileTypeOf(fileName) != 0;
    }

    /** Shows the preview picture of the file at that path in the file panel. */
    public void loadPreview(@Nullable String path) {
        Bitmap bitmap = path == null ? null : ZmBitmapUtils.loadBitmap(path, -1, false, false);
        if (previewView instanceof ImageView && bitmap != null) {
            ((ImageView) previewView).setImageBitmap(bitmap);
            previewView.setVisibility(View.VISIBLE);
        }
    }

    /** A GIF on this device (its content, not only its name). */
    public boolean canShowGif(MMZoomFile file) {
        return file.getFileType() == 5 && file.getLocalPath() != null
                && "image/gif".equals(BitmapUtils.getMimeType(file.getLocalPath()));
    }

    /** Shows (or hides) the player of an audio or video file on this device. */
    public void showMediaView(@NonNull View root, boolean show) {
        MMZoomFile file = shownFile;
        setVisible(mediaView, show);
        if (show && mediaView != null && file != null && file.getLocalPath() != null) {
            mediaView.setVideoPath(file.getLocalPath());
        }
    }

    /** Gives the player its play, pause and seek controls. */
    public void updateMediaControls() {
        if (mediaView != null && mediaView.getVisibility() == View.VISIBLE) {
            MediaController controller = new MediaController(requireContext());
            controller.setAnchorView(mediaView);
            mediaView.setMediaController(controller);
        }
    }

    /** The open button: opens the file with another app. */
    public void onOpenClick() {
        openWithOtherApp();
    }

    /** Opens the shown file with another app. */
    public void openWithOtherApp() {
        openFile();
    }

    /** Opens the shown file, when it is on this device, with an app that views it. */
    public void openFile() {
        MMZoomFile file = shownFile;
        Activity activity = getActivity();
        if (activity != null && file != null && file.isFileDownloaded() && file.getLocalPath() != null) {
            ZmMimeTypeUtils.openWithOtherApp(activity, new File(file.getLocalPath()));
        }
    }

    private static void setVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The file the arguments name, or null when none can be found. */
    @Nullable
    protected ContentInfo findContent() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        MessengerInstance messengerInst = getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        MMFileContentMgr fileContentMgr = zoomMessenger == null ? null : zoomMessenger.getFileContentMgr();
        String webFileId = args.getString(ARG_FILE_ID);
        if (StringUtils.isEmptyOrNull(webFileId)) {
            webFileId = args.getString(ARG_FILE_WEB_ID);
        }
        String sessionId = args.getString(ARG_SESSION_ID);
        String messageId = args.getString(ARG_MESSAGE_ID);
        long fileIndex = args.getLong(ARG_FILE_INDEX);
        if (fileContentMgr != null) {
            ZoomFile file = !StringUtils.isEmptyOrNull(webFileId) ? fileContentMgr.getFileWithWebFileID(webFileId)
                    : fileContentMgr.getFileWithMsgIDAndFileIndex(sessionId, messageId, (int) fileIndex);
            if (file != null) {
                return new ContentInfo(file.getFileName(), file.getFileSize(), file.getLocalPath(), file.getWebFileID());
            }
        }
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        ZoomMessage message = session == null || messageId == null ? null : session.getMessageById(messageId);
        ZoomMessage.FileInfo fileInfo = message == null ? null : message.getFileInfo(fileIndex);
        if (fileInfo != null) {
            return new ContentInfo(fileInfo.name, fileInfo.size, message.getLocalFilePath((int) fileIndex), webFileId);
        }
        String path = args.getString(ARG_FILE_NAME);
        if (!StringUtils.isEmptyOrNull(path)) {
            File file = new File(path);
            return new ContentInfo(file.getName(), file.length(), path, null);
        }
        return args.getParcelable(ARG_CONTENT_INFO);
    }

    /** What the viewer shows of a file: its name, size in bytes, local path and web file id. */
    public static class ContentInfo implements Parcelable {
        @Nullable
        public final String fileName;
        public final long fileSize;
        @Nullable
        public final String localPath;
        @Nullable
        public final String webFileId;

        public ContentInfo(@Nullable String fileName, long fileSize, @Nullable String localPath,
                @Nullable String webFileId) {
            this.fileName = fileName;
            this.fileSize = fileSize;
            this.localPath = localPath;
            this.webFileId = webFileId;
        }

        protected ContentInfo(@NonNull Parcel in) {
            fileName = in.readString();
            fileSize = in.readLong();
            localPath = in.readString();
            webFileId = in.readString();
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(fileName);
            dest.writeLong(fileSize);
            dest.writeString(localPath);
            dest.writeString(webFileId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContentInfo> CREATOR = new Creator<ContentInfo>() {
            @Override
            public ContentInfo createFromParcel(Parcel in) {
                return new ContentInfo(in);
            }

            @Override
            public ContentInfo[] newArray(int size) {
                return new ContentInfo[size];
            }
        };
    }
}
