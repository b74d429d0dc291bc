package us.zoom.zmsg.view.mm.onlinefileviewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;

/**
 * The online file viewer page: shows a chat file in the document preview app's web view
 * (OnlineFileViewerLogic) under the presenter's title bar, whose more menu shares, deletes or
 * reloads the file. Each chat (team chat, meeting chat) gives its own messenger, navigation and
 * chat options. The page takes a web view id from OnlineFileViewerIdPool while it lives.
 */
public abstract class ZmOnlineFileViewerFragment extends ZMFragment implements FakeSessionHost {
    private final String uniteName = OnlineFileViewerIdPool.INSTANCE.obtainId();
    private final OnlineFileViewerLogic logic = new OnlineFileViewerLogic(this, true, uniteName);
    /** A message removed from its chat while its file is shown brings up the file-deleted notice, whose OK closes the page. */
    private final SimpleZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_RevokeMessageResult(String requestId, String sessionId, String messageId, String newMessageId,
                long serverTime, long time, boolean success, List<String> fileIds, Bundle extras,
                MessengerInstance messengerInst) {
            if (success) {
                logic.onMessageDeleted(sessionId, messageId);
            }
        }
    };

    @Override
    public abstract MessengerInstance getMessengerInst();

    @Override
    public abstract NavContext getNavContext();

    @Override
    public abstract ChatOption getChatOption();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnlineFileViewerIdPool.INSTANCE.logOnCreate(uniteName, String.valueOf(getArguments()));
        ZmOnlineFileViewerLoadTimeTracker.reset();
        logic.onCreate(savedInstanceState);
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerUIListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return logic.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        logic.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        logic.onDestroy();
        super.onDestroy();
        OnlineFileViewerIdPool.INSTANCE.logOnDestroy(uniteName, String.valueOf(getArguments()));
        OnlineFileViewerIdPool.INSTANCE.releaseId(uniteName);
    }

    /**
     * Keeps the document the app opened in the page's arguments (the keys the logic reads them
     * by), so the page opens the same file again when it is recreated; filePathId is the local
     * copy's id registered with the web view ("" when the file is not downloaded).
     */
    public void setAppContext(String appId, String homeUrl, String sessionId, String messageXmppId, String messageId,
                              String threadId, long fileIndex, String fileId, String filePathId) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putString("x9325_key_app_id", appId);
        arguments.putString("x9325_key_home_url", homeUrl);
        arguments.putString("sessionID", sessionId);
        arguments.putString("messageXmppID", messageXmppId);
        arguments.putString("messageID", messageId);
        arguments.putString("threadId", threadId);
        arguments.putLong("fileIndex", fileIndex);
        arguments.putString("fileID", fileId);
        arguments.putString("filePathId", filePathId);
        if (getArguments() == null && !isStateSaved()) {
            setArguments(arguments);
        }
    }

    /** The chats picked to share the file into (the more menu's Share, request 131) get it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
        if (requestCode == 131 && resultCode == -1 && data != null && contactsService != null) {
            List<String> jids = data.getStringArrayListExtra(contactsService.getSelectedItemsResultArg());
            if (jids != null) {
                logic.forwardMessage(getNavContext(), this, new java.util.ArrayList<>(jids), ChatUtils.getForwardComment(data));
            }
        }
    }

    public List<OnlineFileViewerPresenter.OnlineFileViewerMenuItem> getMoreContextMenuItems() {
        return logic.buildMenuItems();
    }

    public void deleteFile() {
        logic.onDeleteClicked();
    }

    public void shareFile() {
        logic.shareFileToChat();
    }

    public void refresh() {
        logic.reloadDocument();
    }
}
