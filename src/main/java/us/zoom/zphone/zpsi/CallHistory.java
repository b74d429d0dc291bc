package us.zoom.zphone.zpsi;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.ZMPhoneSearchHelper;

/**
 * One entry of the partner PBX's (PSI) call log: the call's id, type, direction and state, the
 * other party's number, and the contact matched to it (display name and jid).
 */
public class CallHistory {
    private String id;
    private int type;
    private int direction;
    private int state;
    private String number;
    private String displayName;
    private String buddyJid;
    private long time;

    /** Null for a null proto. */
    @Nullable
    public static CallHistory fromProto(@Nullable PhoneProtos.CallHistoryProto proto) {
        if (proto == null) {
            return null;
        }
        CallHistory history = new CallHistory();
        history.id = proto.getId();
        history.type = proto.getType();
        history.direction = proto.getDirection();
        history.state = proto.getState();
        history.number = proto.getNumber();
        history.displayName = proto.getDisplayName();
        history.buddyJid = proto.getBuddyJid();
        history.time = proto.getTime();
        return history;
    }

    /** Matches the number (or the known jid) to a contact and takes its name and jid. */
    public void updateZOOMDisplayName() {
        ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().search(buddyJid, number, false);
        if (result != null && result.isMatched()) {
            buddyJid = result.getJid();
            displayName = result.getName();
        }
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getDirection() {
        return direction;
    }

    public int getState() {
        return state;
    }

    public String getNumber() {
        return number;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getBuddyJid() {
        return buddyJid;
    }

    public long getTime() {
        return time;
    }
}
