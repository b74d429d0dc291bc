/*
 * Opens a group chat screen as a new activity. The constructor captures the target group and
 * launch options. navigate() packs them into an Intent built by the subclass's createIntent,
 * starts it, and plays a slide-in transition. Nothing happens when the messenger reports IM
 * disabled. Subclasses supply only the Intent's target; the extras and flags are fixed here.
 */
package us.zoom.zmsg.navigation.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.utils.AnimationUtils2;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.navigation.NavContextHolder;

public abstract class GroupChatNavigation implements NavContextHolder {

    private final ZMActivity activity;

    private final String groupId;

    private final Intent sendIntent;

    private final boolean fromPushNotification;

    private final boolean jumpToChatThread;

    public GroupChatNavigation(
            @NonNull ZMActivity activity,
            @NonNull String groupId,
            @Nullable Intent sendIntent,
            boolean fromPushNotification,
            boolean jumpToChatThread) {
        this.activity = activity;
        this.groupId = groupId;
        this.sendIntent = sendIntent;
        this.fromPushNotification = fromPushNotification;
        this.jumpToChatThread = jumpToChatThread;
    }

    @Override
    public void navigate() {
        // Returning here means no Intent is built, no activity starts and no transition plays
        // while IM is off.
        if (getMessengerInst().isIMDisabled()) {
            return;
        }
        @NonNull final Intent intent = createIntent(activity);
        // SINGLE_TOP lets a chat activity already on top receive these extras instead of a
        // duplicate being stacked on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isGroup", true);
        intent.putExtra("groupId", groupId);
        intent.putExtra("sendIntent", sendIntent);
        intent.putExtra("pushNotification", fromPushNotification);
        intent.putExtra("jump_to_chat_thread", jumpToChatThread);

        ActivityUtils.startActivityWithoutFlags(activity, intent);
        // Runs right after the start call, so the new screen slides in from the right while the
        // current one slides out to the left.
        AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    @NonNull
    public abstract Intent createIntent(@NonNull Activity activity);

    @NonNull
    @Override
    public String toString() {
        // The log keys differ from the field names: jumpToChatThread prints as isFromJumpToChat.
        return "ZmNavChatGroupInfo{" +
                "activity=" + activity +
                ", groupId='" + groupId + '\'' +
                ", sendIntent=" + sendIntent +
                ", fromPushNotification=" + fromPushNotification +
                ", isFromJumpToChat=" + jumpToChatThread +
                '}';
    }
}
