/*
 * Holds one contact request, either sent or received, built from a ContactInvitation proto and
 * enriched with messenger lookups: friendship, chat permission, a fallback screen name and a
 * display item. An integer status drives every classification. Each status from 1 to 11 falls into
 * exactly one of pending, declined or accepted, and exactly one of received or sent. Status 0 is
 * rejected when building, and values outside 1 to 11 match none of the groups. Equality and
 * recency compare email or jid together with timestamps, and asProto writes the proto fields back.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.io.Serializable;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZoomContactRequestItem implements Serializable {
    private boolean isEmailReq;
    
    private long timeStamp;
    
    private int status;
    
    /**
     * Display item chosen in fromContactInvitation; it can stay null, which is logged there, and
     * it is not written back by asProto.
     */
    private ZmBuddyMetaInfo mIMAddrBookItem;

    private String jid;
    
    private String email;
    
    private String peerBuddyName;
    
    private String note;
    
    private boolean isRead;
    
    private int source;
    
    private boolean isMyBuddy;
    
    private boolean isCanChat;

    /**
     * Returns null for a null invitation or status 0; zoomMessenger must not be null, since it is
     * used without a check.
     */
    @Nullable
    public static ZoomContactRequestItem fromContactInvitation(IMProtos.ContactInvitation contactInvitation,
                                                               ZoomMessenger zoomMessenger) {
        if (contactInvitation != null && contactInvitation.getStatus() != 0) {
            final ZoomContactRequestItem contactRequestDataItem = new ZoomContactRequestItem();
            contactRequestDataItem.isEmailReq = contactInvitation.getIsEmailReq();
            contactRequestDataItem.timeStamp = contactInvitation.getTimeStamp();
            contactRequestDataItem.status = contactInvitation.getStatus();
            contactRequestDataItem.jid = contactInvitation.getPeerJid();
            contactRequestDataItem.email = contactInvitation.getPeerEmail();
            contactRequestDataItem.peerBuddyName = contactInvitation.getPeerBuddyName();
            contactRequestDataItem.note = contactInvitation.getJsonMsg();
            contactRequestDataItem.isRead = contactInvitation.getIsRead();
            contactRequestDataItem.source = contactInvitation.getSource();
            contactRequestDataItem.isMyBuddy = zoomMessenger.isMyFriend(contactRequestDataItem.jid);
            contactRequestDataItem.isCanChat = zoomMessenger.isCanChat(contactRequestDataItem.jid);
            // When the proto carries no name but does carry a jid, the buddy's screen name is
            // filled in from the messenger.
            if (StringUtils.isEmptyOrNull(contactRequestDataItem.peerBuddyName) && !StringUtils.isEmptyOrNull(contactRequestDataItem.jid)) {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(contactRequestDataItem.jid);
                if (buddy != null) {
                    contactRequestDataItem.peerBuddyName = buddy.getScreenName();
                }
            }
            ZmBuddyMetaInfo result;
            // Sent requests (1, 2, 3, 7 to 11) and received ones (4, 5, 6) differ only when not
            // accepted: sent ones build from email or screen name, received ones from email, jid
            // and name together.
            if (contactRequestDataItem.isSendInvitation()) {
                if (contactRequestDataItem.isAcceptedRequest()) {
                    // An accepted request uses the full buddy record only when the peer is already
                    // a friend; otherwise a non-pending screen-name item is built.
                    if (contactRequestDataItem.isMyBuddy) {
                        result = ZmBuddyMetaInfo.fromZoomBuddy(zoomMessenger.getBuddyWithJID(contactRequestDataItem.jid),
                                MessengerModule.getInstance());
                    } else {
                        result = ZmBuddyMetaInfo.initContactRequestScreenNameItem(false, contactRequestDataItem.peerBuddyName,
                                MessengerModule.getInstance());
                    }
                    contactRequestDataItem.mIMAddrBookItem = result;
                } else {
                    // Example: status 1 with isEmailReq true is sent and pending, so an email item
                    // is built with pending set to true.
                    if (contactRequestDataItem.isEmailReq) {
                        result = ZmBuddyMetaInfo.initItemFromEmail(contactRequestDataItem.isPendingRequest(),
                                contactRequestDataItem.email, MessengerModule.getInstance());
                        contactRequestDataItem.mIMAddrBookItem = result;
                    } else {
                        result = ZmBuddyMetaInfo.initContactRequestScreenNameItem(contactRequestDataItem.isPendingRequest(),
                                contactRequestDataItem.peerBuddyName, MessengerModule.getInstance());
                        contactRequestDataItem.mIMAddrBookItem = result;
                    }
                }
            } else {
                if (contactRequestDataItem.isAcceptedRequest()) {
                    if (contactRequestDataItem.isMyBuddy) {
                        result = ZmBuddyMetaInfo.fromZoomBuddy(zoomMessenger.getBuddyWithJID(contactRequestDataItem.jid),
                                MessengerModule.getInstance());
                    } else {
                        result = ZmBuddyMetaInfo.initContactRequestScreenNameItem(false, contactRequestDataItem.peerBuddyName,
                                MessengerModule.getInstance());
                    }
                    contactRequestDataItem.mIMAddrBookItem = result;
                } else {
                    result = ZmBuddyMetaInfo.initContactRequestJidEmailItem(contactRequestDataItem.isPendingRequest(),
                            contactRequestDataItem.email, contactRequestDataItem.jid, contactRequestDataItem.peerBuddyName, MessengerModule.getInstance());
                    contactRequestDataItem.mIMAddrBookItem = result;
                }
            }
            // A null display item is only logged; the request is still returned with
            // mIMAddrBookItem null.
            if (result == null) {
                LogHelper.logError(
                    "NewContactRequest fromContactInvitation",
                    contactRequestDataItem.toString());
            }
            return contactRequestDataItem;
        }
        return null;

    }

    @NonNull
    public IMProtos.ContactInvitation asProto() {
        // Writes back only the fields copied from the proto; isMyBuddy, isCanChat and the display
        // item are left out.
        return IMProtos.ContactInvitation.newBuilder()
                                         .setIsEmailReq(isEmailReq)
                                         .setTimeStamp(timeStamp)
                                         .setStatus(status)
                                         .setPeerJid(jid)
                                         .setPeerEmail(email)
                                         .setPeerBuddyName(peerBuddyName)
                                         .setJsonMsg(note)
                                         .setIsRead(isRead)
                                         .setSource(source)
                                         .build();
    }

    /**
     * Pending statuses are 1, 4, 7, 8 and 11; they cover neither declined nor accepted values.
     */
    public boolean isPendingRequest() {
        return this.status == 4
            || this.status == 1
            || this.status == 7
            || this.status == 8
            || this.status == 11;
    }

    public boolean isDeclinedRequest() {
        return this.status == 6
            || this.status == 3
            || this.status == 9
            || this.status == 10;
    }

    public boolean isAcceptedRequest() {
        return this.status == 2
            || this.status == 5;
    }

    public boolean isCanChat() {
        return isCanChat;
    }

    public boolean isMyBuddy() {
        return isMyBuddy;
    }

    /**
     * Received statuses are 4, 5 and 6; upDateStatusOnUserAction only acts on these.
     */
    public boolean isReceivedInvitation() {
        return status == 5 || status == 6 || status == 4;
    }

    public boolean isSendInvitation() {
        return status == 2 || status == 3 || status == 1 || status == 7
                || status == 8 || status == 9 || status == 10 || status == 11;
    }

    /**
     * Example: status 4 with accept becomes 5, which is accepted and still received; declining
     * gives 6. Sent requests keep their status.
     */
    public void upDateStatusOnUserAction(boolean isAccept) {
        if (isReceivedInvitation()) {
            if (isAccept) {
                status = 5;
            } else {
                status = 6;
            }
        }
    }

    /**
     * Uses greater-or-equal, so an equal timestamp also counts as newer.
     */
    public boolean newerThan(ZoomContactRequestItem other) {
        return timeStamp >= other.timeStamp;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ZoomContactRequestItem) {
            ZoomContactRequestItem contactRequestDataItem = (ZoomContactRequestItem)other;
            // Matches on a non-empty email or, failing that, a non-empty jid; two items that both
            // lack email and jid are never equal.
            if (!StringUtils.isEmptyOrNull(this.email)
                    && StringUtils.isSameString(contactRequestDataItem.email, this.email)
                    || (!StringUtils.isEmptyOrNull(this.jid)
                    && StringUtils.isSameString(contactRequestDataItem.jid, this.jid))) {
                // A zero timestamp on either side matches any timestamp. Example: same jid with
                // 100 and 0 gives true; 100 and 200 gives false.
                return contactRequestDataItem.timeStamp == timeStamp || timeStamp == 0 || contactRequestDataItem.timeStamp == 0;
            }
        }
        return false;
    }

    public boolean equalsAndNewerThan(ZoomContactRequestItem other)
    {
        // A matching non-empty email alone is enough; a jid match also needs this timestamp to be
        // at least the other's.
        return  (!StringUtils.isEmptyOrNull(email) && StringUtils.isSameString(other.email, email)) ||
                (!StringUtils.isEmptyOrNull(jid) && StringUtils.isSameString(other.jid, jid) && timeStamp >= other.timeStamp);
    }

    /**
     * Reuses convertView when it already is a ZoomContactRequestItemView, as list adapters do, and
     * otherwise makes a new one; either way it is rebound to this item.
     */
    public ZoomContactRequestItemView getView(Context context, View convertView) {
        ZoomContactRequestItemView ret;
        if (convertView instanceof ZoomContactRequestItemView) {
            ret = (ZoomContactRequestItemView)convertView;
        } else {
            ret = new ZoomContactRequestItemView(context);
        }
        ret.setContactRequestItem(this);
        return ret;
    }

    public String getEmail() {
        return email;
    }

    public ZmBuddyMetaInfo getIMAddrBookItem() {
        return mIMAddrBookItem;
    }

    public boolean getIsEmailReq() {
        return isEmailReq;
    }

    public String getJid() {
        return jid;
    }

    public String getNote() {
        return note;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Used for the error log in fromContactInvitation; the note and peer name are not
        // included.
        return "isEmailReq = " + isEmailReq
                + ", status = " + status
                + ", source = " + source
                + ", email = " + email
                + ", jid = " + jid
                + ", ts = " + timeStamp;
    }
}
