package us.zoom.zimmsg.view.mm.contentfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.chat.ChatLauncher;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ChatListItem;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;

/**
 * The chats a file is in (its web file id in the arguments, under the file viewer's key): the chat
 * it was posted in, then the chats it was shared into; a tap opens the chat. The list is read
 * again each time the page comes back.
 */
public class ContentFileChatListFragment extends ZMFragment {

    @Nullable
    private ContentFileChatAdapter adapter;
    @Nullable
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_content_file_chat_list, container, false);
        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setTitle(getString(R.string.zm_content_file_chat_list_title));
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
            });
        }
        emptyView = view.findViewById(R.id.txtEmpty);
        RecyclerView listView = view.findViewById(R.id.listView);
        adapter = new ContentFileChatAdapter(requireContext());
        adapter.setFragment(this);
        adapter.setOnRecyclerViewListener(item ->
                ChatLauncher.openSession(requireContext(), item.sessionItemState.getSessionId()));
        listView.setLayoutManager(new LinearLayoutManager(requireContext()));
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadItems();
    }

    private void loadItems() {
        if (adapter == null) {
            return;
        }
        List<ContentFileChatItem> items = new ArrayList<>();
        Bundle args = getArguments();
        String webFileId = args == null ? null : args.getString(MMContentFileViewerFragment.ARG_FILE_WEB_ID);
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        MMFileContentMgr fileMgr = messenger == null ? null : messenger.getFileContentMgr();
        ZoomFile file = fileMgr == null || webFileId == null ? null : fileMgr.getFileWithWebFileID(webFileId);
        if (file != null) {
            Set<String> sessionIds = new LinkedHashSet<>();
            sessionIds.add(file.getSessionID());
            sessionIds.addAll(fileMgr.getFileShareSessions(webFileId));
            for (String sessionId : sessionIds) {
                ZoomChatSession session = sessionId == null ? null : messenger.getSessionById(sessionId);
                ChatListItem item = session == null ? null : ChatListItem.fromSession(session, messenger,
                        requireContext(), MessengerModule.getInstance(), NavigationRouter.getInstance());
                if (item != null) {
                    items.add(new ContentFileChatItem(item, sessionId.equals(file.getSessionID())));
                }
            }
        }
        ContentFileChatItem.sortItems(items);
        adapter.setItems(items);
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
