package unnamed;

import android.content.DialogInterface;
import android.util.Pair;
import android.widget.CheckBox;

import com.pelteza.app.R;
import com.pelteza.app.ui.LoginActivity;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.fragment.ConfChatFragment;
import com.belrozo.videobox.fragment.RemoveBuddyFromGroupDialogFragment;
import com.belrozo.videobox.fragment.SSOLoginOrJoinDialogFragment;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import us.zoom.feature.qa.dialog.QAAskDialog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.PermissionsSettingGuideDialog;
import us.zoom.zimmsg.chatlist.MMChatsListFragment;
import us.zoom.zimmsg.draft.MMDraftsFragment;
import us.zoom.zimmsg.draft.MMDraftsScheduleFragment;
import us.zoom.zimmsg.filecontent.MMSessionFilesFragment;
import us.zoom.zimmsg.filecontent.MMSessionFilesFragment$h;
import us.zoom.zimmsg.fragment.ZmIMChatInputFragment;
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubDraftFragment;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zphone.zpbx.IntergreatedPhoneFragment;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailContentView;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailContentView$j;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverSummaryView;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMessageItem;
import us.zoom.zphone.zpbx.ui.sms.SmsScheduleMsgListFragment;
import us.zoom.zphone.zpbx.ui.sms.ZmPhoneChatInputFragment;
import us.zoom.zphone.zpbx.ui.voicemail.forward.PBXVoicemailForwardFragment;

/**
 * Routes a dialog click to one of many handlers, chosen by mode. Each handler gets the two stored
 * objects, the dialog and the button index.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 27 have their own case, and any other byte,
     * negatives included, takes the default branch.
     */
    public final byte mode;
    public final Object second;
    public final Object first;

    /**
     * The fragment is stored in second and the adapter in first, the reverse of the argument
     * order. Modes 0, 1 and 7 read them back that way.
     */
    public DialogClickHandler(androidx.fragment.app.Fragment fragment, ZMMenuAdapter adapter, byte b) {
        this.mode = b;
        this.second = fragment;
        this.first = adapter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.mode;
        Object obj = this.second;
        Object obj2 = this.first;
        // The casts run only at click time. A mode paired with objects of the wrong types fails
        // here with ClassCastException, not when the handler is built.
        switch (b) {
            case 0:
                CLAllFragment.f6((ZMMenuAdapter) obj2, (CLAllFragment) obj, dialogInterface, i);
                return;
            case 1:
                ConfChatFragment.h6((ConfChatFragment) obj, (ZMMenuAdapter) obj2, dialogInterface, i);
                return;
            case 2:
                IMActivity.S0((IMActivity) obj2, (DeepLinkViewModel.a) obj, dialogInterface, i);
                return;
            case 3:
                IMDraftsSubDraftFragment.d6((IMDraftsSubDraftFragment) obj2, (List) obj, dialogInterface, i);
                return;
            case 4:
                ((IntergreatedPhoneFragment) obj2).onVoicemailPrioritizationConfirmed((ZMActivity) obj, dialogInterface, i);
                return;
            case 5:
                LoginActivity loginActivity = (LoginActivity) obj2;
                VoidAction voidAction = (VoidAction) obj;
                // forces LoginActivity's static initialisation
                int classInit = LoginActivity.DEFAULT_VALUE;
                // This branch ignores the button index. The dialog is dismissed before the URL is
                // handed on, and the callback runs last, so it is skipped if opening throws.
                dialogInterface.dismiss();
                String string = loginActivity.getString(R.string.download_page_url);
                loginActivity.openDialer(string);
                voidAction.invoke();
                return;
            case 6:
                MMChatInputFragment.t6((MMChatInputFragment) obj2, (String) obj, dialogInterface, i);
                return;
            case 7:
                MMChatsListFragment.b6((MMChatsListFragment) obj, (ZMMenuAdapter) obj2, dialogInterface, i);
                return;
            case 8:
                MMContentFileViewerFragment.m6((MMContentFileViewerFragment) obj2, (MMZoomFile) obj, dialogInterface, i);
                return;
            case 9:
                MMDraftsFragment.g6((MMDraftsFragment) obj2, (List) obj, dialogInterface, i);
                return;
            case 10:
                MMDraftsScheduleFragment.d6((MMDraftsScheduleFragment) obj2, (ZMsgProtos.DraftItemInfo) obj, dialogInterface, i);
                return;
            case 11:
                MMSessionFilesFragment.h6((MMSessionFilesFragment) obj2, (String) obj, dialogInterface, i);
                return;
            case 12:
                MMSessionFilesFragment.TimedChatFragment.d6((String) obj2, (MMSessionFilesFragment.TimedChatFragment) obj, dialogInterface, i);
                return;
            case 13:
                MMSessionFilesFragment$h.c((MMSessionFilesFragment) obj2, (MMZoomFile) obj, dialogInterface, i);
                return;
            case 14:
                PBXVoicemailContentView.o((PBXVoicemailContentView) obj2, (String) obj, dialogInterface, i);
                return;
            case 15:
                PBXVoicemailContentView$j.b((PBXVoicemailContentView) obj2, (PhoneProtos.CmmSIPCallVoicemailIntentProto) obj, dialogInterface, i);
                return;
            case 16:
                PBXVoicemailForwardFragment.d6((PBXVoicemailForwardFragment) obj2, (PhoneProtos.CmmPbxShareMemberList) obj, dialogInterface, i);
                return;
            case 17:
                ((PermissionsSettingGuideDialog) obj2).openAppSettings((String) obj, dialogInterface, i);
                return;
            case 18:
                ((PhonePBXListCoverSummaryView) obj2).deleteSummary((ZMActivity) obj, dialogInterface, i);
                return;
            case 19:
                QAAskDialog.c6((QAAskDialog) obj2, (String) obj, dialogInterface, i);
                return;
            case 20:
                RemoveBuddyFromGroupDialogFragment.c6((ZmBuddyMetaInfo) obj2, (MMZoomBuddyGroup) obj, dialogInterface, i);
                return;
            case 21:
                SSOLoginOrJoinDialogFragment.d6((SSOLoginOrJoinDialogFragment) obj2, (PTAppProtos.IDPSSOActionParam) obj, dialogInterface, i);
                return;
            case 22:
                SipDialKeyboardFragment.g6((SipDialKeyboardFragment) obj2, (String) obj, dialogInterface, i);
                return;
            case 23:
                SmsScheduleMsgListFragment.e6((SmsScheduleMsgListFragment) obj2, (SmsScheduleMessageItem) obj, dialogInterface, i);
                return;
            case 24:
                ZmIMChatInputFragment.q7((ZmIMChatInputFragment) obj2, (IMProtos.DlpPolicyEvent.Builder) obj, dialogInterface, i);
                return;
            case 25:
                ((ZmPhoneChatInputFragment) obj2).onContinueClick((Pair) obj, dialogInterface, i);
                return;
            case 26:
                ((ZmPhoneChatInputFragment) obj2).onUseTemplateClick((PhoneProtos.PBXMessageTemplate) obj, dialogInterface, i);
                return;
            case 27:
                us.zoom.zmsg.view.mm.onlinefileviewer.a.o0((us.zoom.zmsg.view.mm.onlinefileviewer.a) obj2, (MMZoomFile) obj, dialogInterface, i);
                return;
            default:
                // Every unlisted mode lands here, so first must be a CheckBox and second a
                // Runnable.
                us.zoom.zphone.zpbx.ui.voicemail.task.b.e((CheckBox) obj2, (Runnable) obj, dialogInterface, i);
                return;
        }
    }

    /**
     * Unlike the fragment constructor, obj goes to first and obj2 to second, in argument order.
     */
    public DialogClickHandler(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.first = obj;
        this.second = obj2;
    }
}
