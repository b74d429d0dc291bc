package com.belrozo.videobox.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeItem;
import com.belrozo.videobox.confapp.meeting.PromoteOrDowngradeMockFragment;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.model.ParticipantActionItem;
import us.zoom.videomeetings.R;

/**
 * The actions of a view-only participant's menu (a webinar attendee): the host or a co-host
 * promotes the attendee to a panelist.
 */
public final class ViewOnlyActionUtils {

    public static final int ACTION_PROMOTE_TO_PANELIST = 201;

    private ViewOnlyActionUtils() {
    }

    @NonNull
    public static List<ParticipantActionItem> getActionItems(int confInstType, long userId, long userNodeId, boolean inMeeting) {
        List<ParticipantActionItem> items = new ArrayList<>();
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (inMeeting && myself != null && myself.isHostCoHost()) {
            items.add(new PromoteItem(VideoBoxApplication.getNonNullInstance().getString(R.string.zm_webinar_mi_promote_to_panelist_meetgal)));
        }
        return items;
    }

    /** Promotes the attendee, through the video menu's own helper when the menu is the page. */
    private static class PromoteItem extends ParticipantActionItem {
        PromoteItem(String label) {
            super(ACTION_PROMOTE_TO_PANELIST, label);
        }

        @Override
        public boolean handleAction(@NonNull ParticipantActionFromType from, @NonNull Fragment fragment,
                int confInstType, long userId, long userNodeId) {
            PromoteOrDowngradeItem item = new PromoteOrDowngradeItem(userId, true);
            if (fragment instanceof ZmVideoMenuFragment) {
                ((ZmVideoMenuFragment) fragment).promoteOrDowngrade(item);
                return true;
            }
            return new PromoteOrDowngradeMockFragment(fragment).promoteOrDowngrade(item, false);
        }
    }
}
