package us.zoom.zphone.zpbx.ui.sms;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.utils.pbx.AsrEngineNames;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

/** An SMS session as the SMS screens read it: its contacts, name, unread count and latest message. */
public class SessionInfo {
    @Nullable
    private final List<PhoneProtos.PBXMessageContact> contacts;
    @Nullable
    private String sessionId;
    private int unreadCount;
    @Nullable
    private PhoneProtos.PBXMessage lastMessage;
    @Nullable
    private String blockInfo;
    @Nullable
    private PhoneProtos.PBXSessionEngaged engaged;
    @Nullable
    private PhoneProtos.PBXExtension extension;
    @Nullable
    private PhoneProtos.PBXMessageContact selfContact;
    @Nullable
    private PhoneProtos.SessionTransfer sessionTransfer;
    /** How the session may be answered, as the engine keeps it (0: freely). */
    private int inputMode;
    /** Whether the user hears of the session's new messages (0: notified, 1: not). */
    private int notificationOption;

    public SessionInfo(@Nullable List<PhoneProtos.PBXMessageContact> contacts) {
        this.contacts = contacts;
    }

    /** The session the SMS manager keeps under this id; null when it keeps none. */
    @Nullable
    public static SessionInfo fromSessionId(@Nullable String sessionId) {
        return fromSession(CmmSIPMessageManager.getInstance().getSessionById(sessionId));
    }

    /** The given session as the SMS screens read it; null for no session. */
    @Nullable
    public static SessionInfo fromSession(@Nullable IPBXMessageSession session) {
        if (session == null) {
            return null;
        }
        SessionInfo info = new SessionInfo(session.getContacts());
        info.sessionId = session.getID();
        info.unreadCount = session.getUnreadCount();
        info.lastMessage = session.getLastMessage();
        info.engaged = session.getEngaged();
        info.extension = session.getExtension();
        info.selfContact = session.getSelfContact();
        info.sessionTransfer = session.getSessionTransfer();
        info.inputMode = session.getInputMode();
        info.notificationOption = session.getNotificationOption();
        if (CmmSIPMessageManager.getInstance().isSessionBlocked(info.sessionId) && !session.getContacts().isEmpty()) {
            info.blockInfo = session.getContacts().get(0).getPhoneNumber();
        }
        return info;
    }

    @Nullable
    public List<PhoneProtos.PBXMessageContact> getContacts() {
        return contacts;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    /** The contacts' names (a contact without one by its formatted number), comma separated. */
    public String getDisplayName() {
        StringBuilder name = new StringBuilder();
        if (contacts != null) {
            for (PhoneProtos.PBXMessageContact contact : contacts) {
                if (name.length() > 0) {
                    name.append(", ");
                }
                name.append(TextUtils.isEmpty(contact.getDisplayName())
                        ? AsrEngineNames.formatPhoneNumber(contact.getPhoneNumber()) : contact.getDisplayName());
            }
        }
        return name.toString();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    @Nullable
    public PhoneProtos.PBXMessage getLastMessage() {
        return lastMessage;
    }

    /** The blocked number of the session; null when no contact of it is blocked. */
    @Nullable
    public String getBlockInfo() {
        return blockInfo;
    }

    /** The user's own extension in the session, the line its messages are sent from; null when it names none. */
    @Nullable
    public PhoneProtos.PBXExtension getExtension() {
        return extension;
    }

    /** The user's own side of the session: the number the user's messages in it go from; null when unknown. */
    @Nullable
    public PhoneProtos.PBXMessageContact getSelfContact() {
        return selfContact;
    }

    /** The session's hand-over to another member (from whom, to whom); null when there is none. */
    @Nullable
    public PhoneProtos.SessionTransfer getSessionTransfer() {
        return sessionTransfer;
    }

    /** The session is being handed over to another member. */
    public boolean isTransferring() {
        return sessionTransfer != null && sessionTransfer.hasTarget();
    }

    /**
     * The session may be handed over to another member: it is a conversation of a call queue or
     * an auto receptionist (its members share it).
     */
    public boolean canTransfer() {
        return extension != null && AsrEngineNames.isReleaseLevel(extension.getLevel());
    }

    /**
     * The user may not answer the session freely (its input mode is not 0, such as a recipient who
     * has not opted in): the input and the auto reply are off.
     */
    public boolean isRestricted() {
        return inputMode != 0;
    }

    /**
     * The session is still local (started here, not yet sent): the server has not said which line
     * level answers it, so any of the user's lines with its number does.
     */
    public boolean isSenderLevelIgnored() {
        return CmmSIPMessageManager.getInstance().isLocalSession(sessionId);
    }

    /** Who has taken the session to answer it and until when; null when no one has. */
    @Nullable
    public PhoneProtos.PBXSessionEngaged getEngaged() {
        return engaged;
    }

    /** Whether the user hears of the session's new messages: 0 notified, 1 not (the info page's notification row). */
    public int getNotificationOption() {
        return notificationOption;
    }

    /**
     * Whether the session is answered on this user's devices: its own extension is the user's
     * (a personal line, not a call queue or auto receptionist shared with other members).
     */
    public boolean isJidInDevices(@Nullable String jid) {
        return !TextUtils.isEmpty(jid) && extension != null && jid.equals(extension.getJid());
    }
}
