package us.zoom.zimmsg.module;

import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zimmsg.navigation.MessengerNavigator;
import us.zoom.zimmsg.single.IMCallbackUISingleton;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The Team Chat messaging context, one per process.
 */
public class MessengerModule extends MessengerInstance {

    private static final MessengerModule instance = new MessengerModule();

    public static MessengerModule getInstance() {
        return instance;
    }

    public static MessengerInstance getMessengerInstance() {
        return instance;
    }

    public static MessengerInstance getIMInst() {
        return instance;
    }

    public static MessengerInstance getMessengerInst() {
        return instance;
    }

    /** The Team Chat messaging engine; null before it is created. */
    public static ZoomMessenger getMessenger() {
        return instance.getZoomMessenger();
    }

    /** The user may add contacts: there is a messenger and the account does not take adding contacts away. */
    public static boolean isAddContactsEnabled() {
        ZoomMessenger messenger = instance.getZoomMessenger();
        return messenger != null && !messenger.isAddContactDisable();
    }

    @Override
    protected ZoomMessenger createZoomMessenger() {
        return ZoomMessenger.forSignedInUser();
    }

    @Override
    public boolean isMeetingChat() {
        return false;
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }

    @Override
    public us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance getBuddySyncInstance() {
        return us.zoom.zimmsg.single.BuddySyncSingleton.getInstance();
    }

    @Override
    public us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI getMentionGroupMgrUI() {
        return us.zoom.zimmsg.single.MentionGroupMgrUISingleton.getInstance();
    }

    @Override
    public us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI getPublicRoomSearchUI() {
        return us.zoom.zimmsg.single.PublicRoomSearchUISingleton.getInstance();
    }

    @Override
    public us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI getMessengerGroupUI() {
        return us.zoom.zimmsg.single.MessengerGroupUISingleton.getInstance();
    }

    @Override
    public us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI getGroupInvitationUI() {
        return us.zoom.zimmsg.single.GroupInvitationUISingleton.getInstance();
    }

    /** The sink of the messenger's request results (searches) in the team chat. */
    public us.zoom.zmsg.ptapp.callback.IMCallbackUI getIMCallbackUI() {
        return IMCallbackUISingleton.getInstance();
    }

    /** The local search of this context's contacts; it answers through the context's request-results sink. */
    public SearchMgr getSearchMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : new SearchMgr(messenger, IMCallbackUISingleton.getInstance());
    }

    /** Chat folders can be made while the messenger runs with its personal folder manager. */
    public boolean isChatFolderEnabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.getZoomPersonalFolderMgr() != null;
    }

    private final MessengerNavigator navigator = new MessengerNavigator();

    /** Carries out the navigation actions the team chat pages post. */
    public MessengerNavigator getNavigator() {
        return navigator;
    }

    /**
     * The person with that e-mail address is of the same organization as the owner of the channel
     * groupId: both of my account (neither an external contact), or both external with the same
     * e-mail domain. False when the channel, its owner or the person is not known.
     */
    public boolean isSomeOneSameOrgWithOwner(String email, String groupId) {
        ZoomMessenger messenger = getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomGroup group = messenger == null || groupId == null ? null : messenger.getGroupById(groupId);
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy owner = group == null ? null : messenger.getBuddyWithJID(group.getOwnerJid());
        if (owner == null || email == null) {
            return false;
        }
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy someone = null;
        for (us.zoom.zmsg.ptapp.jnibean.ZoomBuddy buddy : messenger.getAllBuddies()) {
            if (email.equalsIgnoreCase(buddy.getEmail())) {
                someone = buddy;
                break;
            }
        }
        if (!owner.isExternalContact()) {
            return someone != null && !someone.isExternalContact();
        }
        String ownerEmail = owner.getEmail();
        int ownerAt = ownerEmail == null ? -1 : ownerEmail.lastIndexOf('@');
        int at = email.lastIndexOf('@');
        return ownerAt >= 0 && at >= 0 && ownerEmail.substring(ownerAt + 1).equalsIgnoreCase(email.substring(at + 1));
    }
}
