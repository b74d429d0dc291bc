package us.zoom.zimmsg.teamchat.files;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The team chat's files tab: the files sent in the user's chats, by name, or a line saying there
 * are none.
 */
public class IMFilesFragment extends ZMFragment {

    private ArrayAdapter<String> filesAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView filesList = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText(R.string.zm_im_files_empty_teamchat_body);
        filesAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        filesList.setAdapter(filesAdapter);
        filesList.setEmptyView(empty);
        root.addView(filesList);
        root.addView(empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        filesAdapter.clear();
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        for (String sessionId : messenger.getChatSessionIds()) {
            ZoomChatSession session = messenger.getSessionById(sessionId);
            for (int i = 0; session != null && i < session.getMessageCount(); i++) {
                ZoomMessage message = session.getMessageAt(i);
                for (MMZoomFile file : message.getAllMMZoomFiles()) {
                    filesAdapter.add(file.getFileName());
                }
            }
        }
    }
}
