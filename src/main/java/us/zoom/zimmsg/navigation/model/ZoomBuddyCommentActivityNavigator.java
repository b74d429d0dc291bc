/*
 * Fills in the one-to-one comments navigation that starts from a ZoomBuddy. MMCommentActivity is
 * the activity launched, IMCommentsFragment is named as the route target, and MessengerModule
 * provides the messenger instance. It matches the metadata-based buddy comment navigator in this
 * package but takes an Intent in place of a buddy id.
 */
package us.zoom.zimmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zimmsg.MMCommentActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.activity.OneToOneBuddyCommentsNavigation;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

public class ZoomBuddyCommentActivityNavigator extends OneToOneBuddyCommentsNavigation {


    /**
     * contact and intent may both be null, while threadId may not; every argument goes to the
     * superclass unchanged.
     */
    public ZoomBuddyCommentActivityNavigator(@NonNull androidx.fragment.app.Fragment fragment,
            @Nullable ZoomBuddy contact, @Nullable Intent intent, @NonNull String threadId,
            long sendTime, @Nullable ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        super(fragment, contact, intent, threadId, sendTime, threadUnreadInfo, requestCode);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(activity, MMCommentActivity.class);
    }

    @Override
    public String getRouteClassName() {
        return IMCommentsFragment.class.getName();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
