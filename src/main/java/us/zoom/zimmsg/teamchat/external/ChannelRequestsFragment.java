/*
 * Shows the channel invitations the user has sent as an embedded list with an empty-state view. On
 * each resume it either asks the messenger for a fresh list and remembers the request id, or fills
 * the list at once from the cached pending list. A messenger listener, registered in onCreateView
 * and removed in onDestroyView, applies the matching fetch result and later removals or status
 * updates to the recycler view. Removal callbacks also close a waiting dialog that is looked up by
 * tag.
 */
package us.zoom.zimmsg.teamchat.external;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMChannelRequestsRecyclerView;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.list.ListChangeListener;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.list.ListSorter;
import us.zoom.zmsg.list.MMListEmptyView;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ChannelRequestsFragment extends ZMDialogFragment implements ListChangeListener<String> {

    private static final String TAG = "ChannelRequestFragment";
    private MMChannelRequestsRecyclerView mRecyclerView;
    private MMListEmptyView mEmptyView;
    /**
     * Id of the latest fetch started in onResume. The fetch callback ignores results whose id
     * differs, so a reply to an older request cannot overwrite the list.
     */
    private String mFetchRequestId;
    private final IZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void OnFetchSentInvitationListForXMS(IMProtos.SentInvitationList sentInvitationList, String requestId, int rc) {
            // Applies only a successful result (rc 0) for the current request, and only after the
            // recycler view has been assigned.
            if (StringUtils.isSameString(requestId, ChannelRequestsFragment.this.mFetchRequestId) && ChannelRequestsFragment.this.mRecyclerView != null && rc == 0) {
                LogHelper.log(ChannelRequestsFragment.TAG, "OnFetchSentInvitationListForXMS: " + sentInvitationList);
                ChannelRequestsFragment.this.mRecyclerView.setSentInvitations(sentInvitationList);
            }
        }

        @Override
        public void On_RemovedPendingContact(int i, IMProtos.GroupPendingContactCallBackInfo groupPendingContactCallBackInfo, String str) {
            // The list is changed only when the code is 0, but the waiting dialog below is
            // dismissed whatever the code is, so a failed removal still clears it.
            if (i == 0) {
                if (!(ChannelRequestsFragment.this.mRecyclerView == null || groupPendingContactCallBackInfo == null)) {
                    List<IMProtos.SentInvitation> invitationListList = groupPendingContactCallBackInfo.getInvitationListList();
                    if (invitationListList != null) {
                        for (IMProtos.SentInvitation invitation : invitationListList) {
                            ChannelRequestsFragment.this.mRecyclerView.removeInvitation(invitation.getUserJidOrEmail());
                        }
                    }
                }
            }
            ChannelRequestsFragment.this.dismissWaitingDialog();
        }

        @Override
        public void On_UpdatedPendingContactStatus(int i, IMProtos.GroupPendingContactCallBackInfo groupPendingContactCallBackInfo) {
            // mRecyclerView is used here without a null check. The listener is only registered
            // after onCreateView has assigned that field.
            if (i == 0) {
                if (groupPendingContactCallBackInfo != null) {
                    List<IMProtos.SentInvitation> invitationListList = groupPendingContactCallBackInfo.getInvitationListList();
                    if (invitationListList != null) {
                        for (IMProtos.SentInvitation sentInvitation : invitationListList) {
                            ChannelRequestsFragment.this.mRecyclerView.updateInvitation(sentInvitation);
                        }
                    }
                }
            }
        }
    };

    private void dismissWaitingDialog() {
        // Looks up the dialog by a fixed tag in the activity's fragment manager.
        // dismissAllowingStateLoss lets it close even when the callback arrives after the activity
        // has saved its state.
        if (getActivity() instanceof ZMActivity) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("ChannelRequestsFragmentWaitingDialog");
            if (fragment instanceof ZMDialogFragment) {
                ((ZMDialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void notifyScrollToTheTop() {
        MMChannelRequestsRecyclerView mMChannelRequestsRecyclerView = this.mRecyclerView;
        if (mMChannelRequestsRecyclerView != null) {
            mMChannelRequestsRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With dialog mode off, the fragment's view is placed in the host layout instead of being
        // shown in its own window.
        setShowsDialog(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.zm_channel_requests_v2, viewGroup, false);
        this.mEmptyView = inflate.findViewById(R.id.emptyView);
        int i = R.drawable.zm_ic_contact_request_empty;
        int i2 = R.string.zm_mm_invites_empty_tips_title_966808;
        int i3 = R.string.zm_mm_invites_empty_tips_description_966808;
        MMListEmptyView mMListEmptyView = this.mEmptyView;
        if (mMListEmptyView != null) {
            mMListEmptyView.setContent(i, i2, i3, 0, null);
        }
        this.mRecyclerView = inflate.findViewById(R.id.channelRequestsRecyclerView);
        MMChannelRequestsRecyclerView mMChannelRequestsRecyclerView = this.mRecyclerView;
        if (mMChannelRequestsRecyclerView != null) {
            mMChannelRequestsRecyclerView.setEmptyView(this.mEmptyView);
        }
        // Registered here and removed in onDestroyView, so messenger callbacks reach this fragment
        // only while its view exists.
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(this.messengerUIListener);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(this.messengerUIListener);
    }

    /**
     * Filter and sort changes from the list framework are not applied to this list, so both
     * callbacks are left empty.
     */
    @Override
    public void onFilterChanged(ListItem<String> listItem) {

    }

    @Override
    public void onResume() {
        super.onResume();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // Either starts a fetch, whose result arrives later through
            // OnFetchSentInvitationListForXMS and is matched by mFetchRequestId, or, when no fetch
            // is needed, fills the list straight away from the cached pending list.
            if (zoomMessenger.isNeedFetchSentInvitationList("")) {
                this.mFetchRequestId = zoomMessenger.fetchSentInvitationListForXMS("");
            } else if (this.mRecyclerView != null) {
                this.mRecyclerView.setSentInvitations(zoomMessenger.getChannelPendingList(""));
            }
        }
    }

    @Override
    public void onSortChanged(ListSorter<String> listSorter) {

    }
}
