/*
 * Completes the group comments navigation. It names MMCommentActivity as the activity to launch
 * and IMCommentsFragment as the route target. It decides at call time whether the tablet route
 * applies by checking the device through the application context. The messenger instance comes
 * from MessengerModule.
 */
package us.zoom.zimmsg.navigation.model;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zimmsg.MMCommentActivity;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.activity.GroupCommentsNavigation;

public class CommentActivityNavigator extends GroupCommentsNavigation {

    public CommentActivityNavigator(@NonNull androidx.fragment.app.Fragment fragment,
            @NonNull String groupId,
            @NonNull String threadId, long sendTime, @Nullable Intent intent,
            @Nullable ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        super(fragment, groupId, threadId, sendTime, intent, threadUnreadInfo, requestCode);
    }

    @Override
    public Intent createIntent(Activity activity) {
        return new Intent(activity, MMCommentActivity.class);
    }

    @Override
    public String getRouteClassName() {
        return IMCommentsFragment.class.getName();
    }

    @Override
    public boolean useTabletRoute() {
        return ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext());
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInstance();
    }
}
