/*
 * Opens a comment thread in a one-to-one chat identified by a ZoomBuddy. navigate() logs the call
 * and requires a buddy, a non-empty threadId, IM enabled and an attached fragment. It converts the
 * buddy to a ZmBuddyMetaInfo and takes its jid. It then posts a fragment-route Bundle when
 * ZmDeviceUtils.isTabletNew reports a tablet, and otherwise starts the subclass's Intent for a
 * result. Both routes end by refreshing the buddy's card through MessageNavigationHelper.
 */
package us.zoom.zmsg.navigation.comments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.utils.AnimationUtils2;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.navigation.NavContextHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public abstract class OneToOneBuddyCommentsNavigation implements NavContextHolder {

    private final Fragment fragment;

    private final ZoomBuddy buddy;

    private final Intent sendIntent;

    private final String threadId;

    private final long threadSvr;

    private final ThreadUnreadInfo info;

    private final int requestCode;

    public OneToOneBuddyCommentsNavigation(
            @NonNull Fragment fragment,
            @NonNull ZoomBuddy buddy,
            @Nullable Intent sendIntent,
            @Nullable String threadId,
            long threadSvr,
            @Nullable ThreadUnreadInfo info,
            int requestCode) {
        this.fragment = fragment;
        this.buddy = buddy;
        this.sendIntent = sendIntent;
        this.threadId = threadId;
        this.threadSvr = threadSvr;
        this.info = info;
        this.requestCode = requestCode;
    }

    @Override
    public void navigate() {
        LogHelper.e("showAsOneToOneChat", "sendContentToBuddy, fragment=" + fragment + ", buddy=" + buddy);
        // Only threadId is checked, so a call with a null threadId and a non-zero threadSvr
        // returns here. OneToOneCommentsNavigation, by contrast, accepts either identifier.
        if (buddy == null || TextUtils.isEmpty(threadId) || getMessengerInst().isIMDisabled()) {
            return;
        }
        @Nullable FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // The conversion happens once, and the same object goes into whichever route runs.
        @NonNull final ZmBuddyMetaInfo fetchBuddy = ZmBuddyMetaInfo.fromZoomBuddy(buddy, getMessengerInst());
        // May be null; it is written to the extras or the Bundle and passed to refreshBuddyCard
        // unchanged.
        @Nullable final String buddyId = buddy.getJid();

        // The device type is decided here from the activity, not by a subclass hook.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            // 对于 tablet, 需要通过 fragment route
            @NonNull final Bundle args = new Bundle();
            args.putBoolean("isGroup", false);
            args.putSerializable("contact", fetchBuddy);
            args.putString("threadId", threadId);
            args.putLong("threadSvr", threadSvr);
            args.putString("buddyId", buddyId);
            if (info != null) {
                args.putSerializable("ThreadUnreadInfo", info);
            }
            args.putString("route_classname", getRouteClassName());
            args.putString("route_action", "fragment_route_open");
            args.putBoolean("fragment_route_args_returnable", true);
            // The tablet Bundle leaves out sendIntent, which only the activity route carries, and
            // requestCode is unused on this route.
            fragment.getParentFragmentManager().setFragmentResult("tablet_chats_fragment_route", args);
        } else {
            @NonNull final Intent intent = createIntent(activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isGroup", false);
            intent.putExtra("contact", fetchBuddy);
            intent.putExtra("threadId", threadId);
            intent.putExtra("threadSvr", threadSvr);
            intent.putExtra("buddyId", buddyId);
            intent.putExtra("sendIntent", sendIntent);
            if (info != null) {
                intent.putExtra("ThreadUnreadInfo", info);
            }
            // The slide transition plays only when startFragmentForResult returns true; the card
            // refresh below runs either way.
            if (ActivityUtils.startFragmentForResult(fragment, intent, requestCode)) {
                AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
            }
        }
        // Runs after both routes, including when the activity start returned false.
        MessageNavigationHelper.refreshBuddyCard(getMessengerInst(), buddyId);
    }

    public abstract String getRouteClassName();

    @NonNull
    public abstract Intent createIntent(@NonNull Activity activity);

    @NonNull
    @Override
    public String toString() {
        // The log label lists every field.
        return "ZmCommentsNavOneToOneBuddyInfo{" +
                "fragment=" + fragment +
                ", buddy=" + buddy +
                ", sendIntent=" + sendIntent +
                ", threadId='" + threadId + '\'' +
                ", threadSvr=" + threadSvr +
                ", info=" + info +
                ", requestCode=" + requestCode +
                '}';
    }
}
