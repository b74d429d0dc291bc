/*
 * Opens a one-to-one chat from an already-built ZmBuddyMetaInfo and a buddy id. navigate() returns
 * early if any input is null, IM is disabled, or the subclass's shouldSkipNavigation returns true.
 * Otherwise it fills the subclass-built Intent with the contact, the id and the saveOpenTime flag.
 * It then starts the activity with a slide transition and refreshes the buddy's card.
 */
package us.zoom.zmsg.navigation.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.belrozo.videobox.utils.AnimationUtils2;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.navigation.NavContextHolder;

public abstract class OneToOneContactNavigation implements NavContextHolder {

    private final ZMActivity activity;

    private final ZmBuddyMetaInfo contact;

    private final String buddyId;

    private final boolean saveOpenTime;

    public OneToOneContactNavigation(
            @NonNull ZMActivity activity,
            @NonNull ZmBuddyMetaInfo contact,
            @NonNull String buddyId,
            boolean saveOpenTime) {
        this.activity = activity;
        this.contact = contact;
        this.buddyId = buddyId;
        this.saveOpenTime = saveOpenTime;
    }

    @Override
    public void navigate() {
        // The || chain short-circuits, so shouldSkipNavigation is consulted only when all inputs
        // are present and IM is on.
        if (activity == null ||
                contact == null ||
                buddyId == null ||
                getMessengerInst().isIMDisabled() || shouldSkipNavigation(activity, contact)) {

            return;
        }
        @NonNull final Intent intent = createIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isGroup", false);
        intent.putExtra("contact", contact);
        intent.putExtra("buddyId", buddyId);
        // Unlike the buddy and group paths, this path sets no sendIntent, push or jump-to-thread
        // extras.
        intent.putExtra("saveOpenTime", saveOpenTime);

        ActivityUtils.startActivityWithoutFlags(activity, intent);
        AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
        // Reached only after a start attempt; buddyId is non-null because of the guard above.
        MessageNavigationHelper.refreshBuddyCard(getMessengerInst(), buddyId);
    }

    /**
     * Whether opening the chat with this contact should be skipped.
     */
    public abstract boolean shouldSkipNavigation(@NonNull Activity activity, @NonNull ZmBuddyMetaInfo contact);

    @NonNull
    public abstract Intent createIntent(@NonNull Activity activity);

    @NonNull
    @Override
    public String toString() {
        // Prints saveOpenTime under the key needSaveOpenTime.
        return "ZmNavChatOneToOneInfo{" +
                "activity=" + activity +
                ", contact=" + contact +
                ", buddyId='" + buddyId + '\'' +
                ", needSaveOpenTime=" + saveOpenTime +
                '}';
    }
}
