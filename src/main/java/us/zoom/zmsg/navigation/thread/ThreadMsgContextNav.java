/*
 * Opens a page that shows a message in its thread context, hosted in a SimpleActivity launched
 * from the given activity. navigate() builds session arguments from the messenger instance and the
 * anchor. It then starts the fragment class named by the subclass's getFragmentClassName().
 */
package us.zoom.zmsg.navigation.thread;

import android.os.Bundle;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.navigation.MessageNavigationHelper;
import us.zoom.zmsg.navigation.NavContextHolder;

public abstract class ThreadMsgContextNav implements NavContextHolder {

    private final ZMActivity activity;
    private final MMContentMessageAnchorInfo anchorItem;

    public ThreadMsgContextNav(
            ZMActivity activity,
            MMContentMessageAnchorInfo anchorItem
    ) {
        this.activity = activity;
        this.anchorItem = anchorItem;
    }

    @Override
    public void navigate() {
        if (activity == null || anchorItem == null) {
            return;
        }
        Bundle args = MessageNavigationHelper.buildSessionArgs(getMessengerInst(), anchorItem);
        // Without session arguments nothing is launched.
        if (args == null) {
            return;
        }
        // Request code 0 is passed as is, and nothing on this path reads a result.
        SimpleActivity.show(activity, getFragmentClassName(), args, 0);
    }

    public abstract String getFragmentClassName();

    @Override
    public String toString() {
        return "ZmNavThreadMsgContextInfo{" +
                "activity=" + activity +
                ", item=" + anchorItem +
                '}';
    }
}
