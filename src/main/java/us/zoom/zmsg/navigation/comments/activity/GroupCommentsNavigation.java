/*
 * Opens a group comment thread from a fragment along one of two routes. navigate() stops when IM
 * is disabled or the fragment has no activity. If the subclass's useTabletRoute() returns true, it
 * posts a Bundle naming getRouteClassName() as a fragment result under the request key
 * tablet_chats_fragment_route. Otherwise it starts the subclass-built Intent for a result with
 * requestCode. Both routes carry the group id, thread id, threadSvr and the optional
 * ThreadUnreadInfo.
 */
package us.zoom.zmsg.navigation.comments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import unnamed.BundleFactory;

import com.belrozo.videobox.utils.AnimationUtils2;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.navigation.NavContextHolder;

public abstract class GroupCommentsNavigation implements NavContextHolder {

    private final Fragment fragment;

    private final String groupId;

    private final String threadId;

    private final long threadSvr;

    private final Intent sendIntent;

    private final ThreadUnreadInfo info;

    private final int requestCode;

    public GroupCommentsNavigation(
            @NonNull Fragment fragment,
            @NonNull String groupId,
            @Nullable String threadId,
            long threadSvr,
            @Nullable Intent sendIntent,
            @Nullable ThreadUnreadInfo info,
            int requestCode) {
        this.fragment = fragment;
        this.groupId = groupId;
        this.threadId = threadId;
        this.threadSvr = threadSvr;
        this.sendIntent = sendIntent;
        this.info = info;
        this.requestCode = requestCode;
    }

    @Override
    public void navigate() {
        if (getMessengerInst().isIMDisabled()) {
            return;
        }
        // getActivity() is null when the fragment is not attached. Both routes need an attached
        // fragment, so navigation stops here in that case.
        @Nullable FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        if (useTabletRoute()) {
            // 对于 tablet, 需要通过 fragment route
            @NonNull final Bundle args = BundleFactory.newBundleWithBoolean("isGroup", true);
            args.putString("groupId", groupId);
            args.putString("threadId", threadId);
            args.putLong("threadSvr", threadSvr);
            if (info != null) {
                // ThreadUnreadInfo is added only when present, so the receiver finds no key rather
                // than a null value.
                args.putSerializable("ThreadUnreadInfo", info);
            }
            args.putString("route_classname", getRouteClassName());
            args.putString("route_action", "fragment_route_open");
            // The tablet Bundle omits sendIntent, and requestCode is not used on this route; both
            // apply only to the activity route below.
            args.putBoolean("fragment_route_args_returnable", true);
            fragment.getParentFragmentManager().setFragmentResult("tablet_chats_fragment_route", args);
            // This return keeps the activity route below from also running.
            return;
        }

        @NonNull final Intent intent = createIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isGroup", true);
        intent.putExtra("groupId", groupId);
        intent.putExtra("sendIntent", sendIntent);
        intent.putExtra("threadId", threadId);
        intent.putExtra("threadSvr", threadSvr);
        if (info != null) {
            intent.putExtra("ThreadUnreadInfo", info);
        }
        // The transition is applied only when startFragmentForResult returns true.
        if (ActivityUtils.startFragmentForResult(fragment, intent, requestCode)) {
            AnimationUtils2.overrideTransition(activity, R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
        }
    }

    /**
     * The subclass chooses the route. Unlike the one-to-one comment navigations, this class does
     * not test the device type itself.
     */
    public abstract boolean useTabletRoute();

    public abstract String getRouteClassName();

    @NonNull
    public abstract Intent createIntent(@NonNull Activity activity);

    @NonNull
    @Override
    public String toString() {
        // The log label differs from the class name; search logs for ZmCommentsNavGroupChatInfo.
        return "ZmCommentsNavGroupChatInfo{" +
                "fragment=" + fragment +
                ", groupId='" + groupId + '\'' +
                ", threadId='" + threadId + '\'' +
                ", threadSvr=" + threadSvr +
                ", sendIntent=" + sendIntent +
                ", info=" + info +
                ", requestCode=" + requestCode +
                '}';
    }
}
