package us.zoom.zphone.zpbx.ui.sms;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

/**
 * The files of an SMS conversation, one a page, opened on the one tapped (swipe for the others):
 * each shows the file as it is on this device, the downloaded file or else its preview.
 */
public class PBXContentsViewerFragment extends ZMDialogFragment {
    private static final String ARG_SESSION_ID = "sessionId";
    private static final String ARG_FILE_ID = "fileId";
    private static final String ARG_FILE_IDS = "fileIds";

    /**
     * Opens the session's files fileIds (each a file id or a web file id) on fileId, in the simple
     * host activity; the fragment hears requestCode when it closes.
     */
    public static void show(@NonNull Fragment fragment, @Nullable String sessionId, @Nullable String fileId,
            @Nullable List<String> fileIds, int requestCode) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putString(ARG_FILE_ID, fileId);
        args.putStringArrayList(ARG_FILE_IDS, fileIds == null ? new ArrayList<>() : new ArrayList<>(fileIds));
        SimpleActivity.show(fragment, PBXContentsViewerFragment.class.getName(), args, requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String sessionId = args == null ? null : args.getString(ARG_SESSION_ID);
        String fileId = args == null ? null : args.getString(ARG_FILE_ID);
        List<String> fileIds = args == null ? null : args.getStringArrayList(ARG_FILE_IDS);
        final List<PhoneProtos.PBXFile> files = new ArrayList<>();
        int current = 0;
        if (fileIds != null) {
            for (String id : fileIds) {
                PhoneProtos.PBXFile file = findFile(sessionId, id);
                if (file == null) {
                    continue;
                }
                if (id.equals(fileId) || file.getFileId().equals(fileId) || file.getWebFileId().equals(fileId)) {
                    current = files.size();
                }
                files.add(file);
            }
        }
        ViewPager2 pager = new ViewPager2(inflater.getContext());
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                PhoneProtos.PBXFile file = files.get(position);
                String path = new File(file.getLocalPath()).exists() ? file.getLocalPath() : file.getPreviewPath();
                ImageView image = (ImageView) holder.itemView;
                image.setImageURI(path.isEmpty() ? null : Uri.fromFile(new File(path)));
                image.setContentDescription(file.getFileName());
            }

            @Override
            public int getItemCount() {
                return files.size();
            }
        });
        pager.setCurrentItem(current, false);
        return pager;
    }

    /** The file of the session's messages with this file id or web file id; null when none has it. */
    @Nullable
    private static PhoneProtos.PBXFile findFile(@Nullable String sessionId, @Nullable String id) {
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session == null || id == null) {
            return null;
        }
        for (PhoneProtos.PBXMessage message : session.getMessageList().getMessagesList()) {
            for (PhoneProtos.PBXFile file : message.getFilesList()) {
                if (id.equals(file.getFileId()) || id.equals(file.getWebFileId())) {
                    return file;
                }
            }
        }
        return session.getFileById(id);
    }
}
