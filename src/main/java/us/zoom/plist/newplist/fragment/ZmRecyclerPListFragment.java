package us.zoom.plist.newplist.fragment;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.model.data.AudioEventData;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.ZoomSDK;
import us.zoom.videomeetings.R;

/**
 * The participant list's part of the webinar's promote-to-panelist results, as the list's screen
 * (PListActivity) holds it under {@link #TAG}: the host is told that an attendee became a panelist,
 * went back to attendee, or declined the promotion.
 */
public class ZmRecyclerPListFragment extends Fragment {

    public static final String TAG = "ZmRecyclerPListFragment";

    /** Conference command status of a promotion to panelist, and of a demotion back to attendee. */
    private static final int STATUS_PROMOTED = 128;
    private static final int STATUS_DEMOTED = 129;

    /** The list's fragment in the given fragment manager; null when the screen holds none. */
    @Nullable
    public static ZmRecyclerPListFragment getPListFragment(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        return fragment instanceof ZmRecyclerPListFragment ? (ZmRecyclerPListFragment) fragment : null;
    }

    /**
     * A promotion (status 128) or demotion (129) of the user the data names went through; with
     * notify the host is told so.
     */
    public void onWebinarPromotePanelist(@NonNull AudioEventData data, boolean notify) {
        if (!notify || !isAdded()) {
            return;
        }
        if (data.getCmd() == STATUS_PROMOTED) {
            showResult(R.string.zm_msg_plist_promoted_panelist, data.getValue());
        } else if (data.getCmd() == STATUS_DEMOTED) {
            showResult(R.string.zm_msg_plist_demoted_attendee, data.getValue());
        }
    }

    /** The attendee with the given node id declined to become a panelist. */
    public void onWebinarPromotePanelistDeclined(long nodeId) {
        if (isAdded()) {
            showResult(R.string.zm_msg_plist_promote_declined, nodeId);
        }
    }

    private void showResult(int messageId, long userId) {
        InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
        InMeetingUserInfo user = service == null ? null : service.getUserInfoById(userId);
        String name = user == null ? getString(R.string.zm_msg_plist_attendee) : user.getUserName();
        Toast.makeText(requireContext(), getString(messageId, name), Toast.LENGTH_SHORT).show();
    }
}
