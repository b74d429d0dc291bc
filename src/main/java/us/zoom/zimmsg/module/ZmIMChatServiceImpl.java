package us.zoom.zimmsg.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.ZmChatAppContextMenuFragment;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zimmsg.view.mm.TranslationLanguagesSheetFragment;
import us.zoom.zmsg.chatapp.summary.SummaryActionBottomSheetFragment;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * The team chat module's service: opens a chat or a message of it for other modules and the shared
 * chat screens, and shows the menus of the chat apps and videos played from a chat. It keeps the chat
 * that the open chat app was started from until the app closes.
 */
public class ZmIMChatServiceImpl implements IIMChatService {

    /** The team chat service the bridge hands the modules (made on its first request). */
    public static IIMChatService provideInstance() {
        return us.zoom.bridge.ServiceBridge.getInstance().getService(IIMChatService.class);
    }

    private static final String TAG = "ZmIMChatServiceImpl";

    private String chatAppSessionId;
    private String chatAppMessageId;
    private String chatAppThreadId;

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }

    /** The team chat's messenger (MessengerModule) is made with the app: this service makes no module. */
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        return null;
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
        LogHelper.info(TAG, "onMessageReceived %s", message);
    }

    @Override
    public void setChatContext(String sessionId, String messageId, String threadId) {
        chatAppSessionId = sessionId;
        chatAppMessageId = messageId;
        chatAppThreadId = threadId;
    }

    /** The chat app is gone: it runs in no chat any more. */
    @Override
    public void onChatAppClosed() {
        setChatContext(null, null, null);
    }

    @Override
    public void navigateToTranslationSetting(@NonNull Fragment fragment) {
        TranslationLanguagesSheetFragment.Companion.newInstance()
                .show(fragment.getParentFragmentManager(), TranslationLanguagesSheetFragment.TAG);
    }

    /** The card: {"menuKey": key sent back with the choice, "title": its title, "menus": the entries}. */
    @Override
    public void showSummaryActionMenuDialog(@NonNull Fragment fragment, String payload) {
        try {
            JSONObject card = new JSONObject(StringUtils.safeString(payload));
            JSONArray menus = card.optJSONArray("menus");
            SummaryActionBottomSheetFragment.show(fragment.getParentFragmentManager(),
                    menus == null ? "[]" : menus.toString(), card.optString("menuKey"), card.optString("title"));
        } catch (JSONException e) {
            LogHelper.error(TAG, "showSummaryActionMenuDialog: not a menu card", e.getMessage());
        }
    }

    @Override
    public void showChatAppContextMenu(@NonNull Fragment fragment, String sessionId, String messageId,
            int templateIndex, boolean needReload, boolean needForward, boolean needCopyLink) {
        ZmChatAppContextMenuFragment.openAndShowContextMenu(fragment, sessionId, messageId, templateIndex,
                needReload, needForward, needCopyLink);
    }

    /** The video's menu: copy its link. */
    @Override
    public void showVideoAppContextMenu(@NonNull Fragment fragment, String messageId, String videoUrl) {
        Context context = fragment.getContext();
        if (context == null || StringUtils.isEmptyOrNull(videoUrl)) {
            return;
        }
        ListAdapter2<MenuItem2> adapter = new ListAdapter2<MenuItem2>(context) {
            @Override
            public String getItemText(Object item) {
                return null;
            }
        };
        adapter.addItem(new MenuItem2(context.getString(R.string.zm_mm_copy_link_68764), 21));
        SimpleContextMenuDialog.builder(context)
                .setAdapter(adapter, (view, position) -> ZmMimeTypeUtils.copyText(context, videoUrl))
                .build()
                .show(fragment.getParentFragmentManager());
    }

    /** Opens the chat on its own screen; a contact's chat needs the contact. */
    @Override
    public void startChat(@NonNull Activity activity, String sessionId, boolean isGroup, Bundle extras) {
        if (!(activity instanceof ZMActivity) || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        Intent sendIntent = extras == null ? null : new Intent().putExtras(extras);
        if (isGroup) {
            ChatNavigationHelper.openSessionChat((ZMActivity) activity, sessionId, sendIntent, false, false);
            return;
        }
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        ZoomBuddy buddy = messenger == null ? null : messenger.getBuddyWithJID(sessionId);
        if (buddy != null) {
            ChatNavigationHelper.openBuddyChat((ZMActivity) activity, buddy, sendIntent, false, false);
        }
    }

    /**
     * A channel a shared link previews: its chat when the user is in it, else the page that fetches
     * its preview and offers to join it (MMJoinPublicChannelByPreviewFragment).
     */
    @Override
    public void showJoinPublicChannelByPreview(@NonNull Fragment fragment,
            com.belrozo.videobox.ptapp.IMProtos.PrevewGroupInfo previewInfo) {
        if (previewInfo == null || previewInfo.getGroupID().isEmpty() || !fragment.isAdded()) {
            return;
        }
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null ? null : messenger.getGroupById(previewInfo.getGroupID());
        if (group != null && group.amIInGroup() && fragment.getActivity() != null) {
            startChat(fragment.getActivity(), previewInfo.getGroupID(), true, null);
            return;
        }
        us.zoom.zimmsg.chats.MMJoinPublicChannelByPreviewFragment.showForGroup(fragment.getParentFragmentManager(),
                previewInfo.getGroupID());
    }

    /** A message opens in the chat at that message; a reply opens its thread. */
    @Override
    public void commonJumpToMessage(@NonNull Activity activity, String sessionId, String msgId, long time,
            String rootMsgId, long msgTime) {
        if (!(activity instanceof ZMActivity) || StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        boolean isReply = !StringUtils.isEmptyOrNull(rootMsgId);
        MMContentMessageAnchorInfo anchor = new MMContentMessageAnchorInfo();
        anchor.setSessionId(sessionId);
        anchor.setMsgGuid(msgId);
        anchor.setSendTime(msgTime != 0 || isReply ? msgTime : time);
        if (!isReply) {
            ChatNavigationHelper.openAnchorActivity((ZMActivity) activity, anchor);
            return;
        }
        anchor.setComment(true);
        anchor.setThrId(rootMsgId);
        anchor.setThrSvr(time);
        Bundle args = MessageNavigationHelper.buildSessionArgs(MessengerModule.getInstance(), anchor);
        if (args != null) {
            SimpleActivity.show(activity, IMCommentsFragment.class.getName(), args, 0);
        }
    }

    /** Set once the chat connection is seen up; it stays set when the connection drops later. */
    private boolean everConnected;

    @Override
    public boolean hasZoomMessenger() {
        return MessengerModule.getInstance().getZoomMessenger() != null;
    }

    @Override
    public Object getZoomMessenger() {
        return MessengerModule.getInstance().getZoomMessenger();
    }

    @Override
    public boolean hasEverConnected() {
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger != null && messenger.isConnectionGood()) {
            everConnected = true;
        }
        return everConnected;
    }
}
