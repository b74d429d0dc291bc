/*
 * Opens a one-to-one chat with a ZoomBuddy. navigate() logs the request and stops if the activity
 * or buddy is null or IM is disabled. It then converts the buddy into a ZmBuddyMetaInfo and lets
 * the subclass veto the launch through shouldSkipNavigation. Only then does it build an Intent
 * with createIntent. After starting the activity it plays a slide transition and asks
 * MessageNavigationHelper to refresh the buddy's card by jid.
 */
package us.zoom.zmsg.navigation.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.utils.AnimationUtils2;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.navigation.NavContextHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public abstract class OneToOneBuddyNavigation implements NavContextHolder {

    private final ZMActivity activity;

    private final ZoomBuddy buddy;

    private final Intent sendIntent;

    private final boolean fromPushNotification;

    private final boolean jumpToChatThread;

    public OneToOneBuddyNavigation(
            @NonNull ZMActivity activity,
            @NonNull ZoomBuddy buddy,
            @Nullable Intent sendIntent,
            boolean fromPushNotification,
            boolean jumpToChatThread) {
        this.activity = activity;
        this.buddy = buddy;
        this.sendIntent = sendIntent;
        this.fromPushNotification = fromPushNotification;
        this.jumpToChatThread = jumpToChatThread;
    }

    @Override
    public void navigate() {
        LogHelper.e("doNav", "sendContentToBuddy, activity=" + activity + ", buddy=" + buddy);
        // These checks run before buddy is used below. Any one of them ends navigation with
        // nothing done beyond the log line.
        if (activity == null || buddy == null || getMessengerInst().isIMDisabled()) {
            return;
        }
        @NonNull final ZmBuddyMetaInfo fetchBuddy = ZmBuddyMetaInfo.fromZoomBuddy(buddy, getMessengerInst());
        // The jid may be null; it is still written into the extras and passed to refreshBuddyCard
        // unchanged.
        @Nullable final String buddyId = buddy.getJid();
        // The hook runs after conversion, so the subclass decides on the same ZmBuddyMetaInfo that
        // would be sent. Returning true skips the start, the transition and the card refresh.
        if (shouldSkipNavigation(activity, fetchBuddy)) {
            return;
        }
        @NonNull final Intent intent = createIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isGroup", false);
        intent.putExtra("contact", fetchBuddy);
        intent.putExtra("buddyId", buddyId);
        intent.putExtra("sendIntent", sendIntent);
        intent.putExtra("pushNotification", fromPushNotification);
        intent.putExtra("jump_to_chat_thread", jumpToChatThread);

        ActivityUtils.startActivityWithoutFlags(activity, intent);
        AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
        // The card refresh is reached only on the path that started the activity.
        MessageNavigationHelper.refreshBuddyCard(getMessengerInst(), buddyId);
    }

    /**
     * Whether opening the chat with this buddy should be skipped.
     */
    public abstract boolean shouldSkipNavigation(@NonNull Activity activity, @NonNull ZmBuddyMetaInfo fetchBuddy);

    @NonNull
    public abstract Intent createIntent(@NonNull Activity activity);

    @NonNull
    @Override
    public String toString() {
        // This label is the same one OneToOneContactNavigation prints; the buddy versus contact
        // field tells the two apart in a log.
        return "ZmNavChatOneToOneInfo{" +
                "activity=" + activity +
                ", buddy=" + buddy +
                ", sendIntent=" + sendIntent +
                ", fromPushNotification=" + fromPushNotification +
                ", isFromJumpToChat=" + jumpToChatThread +
                '}';
    }
}
