/*
 * Fills in what the one-to-one comments navigation leaves open. The activity intent targets
 * MMCommentActivity, the route names IMCommentsFragment, and the messenger instance comes from
 * MessengerModule. Every thread and contact argument is handed straight to the superclass
 * constructor.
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
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.activity.OneToOneCommentsNavigation;

public class BuddyCommentActivityNavigator extends OneToOneCommentsNavigation {


    /**
     * contact may be null while buddyId and threadId must not be; threadUnreadInfo is optional and
     * requestCode is passed on unchanged.
     */
    public BuddyCommentActivityNavigator(@NonNull androidx.fragment.app.Fragment fragment,
            @Nullable ZmBuddyMetaInfo contact, @NonNull String buddyId, @NonNull String threadId,
            long sendTime, @Nullable ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        super(fragment, contact, buddyId, threadId, sendTime, threadUnreadInfo, requestCode);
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
