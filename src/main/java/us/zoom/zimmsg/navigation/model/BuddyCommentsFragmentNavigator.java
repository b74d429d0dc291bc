/*
 * Adapts the two-person comments fragment navigation to this module. createFragment supplies an
 * IMCommentsFragment where the base type asks for an MMCommentsFragment, and getMessengerInst ties
 * the flow to the messenger instance from MessengerModule.
 */
package us.zoom.zimmsg.navigation.model;

import android.content.Intent;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.CommentsTwoChatNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class BuddyCommentsFragmentNavigator extends CommentsTwoChatNav {

    /**
     * All seven arguments go unchanged to the superclass; none of them is checked for null here.
     */
    public BuddyCommentsFragmentNavigator(ZMActivity activity,
            ZmBuddyMetaInfo contact, String buddyId, String parentId,
            long sendTime, Intent intent, ThreadUnreadInfo threadUnreadInfo) {
        super(activity, contact, buddyId, parentId, sendTime, intent, threadUnreadInfo);
    }

    @NonNull
    @Override
    public MMCommentsFragment createFragment() {
        return new IMCommentsFragment();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
