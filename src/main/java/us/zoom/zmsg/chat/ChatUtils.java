package us.zoom.zmsg.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.interfaces.IConnectListener;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.AddressBookItemView;
import us.zoom.zmsg.view.mm.MMConnectAlertView;

/**
 * The chat screens' actions on the messaging connection, and the chat picker they share or forward
 * through.
 */
public final class ChatUtils {

    private ChatUtils() {
    }

    /**
     * Tells listener how the messenger's connection stands now: a state for the connect alert, or
     * dismiss when it is connected.
     */
    public static void addConnectListener(@Nullable MessengerInstance messengerInst, @Nullable IConnectListener listener) {
        if (listener == null) {
            return;
        }
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.isStreamConflict()) {
            listener.onConnectStateChanged(MMConnectAlertView.ConnectState.STREAM_CONFLICT);
        } else if (!zoomMessenger.isConnectionGood()) {
            listener.onConnectStateChanged(isNetworkAvailable()
                ? MMConnectAlertView.ConnectState.SERVICE_UNAVAILABLE
                : MMConnectAlertView.ConnectState.NETWORK_UNAVAILABLE);
        } else if (zoomMessenger.isInProxy()) {
            listener.onConnectStateChanged(MMConnectAlertView.ConnectState.IN_PROXY);
        } else {
            listener.dismiss();
        }
    }

    /**
     * Tries to connect again: without a network the listener hears NETWORK_UNAVAILABLE, else the
     * alert is dismissed and the messengers' own connect results follow.
     */
    public static void connect(@Nullable IConnectListener listener) {
        if (listener == null) {
            return;
        }
        if (isNetworkAvailable()) {
            listener.dismiss();
        } else {
            listener.onConnectStateChanged(MMConnectAlertView.ConnectState.NETWORK_UNAVAILABLE);
        }
    }

    public static void connectViaProxy(@Nullable MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.connectViaProxy();
        }
    }

    public static void reconnectPrimaryDomain(@Nullable MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.reconnectPrimaryDomain();
        }
    }

    /** The sender of the message as a contact; null when the messenger does not know them. */
    @Nullable
    public static ZmBuddyMetaInfo getBuddyInfo(@NonNull us.zoom.zmsg.view.mm.MessageItem item,
            @Nullable MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy buddy = zoomMessenger == null || item.senderJid == null ? null
                : zoomMessenger.getBuddyWithJID(item.senderJid);
        return buddy == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
    }

    /** The comment typed in the chat picker to go with a forwarded or shared item (result extra). */
    /** Opens the chat of sessionId (a group when isGroup) from fragment's activity, through the chat module. */
    public static void openChat(@NonNull Fragment fragment, @Nullable String sessionId, boolean isGroup) {
        android.app.Activity activity = fragment.getActivity();
        us.zoom.module.api.chat.IIMChatService chatService = ServiceBridge.getInstance().getService(us.zoom.module.api.chat.IIMChatService.class);
        if (activity != null && chatService != null && sessionId != null && !sessionId.isEmpty()) {
            chatService.startChat(activity, sessionId, isGroup, null);
        }
    }

    public static final String EXTRA_FORWARD_COMMENT = "forward_note";

    /**
     * Opens the chat picker to forward (isForward) or share an item: the message messageId of
     * sessionId, or the file fileId. The picked chats come back to fragment's onActivityResult under
     * requestCode, with resultData's extras. Nothing opens when the account may not forward
     * (forwardEnabled false), fragment is not added, or the contacts module is missing.
     * includeMyNotes offers the own notes chat; specialFile: a whiteboard or other file kind that is
     * shared as a link; externalShareAllowed: the file may go to chats with external users;
     * multiple: the item carries several files.
     */
    public static void showSelectContacts(@NonNull Fragment fragment, @Nullable Bundle resultData, boolean isForward,
            boolean isMeetingChat, boolean includeMyNotes, boolean forwardEnabled, int preSelectedCount,
            boolean specialFile, int requestCode, boolean externalShareAllowed, boolean multiple,
            @Nullable String sessionId, @Nullable String messageId, @Nullable String fileId) {
        if (!forwardEnabled || !fragment.isAdded()) {
            return;
        }
        IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
        if (contactsService == null) {
            return;
        }
        String title = fragment.getString(isForward ? R.string.zm_btn_forward_716238 : R.string.zm_btn_share);
        SelectContactsParamter parameter = new SelectContactsParamter();
        parameter.title = title;
        parameter.btnOkText = title;
        parameter.minSelectCount = 1;
        parameter.sessionId = sessionId;
        parameter.includeRobot = false;
        Bundle extras = resultData != null ? new Bundle(resultData) : new Bundle();
        extras.putString("forward_session_id", sessionId);
        extras.putString("forward_message_id", messageId);
        extras.putString("share_file_id", fileId);
        extras.putBoolean("containMyNotes", includeMyNotes);
        extras.putBoolean("is_meeting_chat", isMeetingChat);
        extras.putBoolean("special_file", specialFile);
        extras.putBoolean("external_share_allowed", externalShareAllowed);
        extras.putBoolean("multiple_files", multiple);
        extras.putInt("pre_selected_count", preSelectedCount);
        String resultTargetId = fragment instanceof ZMFragment ? ((ZMFragment) fragment).getFragmentResultTargetId()
            : fragment instanceof ZMDialogFragment ? ((ZMDialogFragment) fragment).getFragmentResultTargetId() : null;
        contactsService.showSelectContacts(fragment, parameter, extras, resultTargetId, requestCode);
    }

    /**
     * Opens the contact picker with the parameter; the picked contacts come back to the fragment
     * under requestCode (through resultTargetId). Nothing opens without the contacts module.
     */
    public static void showSelectContacts(@NonNull Fragment fragment, @NonNull SelectContactsParamter parameter,
            @Nullable Bundle extras, @Nullable String resultTargetId, int requestCode) {
        IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
        if (contactsService != null) {
            contactsService.showSelectContacts(fragment, parameter, extras, resultTargetId, requestCode);
        }
    }

    /** The comment the user typed in the chat picker, from its result; null when none. */
    @Nullable
    public static CharSequence getForwardComment(@Nullable Intent data) {
        return data == null ? null : data.getCharSequenceExtra(EXTRA_FORWARD_COMMENT);
    }

    /**
     * The account's file filter is asked about the file of that message: a file someone else sent
     * (the user's own files are shown to them).
     */
    public static boolean isFileFilterApplicable(@Nullable us.zoom.zmsg.view.mm.MessageItem item) {
        return item != null && !item.fromMe;
    }

    private static boolean isNetworkAvailable() {
        Context context = ZmBaseApplication.getAppContext();
        return context != null && AudioTypeUtils.isNetworkAvailable(context);
    }

    /**
     * Binds a directory contact to an address book row, shown as displayType (the row's display
     * type: which number it shows). A searched or external contact is bound the same way.
     */
    public static void bindBuddyItemView(@NonNull AddressBookItemView view, @Nullable ZmBuddyMetaInfo item,
            boolean isSearchedZoomUser, boolean isExternalContact, int displayType) {
        view.bindData(item, false, true, false, displayType);
    }

    /**
     * The handler of the meetings that chat links open, which also takes the permission results
     * that a chat page did not ask for itself (the same handler in a meeting's chat and in team
     * chat).
     */
    @NonNull
    public static us.zoom.business.interfaces.PermissionResultHandler getPermissionResultHandler(boolean inMeeting) {
        return us.zoom.business.common.CommonConfigManager.getInstance().getMeetingHandler();
    }
}
