/*
 * Collects the arguments for opening a group chat's thread page. navigate() writes the group ID,
 * isGroup true, the open-time, push-notification and jump-to-chat flags and the send intent into a
 * fresh Bundle. It then passes the Bundle to the subclass's populateArguments, which takes over
 * from there.
 */
package us.zoom.zmsg.navigation.thread;

import android.content.Intent;
import android.os.Bundle;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.navigation.NavContextHolder;

public abstract class ThreadGroupNav implements NavContextHolder {

    protected final ZMActivity activity;
    private final String groupId;
    private final boolean saveOpenTime;
    private final boolean pushNotification;
    private final boolean jumpToChatThread;
    private final Intent sendIntent;

    public ThreadGroupNav(
            ZMActivity activity,
            String groupId,
            boolean needSaveOpenTime,
            boolean fromPushNotification,
            boolean isFromJumpToChat,
            Intent sendIntent
    ) {
        this.activity = activity;
        this.groupId = groupId;
        this.saveOpenTime = needSaveOpenTime;
        this.pushNotification = fromPushNotification;
        this.jumpToChatThread = isFromJumpToChat;
        this.sendIntent = sendIntent;
    }

    @Override
    public void navigate() {
        // A null group ID ends navigation, so populateArguments is never called in that case.
        if (groupId == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putBoolean("isGroup", true);
        // The flag keys saveOpenTime, pushNotification and jump_to_chat_thread are the same ones
        // ThreadOneToOneNav writes, and sendIntent may be stored as null.
        args.putBoolean("saveOpenTime",saveOpenTime);
        args.putParcelable("sendIntent", sendIntent);
        args.putBoolean("pushNotification", pushNotification);
        args.putBoolean("jump_to_chat_thread", jumpToChatThread);

        populateArguments(args);

    }

    @Override
    public String toString() {
        return "ZmNavThreadGroupInfo{" +
                "activity=" + activity +
                ", groupId='" + groupId + '\'' +
                ", needSaveOpenTime=" + saveOpenTime +
                ", fromPushNotification=" + pushNotification +
                ", isFromJumpToChat=" + jumpToChatThread +
                ", sendIntent=" + sendIntent +
                '}';
    }

    public abstract void populateArguments(Bundle arguments);

}
