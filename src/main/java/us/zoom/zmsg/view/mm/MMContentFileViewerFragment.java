package us.zoom.zmsg.view.mm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Shows one chat file: its name, its size and whether it is on this device, and opens it with
 * another app once it is. The file is named by the arguments MMNavigationHelper puts: "fileID" or
 * "zoomFileWebId" (a web file id), else "sessionID" + "messageID" + "fileIndex" (a message's file),
 * else "filename" (a local path), else "content_info". Subclasses give the messaging context.
 */
public abstract class MMContentFileViewerFragment extends ZMDialogFragment {

    public static final String ARG_SESSION_ID = "sessionID";
    public static final String ARG_MESSAGE_ID = "messageID";
    public static final String ARG_FILE_ID = "fileID";
    public static final String ARG_FILE_WEB_ID = "zoomFileWebId";
    public static final String ARG_FILE_INDEX = "fileIndex";
    public static final String ARG_FILE_NAME = "filename";
    public static final String ARG_CONTENT_INFO = "content_info";

    @Nullable
    private TextView titleView;
    @Nullable
    private TextView infoView;
    @Nullable
    private Button openButton;

    protected abstract MessengerInstance getMessengerInst();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(inflater.getContext());
        content.addView(titleView);
        infoView = new TextView(inflater.getContext());
        content.addView(infoView);
        openButton = new Button(inflater.getContext());
        openButton.setText(R.string.zm_btn_open_with_app_617960);
        content.addView(openButton);
        return content;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each return: the file may have been downloaded meanwhile.
        showContent(findContent());
    }

    private void showContent(@Nullable ContentInfo info) {
        if (titleView == null || infoView == null || openButton == null) {
            return;
        }
        if (info == null) {
            titleView.setText(null);
            infoView.setText(R.string.zm_mm_file_viewer_not_found);
            openButton.setVisibility(View.GONE);
            return;
        }
        titleView.setText(info.fileName);
        File file = StringUtils.isEmpty(info.localPath) ? null : new File(info.localPath);
        boolean onDevice = file != null && file.isFile();
        String size = Formatter.formatShortFileSize(requireContext(), info.fileSize);
        infoView.setText(onDevice ? size : getString(R.string.zm_mm_file_viewer_not_on_device, size));
        openButton.setVisibility(onDevice ? View.VISIBLE : View.GONE);
        openButton.setOnClickListener(v -> ZmMimeTypeUtils.openFileWithOtherApp(getActivity(), file, false));
    }

    /** The file the arguments name, or null when none can be found. */
    @Nullable
    protected ContentInfo findContent() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        MessengerInstance messengerInst = getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        MMFileContentMgr fileContentMgr = zoomMessenger == null ? null : zoomMessenger.getFileContentMgr();
        String webFileId = args.getString(ARG_FILE_ID);
        if (StringUtils.isEmpty(webFileId)) {
            webFileId = args.getString(ARG_FILE_WEB_ID);
        }
        String sessionId = args.getString(ARG_SESSION_ID);
        String messageId = args.getString(ARG_MESSAGE_ID);
        long fileIndex = args.getLong(ARG_FILE_INDEX);
        if (fileContentMgr != null) {
            ZoomFile file = !StringUtils.isEmpty(webFileId) ? fileContentMgr.getFileWithWebFileID(webFileId)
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
        if (!StringUtils.isEmpty(path)) {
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
