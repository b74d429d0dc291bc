/*
 * Routes change notifications to one of thirty handlers, chosen by the kind byte fixed at
 * construction, with target as the receiver passed first. onChanged casts target and the new value
 * to the types the chosen handler expects, so a kind paired with the wrong target or value type
 * fails with ClassCastException only when a change arrives. Most kinds call a static method on a
 * fragment, view, activity or service class; kind 7 forwards the value into another
 * MutableLiveData and kind 9 pushes it into a channel.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.auto.ZmAutoMeetingServiceV3;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.fragment.CustomStatusFragment;
import com.belrozo.videobox.fragment.IMMyMeetingsFragment;
import com.belrozo.videobox.fragment.SettingAccessibilityFragment;
import com.belrozo.videobox.fragment.SettingNotificationV2Fragment;
import com.belrozo.videobox.fragment.StarredConcactFragment;
import com.belrozo.videobox.fragment.tablet.ZmBaseSettingMeetingFragment;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.sip.videoeffects.PBXVBActivityViewModel;
import com.belrozo.videobox.view.sip.videoeffects.PBXVideoEffectsActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.dialog.ohter.ZmAicPracticeSessionStartDialogFragment;
import us.zoom.aicplus.pt.ui.AicPlusPtFragment;
import us.zoom.component.businessline.meeting.feature.annotate.wb.AnnoDrawWBView;
import us.zoom.component.businessline.meeting.feature.annotate.wb.pagemanager.AnnoMultiPagesFragment;
import us.zoom.feature.annotate.core.view.AnnoInputView;
import us.zoom.feature.newbo.view.ZmAttendeeConfirmJoinWebinarBODisclaimerDialog;
import us.zoom.feature.newbo.view.ZmNewBOStartRequestDialog;
import us.zoom.internal.SDKDocsHomeActivity;
import us.zoom.uicommon.fragment.ZMFragmentResultHandler;
import us.zoom.zimmsg.chats.chatinfo.MentionGroupListFragment;
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment;
import us.zoom.zimmsg.contacts.SendContactRequestFragment;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zimmsg.teamchat.chatlist.starred.CLStarredFragment;
import us.zoom.zimmsg.view.mm.AdvancedPermissionsForCreateGroupFragment;
import us.zoom.zimmsg.view.mm.AdvancedPermissionsFragment;
import us.zoom.zimmsg.view.mm.MMSessionMembersListFragment;
import us.zoom.zspaces.view.ZRCFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class ObserverDispatcher implements Observer {
    /**
     * Values 0 to 28 pick a listed case; every other value, negatives included, falls through to
     * the default handler.
     */
    public final byte kind;
    public final Object target;

    /**
     * The receiver comes first and the kind second; neither is checked here, so a mismatch
     * surfaces only in onChanged.
     */
    public ObserverDispatcher(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        byte kind = this.kind;
        Object target = this.target;
        // Each case returns right after its single call, so exactly one handler runs per change.
        switch (kind) {
            case 0:
                AdvancedPermissionsForCreateGroupFragment.onSameOrgRestrictionChanged((AdvancedPermissionsForCreateGroupFragment) target, (Boolean) obj);
                return;
            case 1:
                AdvancedPermissionsFragment.onSameOrgRestrictionChanged((AdvancedPermissionsFragment) target, (Boolean) obj);
                return;
            case 2:
                AicPlusPtFragment.c6((AicPlusPtFragment) target, (Boolean) obj);
                return;
            case 3:
                AnnoDrawWBView.updateWbPage((AnnoDrawWBView) target, (us.zoom.component.sdk.annotatedef.AnnoStateKey) obj);
                return;
            // Kind 4 expects a Void value, so null is the only value that passes the cast and the
            // change carries no data.
            case 4:
                AnnoInputView.i((AnnoInputView) target, (Void) obj);
                return;
            case 5:
                AnnoMultiPagesFragment.onPageChanged((AnnoMultiPagesFragment) target, (us.zoom.component.sdk.annotatedef.AnnoStateKey) obj);
                return;
            // Unlike the other cases, kind 6 takes a FragmentActivity as target rather than an
            // instance of the class whose method it calls.
            case 6:
                CLStarredFragment.g6((FragmentActivity) target, (Pair) obj);
                return;
            // The value is relayed unchanged; setValue is the main-thread setter, so this kind
            // must be notified on the main thread.
            case 7:
                ((MutableLiveData) target).setValue(obj);
                return;
            case 8:
                CustomStatusFragment.onSaveEnabledChanged((CustomStatusFragment) target, (Boolean) obj);
                return;
            // Target must be both a Job and a SendChannel; trySendBlocking blocks the calling
            // thread until the channel accepts the value or is closed, and its result is not
            // checked here.
            case 9:
                SendChannel continuationJob = (SendChannel) ((Job) target);
                ChannelsKt.trySendBlocking(continuationJob, obj);
                return;
            case 10:
                IMMyMeetingsFragment.onMutualExclusionChanged((IMMyMeetingsFragment) target, (us.zoom.aicplus.pt.data.MutualExclusionIconState) obj);
                return;
            case 11:
                IMSearchTabFragment.showShareLinkPreview((IMSearchTabFragment) target, (Pair) obj);
                return;
            case 12:
                MMAddBuddySearchFragment.c6((MMAddBuddySearchFragment) target, (IMProtos.ContactInfoResult) obj);
                return;
            case 13:
                MMSessionMembersListFragment.onMembersChanged((MMSessionMembersListFragment) target, (HashMap) obj);
                return;
            case 14:
                MentionGroupListFragment.c6((MentionGroupListFragment) target, (List) obj);
                return;
            case 15:
                PBXVideoEffectsActivity.onTabSelected((PBXVideoEffectsActivity) target, (PBXVBActivityViewModel.Tab) obj);
                return;
            case 16:
                SDKDocsHomeActivity.q0((SDKDocsHomeActivity) target, (String) obj);
                return;
            case 17:
                SendContactRequestFragment.c6((SendContactRequestFragment) target, (IMProtos.ContactInfoResult) obj);
                return;
            case 18:
                SettingAccessibilityFragment.c6((SettingAccessibilityFragment) target, (Boolean) obj);
                return;
            case 19:
                SettingNotificationV2Fragment.onDndChanged((SettingNotificationV2Fragment) target, (Boolean) obj);
                return;
            case 20:
                StarredConcactFragment.showShareLinkPreview((StarredConcactFragment) target, (Pair) obj);
                return;
            case 21:
                // Kind 21 is the only case whose value is a Bundle.
                ZMFragmentResultHandler.deliverResult((ZMFragmentResultHandler) target, (Bundle) obj);
                return;
            case 22:
                // Kinds 22 and 26 are the only ones expecting an Integer value.
                ZRCFragment.onDialogHeightChanged((ZRCFragment) target, (Integer) obj);
                return;
            case 23:
                ZmAicBaseDialogFragment.c6((ZmAicBaseDialogFragment) target, (ZmConfViewMode) obj);
                return;
            case 24:
                ZmAicPracticeSessionStartDialogFragment.g6((ZmAicPracticeSessionStartDialogFragment) target, (Boolean) obj);
                return;
            case 25:
                ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.onBORoomAttrUpdate((ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) target, (us.zoom.feature.newbo.model.BORoom) obj);
                return;
            case 26:
                ZmAutoMeetingServiceV3.CarSession.onConnectionTypeChanged((ZmAutoMeetingServiceV3.CarSession) target, (Integer) obj);
                return;
            case 27:
                ZmBaseSettingMeetingFragment.c6((ZmBaseSettingMeetingFragment) target, (Boolean) obj);
                return;
            case 28:
                ZmMainContentLayout.onShareStatusChanged((ZmMainContentLayout) target, (Boolean) obj);
                return;
            // Kind 29 lands here, and so does any value outside 0 to 28, which is then cast to
            // this dialog type rather than ignored.
            default:
                ZmNewBOStartRequestDialog.c6((ZmNewBOStartRequestDialog) target, (us.zoom.feature.newbo.model.BORoom) obj);
                return;
        }
    }
}
