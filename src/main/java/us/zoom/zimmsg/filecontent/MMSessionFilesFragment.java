package us.zoom.zimmsg.filecontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The files of one chat (its session id in the arguments under "sessionId"), by name, newest
 * first, or a line saying there are none; the list is read again each time the page comes back.
 * MMSessionFilesDialogFragment shows it as a dialog. The file mode, folder and request code that
 * its show puts in the arguments are kept there: no file says what a mode or a folder selects.
 */
public class MMSessionFilesFragment extends ZMDialogFragment {

    @Nullable
    private ArrayAdapter<String> filesAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_mm_session_files, container, false);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setTitle(getString(R.string.zm_mm_session_files_title));
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    finishFragment(true);
                }

                @Override
                public void onCancel() {
                    finishFragment(true);
                }
            });
        }
        ListView filesList = view.findViewById(R.id.listView);
        filesAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        filesList.setAdapter(filesAdapter);
        filesList.setEmptyView(view.findViewById(R.id.txtEmpty));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        handleRefresh(this);
    }

    /** Reads the chat's files again into the list. */
    public static void handleRefresh(MMSessionFilesFragment fragment) {
        ArrayAdapter<String> filesAdapter = fragment.filesAdapter;
        if (filesAdapter == null) {
            return;
        }
        filesAdapter.clear();
        Bundle args = fragment.getArguments();
        String sessionId = args == null ? null : args.getString("sessionId");
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomChatSession session = messenger == null || sessionId == null ? null : messenger.getSessionById(sessionId);
        for (int i = session == null ? -1 : session.getMessageCount() - 1; i >= 0; i--) {
            ZoomMessage message = session.getMessageAt(i);
            for (MMZoomFile file : message.getAllMMZoomFiles()) {
                filesAdapter.add(file.getFileName());
            }
        }
    }
}
