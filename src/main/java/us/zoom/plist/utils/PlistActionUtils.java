package us.zoom.plist.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;
import us.zoom.uicommon.model.ParticipantActionItem;
import us.zoom.videomeetings.R;

/**
 * The participant actions of a participant's menu: this user mutes or unmutes their own audio; the
 * host makes another participant the host, and the host or a co-host makes one a co-host.
 */
public final class PlistActionUtils {

    public static final int ACTION_MUTE_AUDIO = 101;
    public static final int ACTION_UNMUTE_AUDIO = 102;
    public static final int ACTION_MAKE_HOST = 103;
    public static final int ACTION_MAKE_COHOST = 104;

    private PlistActionUtils() {
    }

    /** The rows for the user (confInstType, userId); none for a user no longer in the meeting. */
    @NonNull
    public static List<ParticipantActionItem> getActionItems(int confInstType, long userId, long userNodeId,
            boolean inMeeting, @NonNull PlistConfig config, @NonNull ParticipantActionItem.ParticipantActionFromType from) {
        List<ParticipantActionItem> items = new ArrayList<>();
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        if (!inMeeting || user == null) {
            return items;
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        if (myself != null && myself.getNodeId() == user.getNodeId()) {
            ConfAppProtos.CmmAudioStatus audioStatus = user.getAudioStatusObj();
            if (audioStatus != null && audioStatus.getIsMuted()) {
                items.add(new PlistActionItem(ACTION_UNMUTE_AUDIO, context.getString(R.string.zm_btn_unmute)));
            } else if (audioStatus != null) {
                items.add(new PlistActionItem(ACTION_MUTE_AUDIO, context.getString(R.string.zm_btn_mute)));
            }
            return items;
        }
        if (config.isMyselfHost() && !user.isHost()) {
            items.add(new PlistActionItem(ACTION_MAKE_HOST, context.getString(R.string.zm_mi_make_host)));
        }
        if (config.isMyselfHostCoHost() && !user.isHostCoHost()) {
            items.add(new PlistActionItem(ACTION_MAKE_COHOST, context.getString(R.string.zm_mi_assign_cohost)));
        }
        return items;
    }

    /** A participant action, carried out through the meeting service. */
    private static class PlistActionItem extends ParticipantActionItem {
        PlistActionItem(int action, String label) {
            super(action, label);
        }

        @Override
        public boolean handleAction(@NonNull ParticipantActionFromType from, @NonNull Fragment fragment,
                int confInstType, long userId, long userNodeId) {
            InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
            if (meetingService == null) {
                return false;
            }
            switch (getAction()) {
                case ACTION_MUTE_AUDIO:
                    meetingService.getInMeetingAudioController().muteMyAudio(true);
                    return true;
                case ACTION_UNMUTE_AUDIO:
                    meetingService.getInMeetingAudioController().muteMyAudio(false);
                    return true;
                case ACTION_MAKE_HOST:
                    meetingService.makeHost(userId);
                    return true;
                case ACTION_MAKE_COHOST:
                    meetingService.assignCohost(userId);
                    return true;
                default:
                    return false;
            }
        }
    }
}
