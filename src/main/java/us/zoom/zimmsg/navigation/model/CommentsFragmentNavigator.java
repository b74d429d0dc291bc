/*
 * Plugs this module's IMCommentsFragment into the group chat comments fragment navigation and
 * binds it to the messenger instance from MessengerModule. All state is handed to the superclass.
 */
package us.zoom.zimmsg.navigation.model;

import android.content.Intent;

import androidx.annotation.NonNull;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.CommentsGroupChatNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class CommentsFragmentNavigator extends CommentsGroupChatNav {

    public CommentsFragmentNavigator(ZMActivity activity,
            String groupId, String parentId,
            long sendTime, Intent intent, ThreadUnreadInfo threadUnreadInfo) {
        super(activity, groupId, parentId, sendTime, intent, threadUnreadInfo);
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
