/*
 * Opens a comment thread in a one-to-one chat from a prepared ZmBuddyMetaInfo and buddy id.
 * navigate() validates its inputs and checks that the fragment is attached, then routes by device
 * type. On a tablet it posts a Bundle to the parent FragmentManager under the
 * tablet_chats_fragment_route request key. Elsewhere it starts the subclass-built Intent for a
 * result. Either way it then refreshes the buddy's card.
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

import unnamed.BundleFactory;

import com.belrozo.videobox.utils.AnimationUtils2;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.navigation.NavContextHolder;

public abstract class OneToOneCommentsNavigation implements NavContextHolder {

    private final Fragment fragment;

    private final ZmBuddyMetaInfo contact;

    private final String buddyId;

    private final String threadId;

    private final long threadSvr;

    private final ThreadUnreadInfo info;

    private final int requestCode;

    public OneToOneCommentsNavigation(
            @NonNull Fragment fragment,
            @NonNull ZmBuddyMetaInfo contact,
            @NonNull String buddyId,
            @Nullable String threadId,
            long threadSvr,
            @Nullable ThreadUnreadInfo info,
            int requestCode) {
        this.fragment = fragment;
        this.contact = contact;
        this.buddyId = buddyId;
        this.threadId = threadId;
        this.threadSvr = threadSvr;
        this.info = info;
        this.requestCode = requestCode;
    }

    @Override
    public void navigate() {
        // Either identifier is enough for a thread. A null threadId with threadSvr 0 returns here.
        // A null threadId with threadSvr 42 goes on, and so does threadId "abc" with threadSvr 0.
        if (contact == null ||
                buddyId == null ||
                (TextUtils.isEmpty(threadId) && threadSvr == 0) ||
                getMessengerInst().isIMDisabled()
        ) {
            return;
        }

        // Checked after the input guard; a detached fragment ends navigation before any route or
        // card refresh runs.
        @Nullable FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew(activity)) {
            // 对于 tablet, 需要通过 fragment route
            @NonNull final Bundle args = BundleFactory.newBundleWithBoolean("isGroup", false);
            // The Bundle keys are the Intent route's keys plus route_classname, route_action and
            // fragment_route_args_returnable.
            args.putSerializable("contact", contact);
            args.putString("threadId", threadId);
            args.putLong("threadSvr", threadSvr);
            args.putString("buddyId", buddyId);
            if (info != null) {
                args.putSerializable("ThreadUnreadInfo", info);
            }
            args.putString("route_classname", getRouteClassName());
            args.putString("route_action", "fragment_route_open");
            args.putBoolean("fragment_route_args_returnable", true);
            // requestCode applies only to the activity route; this route delivers its arguments
            // without a result code.
            fragment.getParentFragmentManager().setFragmentResult("tablet_chats_fragment_route", args);
        } else {
            @NonNull final Intent intent = createIntent(activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isGroup", false);
            intent.putExtra("contact", contact);
            intent.putExtra("buddyId", buddyId);
            intent.putExtra("threadId", threadId);
            intent.putExtra("threadSvr", threadSvr);
            if (info != null) {
                intent.putExtra("ThreadUnreadInfo", info);
            }
            // The transition plays only when startFragmentForResult returns true.
            if (ActivityUtils.startFragmentForResult(fragment, intent, requestCode)) {
                AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
            }
        }
        // Reached on both routes; buddyId is non-null because of the guard at the top.
        MessageNavigationHelper.refreshBuddyCard(getMessengerInst(), buddyId);
    }

    /**
     * Names the class the tablet route asks to open; the activity route does not use it.
     */
    public abstract String getRouteClassName();

    @NonNull
    public abstract Intent createIntent(@NonNull Activity activity);

    @NonNull
    @Override
    public String toString() {
        return "ZmCommentsNavOneToOneInfo{" +
                "fragment=" + fragment +
                ", contact=" + contact +
                ", buddyId='" + buddyId + '\'' +
                ", threadId='" + threadId + '\'' +
                ", threadSvr=" + threadSvr +
                ", info=" + info +
                ", requestCode=" + requestCode +
                '}';
    }
}
