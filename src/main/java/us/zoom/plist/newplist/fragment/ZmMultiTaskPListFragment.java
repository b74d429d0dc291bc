package us.zoom.plist.newplist.fragment;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.AudioEventData;

/**
 * The participant list as the meeting screen's multitasking pane holds it: it tells the host the
 * webinar's promote-to-panelist results as the list's screen does.
 */
public class ZmMultiTaskPListFragment extends ZmRecyclerPListFragment {

    public void onPromotePanelist(@NonNull AudioEventData data, boolean notify) {
        onWebinarPromotePanelist(data, notify);
    }

    public void onPromotePanelistDeclined(long nodeId) {
        onWebinarPromotePanelistDeclined(nodeId);
    }
}
