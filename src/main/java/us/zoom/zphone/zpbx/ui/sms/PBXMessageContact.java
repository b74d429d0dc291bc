package us.zoom.zphone.zpbx.ui.sms;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.utils.pbx.AsrEngineNames;

/**
 * One party of an SMS or fax conversation: a phone number, the label of the number's type, and
 * the directory contact the number belongs to when there is one.
 */
public class PBXMessageContact {
    private final String phoneNumber;
    @Nullable
    private final String numberType;
    @Nullable
    private ZmBuddyMetaInfo item;
    @Nullable
    private String jid;
    @Nullable
    private String displayName;
    private boolean self;
    @Nullable
    private String engagedName;
    @Nullable
    private String forwardName;

    public PBXMessageContact(String phoneNumber) {
        this(phoneNumber, null, null);
    }

    public PBXMessageContact(String phoneNumber, @Nullable ZmBuddyMetaInfo item) {
        this(phoneNumber, null, item);
    }

    public PBXMessageContact(String phoneNumber, @Nullable String numberType, @Nullable ZmBuddyMetaInfo item) {
        this.phoneNumber = phoneNumber;
        this.numberType = numberType;
        this.item = item;
    }

    public static PBXMessageContact fromProto(PhoneProtos.PBXMessageContact proto) {
        return fromProto(proto, null);
    }

    /** The contact of a conversation member; its directory contact is looked up by the member's JID. */
    public static PBXMessageContact fromProto(PhoneProtos.PBXMessageContact proto, @Nullable String numberType) {
        ZmBuddyMetaInfo buddy = null;
        ZoomMessenger messenger = MessengerModule.getInstance().getZoomMessenger();
        if (messenger != null && !TextUtils.isEmpty(proto.getJid())) {
            buddy = ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(proto.getJid()), MessengerModule.getInstance());
        }
        PBXMessageContact contact = new PBXMessageContact(proto.getPhoneNumber(), numberType, buddy);
        contact.jid = proto.getJid();
        contact.displayName = proto.getDisplayName();
        return contact;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** The label of the number's type (mobile, office, ...), null when it has none. */
    @Nullable
    public String getNumberType() {
        return numberType;
    }

    @Nullable
    public ZmBuddyMetaInfo getItem() {
        return item;
    }

    public void setItem(@Nullable ZmBuddyMetaInfo item) {
        this.item = item;
    }

    @Nullable
    public String getJid() {
        return item != null ? item.getJid() : jid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    @Nullable
    public String getEngagedName() {
        return engagedName;
    }

    public void setEngagedName(@Nullable String engagedName) {
        this.engagedName = engagedName;
    }

    @Nullable
    public String getForwardName() {
        return forwardName;
    }

    public void setForwardName(@Nullable String forwardName) {
        this.forwardName = forwardName;
    }

    /** The phone number formatted for display. */
    public String getDisplayPhoneNumber() {
        return AsrEngineNames.formatPhoneNumber(phoneNumber);
    }

    /** The directory contact's name, else the given display name, else the formatted number. */
    public String getScreenName() {
        if (item != null && !TextUtils.isEmpty(item.getScreenName())) {
            return item.getScreenName();
        }
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return getDisplayPhoneNumber();
    }
}
