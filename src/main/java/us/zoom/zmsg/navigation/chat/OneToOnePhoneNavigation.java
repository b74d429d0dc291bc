/*
 * Turns a contact plus a phone number into a fresh ZmBuddyMetaInfo and hands it to the subclass
 * through onContactReady; it starts no activity itself. navigate() needs a messenger object and a
 * non-empty jid on the contact. It then optionally finishes the current activity, copies identity
 * fields from the contact, attaches the phone number and jid, and calls the hook. The protected
 * fields let onContactReady reuse the activity, the save-open-time flag and the number.
 */
package us.zoom.zmsg.navigation.chat;

import androidx.annotation.NonNull;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.NavContextHolder;

public abstract class OneToOnePhoneNavigation implements NavContextHolder {

    protected final ZMActivity activity;
    private final ZmBuddyMetaInfo contact;
    protected final boolean needSaveOpenTime;
    protected final String phoneNumber;
    private final boolean finishSelfOnSuccess;

    public OneToOnePhoneNavigation(
            @NonNull ZMActivity activity,
            @NonNull ZmBuddyMetaInfo contact,
            boolean needSaveOpenTime,
            @NonNull String phoneNumber,
            boolean finishSelfOnSuccess) {
        this.activity = activity;
        this.contact = contact;
        this.needSaveOpenTime = needSaveOpenTime;
        this.phoneNumber = phoneNumber;
        this.finishSelfOnSuccess = finishSelfOnSuccess;
    }

    @Override
    public void navigate() {
        // The guard requires a messenger object to be present and does not consult isIMDisabled().
        if (contact == null ||
                getMessengerInst().getZoomMessenger() == null) {

            return;
        }

        //尝试拿buddy的jid
        String targetJid = contact.getJid();

        if (StringUtils.isEmptyOrNull(targetJid)) {
            return;
        }

        // The activity is finished before the hook runs, so when this flag is set onContactReady
        // receives an activity that is already finishing.
        if (finishSelfOnSuccess) {
            activity.finish();
        }

        // Only the contact id, screen name, sort key and Zoom-user flag are copied from contact;
        // the phone number and jid are added below.
        @NonNull final ZmBuddyMetaInfo buddyMetaInfo = new ZmBuddyMetaInfo(getMessengerInst());
        buddyMetaInfo.setContactId(contact.getContactId());
        buddyMetaInfo.setScreenName(contact.getScreenName());
        buddyMetaInfo.setSortKey(contact.getSortKey());
        buddyMetaInfo.setIsZoomUser(contact.getIsZoomUser());
        final IBuddyExtendInfo extendInfo = buddyMetaInfo.getBuddyExtendInfo();
        if (extendInfo != null) {
            // The same number is passed as both arguments. If getBuddyExtendInfo() returns null,
            // the number is not attached, but onContactReady is still called.
            extendInfo.addPhoneNumber(phoneNumber, phoneNumber);
        }
        buddyMetaInfo.setJid(targetJid);

        onContactReady(buddyMetaInfo, targetJid);
    }

    public abstract void onContactReady(@NonNull ZmBuddyMetaInfo buddy, @NonNull String buddyId);

    @NonNull
    @Override
    public String toString() {
        return "ZmNavChatOneToOnePhoneInfo{" +
                "activity=" + activity +
                ", contact=" + contact +
                ", needSaveOpenTime=" + needSaveOpenTime +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", finishSelfActivityOnSuccess=" + finishSelfOnSuccess +
                '}';
    }
}
