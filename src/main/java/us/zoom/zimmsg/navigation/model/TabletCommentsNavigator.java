/*
 * Comments fragment navigation from a message context that, on tablets, hands off to
 * CommentsDialogNavigator instead of showing IMCommentsFragment. The hand-off happens inside
 * isAlreadyShown. On tablets it returns true after the dialog is shown, reporting the work as
 * done, while on phones it returns false and leaves the fragment path to the superclass.
 */
package us.zoom.zimmsg.navigation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.comments.fragment.CommentsMsgContextNav;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public class TabletCommentsNavigator extends CommentsMsgContextNav {

    public TabletCommentsNavigator(@NonNull androidx.fragment.app.Fragment fragment,
            @NonNull MMContentMessageAnchorInfo anchorInfo,
            @Nullable ThreadUnreadInfo threadUnreadInfo, int requestCode) {
        super(fragment, anchorInfo, threadUnreadInfo, requestCode);
    }

    @Override
    public boolean isAlreadyShown() {
        // On tablets the comments open in a dialog instead of a fragment
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            // Without an anchor, the tablet branch returns false just as phones do, and no dialog
            // is attempted.
            if (anchorItem == null) return false;

            // Uses the parent fragment manager, so the dialog belongs to the host of fragment
            // rather than to the child manager of fragment.
            new CommentsDialogNavigator(fragment.getParentFragmentManager(), anchorItem,
                    info, requestCode).navigate();
            return true;
        }
        return false;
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
