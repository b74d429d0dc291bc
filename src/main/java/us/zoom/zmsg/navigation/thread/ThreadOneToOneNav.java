/*
 * Collects the arguments for opening a one-to-one chat's thread page, the counterpart of the group
 * version, keyed by buddyId with the contact attached. navigate() fills a fresh Bundle with the
 * contact, the buddy ID, isGroup false, the three flags and the send intent. It then hands the
 * Bundle to the subclass's populateArguments.
 */
package us.zoom.zmsg.navigation.thread;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.NavContextHolder;

public abstract class ThreadOneToOneNav implements NavContextHolder {

    /**
     * Protected so subclasses can reach the host activity; navigate() itself neither checks nor
     * uses it.
     */
    protected final ZMActivity activity;
    private final ZmBuddyMetaInfo contact;
    private final String buddyId;
    private final boolean saveOpenTime;
    private final boolean pushNotification;
    private final boolean jumpToChatThread;
    private final Intent sendIntent;

    public ThreadOneToOneNav(
            ZMActivity activity,
            ZmBuddyMetaInfo contact,
            String buddyId,
            boolean needSaveOpenTime,
            boolean fromPushNotification,
            boolean isFromJumpToChat,
            Intent sendIntent
    ) {
        this.activity = activity;
        this.contact = contact;
        this.buddyId = buddyId;
        this.saveOpenTime = needSaveOpenTime;
        this.pushNotification = fromPushNotification;
        this.jumpToChatThread = isFromJumpToChat;
        this.sendIntent = sendIntent;
    }

    @Override
    public void navigate() {
        // Only a null buddyId stops navigation, so a null activity or contact still reaches
        // populateArguments.
        if (buddyId == null) {
            return;
        }
        Bundle args = new Bundle();
        // contact is stored under its key even when null, and the key names match those
        // CommentsTwoChatNav writes for the same values.
        args.putSerializable("contact", contact);
        args.putString("buddyId", buddyId);
        args.putBoolean("isGroup", false);
        args.putBoolean("saveOpenTime",saveOpenTime);
        args.putParcelable("sendIntent", sendIntent);
        args.putBoolean("pushNotification", pushNotification);
        args.putBoolean("jump_to_chat_thread", jumpToChatThread);
        populateArguments(args);

    }

    public abstract void populateArguments(Bundle arguments);

    @Override
    public String toString() {
        return "ZmNavThreadOneToOneInfo{" +
                "activity=" + activity +
                ", contact=" + contact +
                ", buddyId='" + buddyId + '\'' +
                ", needSaveOpenTime=" + saveOpenTime +
                ", fromPushNotification=" + pushNotification +
                ", isFromJumpToChat=" + jumpToChatThread +
                ", sendIntent=" + sendIntent +
                '}';
    }

}
