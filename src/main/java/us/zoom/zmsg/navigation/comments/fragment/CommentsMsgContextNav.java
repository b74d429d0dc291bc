/*
 * Opens the comments page for the thread a message anchor points at, inside a separate
 * SimpleActivity host started from the given fragment with requestCode. navigate() stops when
 * there is no anchor or when the subclass reports the page is already shown. Otherwise it builds
 * session arguments from the messenger instance and the anchor, and adds the optional unread info.
 * The fragment made by the subclass supplies the class name that SimpleActivity launches.
 */
package us.zoom.zmsg.navigation.comments.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ThreadUnreadInfo;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.navigation.NavContextHolder;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

public abstract class CommentsMsgContextNav implements NavContextHolder {

    protected final Fragment fragment;
    protected final MMContentMessageAnchorInfo anchorItem;
    protected int requestCode;
    protected ThreadUnreadInfo info;

    public CommentsMsgContextNav(
            Fragment fragment,
            MMContentMessageAnchorInfo anchorItem,
            ThreadUnreadInfo info,
            int requestCode
    ) {
        this.fragment = fragment;
        this.anchorItem = anchorItem;
        this.info = info;
        this.requestCode = requestCode;
    }

    @Override
    public void navigate() {
        if (anchorItem == null || isAlreadyShown()) {
            return;
        }

        Bundle arguments = MessageNavigationHelper.buildSessionArgs(
                getMessengerInst(),
                anchorItem);

        // The check covers a null Bundle from buildSessionArgs, in which case the unread info is
        // not added and that null Bundle is what setArguments and SimpleActivity.show receive.
        if (info != null && arguments != null) {
            arguments.putSerializable("ThreadUnreadInfo", info);
        }

        MMCommentsFragment frament = createFragment();
        frament.setArguments(arguments);
        SimpleActivity.show(
                this.fragment,
                frament.getClass().getName(),
                arguments,
                this.requestCode);
    }

    public abstract MMCommentsFragment createFragment();
    public abstract boolean isAlreadyShown();

    @Override
    public String toString() {
        return "ZmCommentsNavMsgContextInfo{" +
                "fragment=" + fragment +
                ", item=" + anchorItem +
                ", info=" + info +
                ", requestCode=" + requestCode +
                '}';
    }
}
