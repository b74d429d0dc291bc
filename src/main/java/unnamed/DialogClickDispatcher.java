package unnamed;

import android.content.DialogInterface;

import com.pelteza.app.ui.LoginActivity;
import com.belrozo.videobox.conference.ui.dialog.ZmBaseEndAllBORoomsDialog;
import com.belrozo.videobox.dialog.SettingEnterPinCodeDialog;
import com.belrozo.videobox.fragment.ConfChatFragment;
import com.belrozo.videobox.fragment.IMAddrBookListFragment;
import com.belrozo.videobox.fragment.IMContactFragment;
import com.belrozo.videobox.fragment.SSOLoginOrJoinDialogFragment;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.login.ActivationCodeLoginInputDialog;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.view.sip.voicemail.encryption.ui.ZMEncryptDataConfirmFragment;

import kotlin.jvm.functions.Function2;

import us.zoom.captions.ui.ZmCaptionsSettingFragment;
import us.zoom.zimmsg.chats.session.MMSelectRecentSessionAndBuddyFragment;
import us.zoom.zimmsg.contacts.MMSelectContactsFragment;
import us.zoom.zimmsg.draft.MMDraftsFragment;
import us.zoom.zimmsg.teamchat.drafts.IMDraftsSubDraftFragment;
import us.zoom.zimmsg.view.mm.MMSessionMoreOptionsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.fragment.ZmChatMultitaskingTopbar;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;
import us.zoom.zmsg.view.mm.MMShareZoomFileDialogFragment;
import us.zoom.zmsg.view.mm.WelcomeToZoomShareLinkFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutVerifyCodeFragment;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallNewLocFragment;
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallSelectLocFragment;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationEditFragment;
import us.zoom.zphone.zpbx.ui.voicemail.task.PBXVoicemailTaskFragment;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final byte eventType;
    public final Object target;

    public DialogClickDispatcher(Object obj, byte b) {
        this.eventType = b;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.eventType) {
            case 0:
                ActivationCodeLoginInputDialog.c6((ActivationCodeLoginInputDialog) this.target, dialogInterface, i);
                return;
            case 1:
                ConfChatFragment.i6((ConfChatFragment) this.target, dialogInterface, i);
                return;
            case 2:
                EmergencyCallNewLocFragment.d6((Function2) this.target, dialogInterface, i);
                return;
            case 3:
                EmergencyCallSelectLocFragment.c6((EmergencyCallSelectLocFragment) this.target, dialogInterface, i);
                return;
            case 4:
                IMAddrBookListFragment.c6((IMAddrBookListFragment) this.target, dialogInterface, i);
                return;
            case 5:
                IMContactFragment.c6((IMContactFragment) this.target, dialogInterface, i);
                return;
            case 6:
                IMDraftsSubDraftFragment.f6((IMDraftsSubDraftFragment) this.target, dialogInterface, i);
                return;
            case 7:
                VoidAction voidAction = (VoidAction) this.target;
                int i2 = LoginActivity.DEFAULT_VALUE;
                dialogInterface.dismiss();
                voidAction.invoke();
                return;
            case 8:
                MMContentFileViewerFragment.j6((MMContentFileViewerFragment) this.target, dialogInterface, i);
                return;
            case 9:
                MMDraftsFragment.e6((MMDraftsFragment) this.target, dialogInterface, i);
                return;
            case 10:
                MMForwardZoomMessageDialogFragment.c6((MMForwardZoomMessageDialogFragment) this.target, dialogInterface, i);
                return;
            case 11:
                MMSelectContactsFragment.f6((MMSelectContactsFragment) this.target, dialogInterface, i);
                return;
            case 12:
                ((MMSelectRecentSessionAndBuddyFragment) this.target).onResetLinkConfirmed(dialogInterface, i);
                return;
            case 13:
                MMSessionMoreOptionsFragment.c6((MMSessionMoreOptionsFragment) this.target, dialogInterface, i);
                return;
            case 14:
                MMShareZoomFileDialogFragment.c6((MMShareZoomFileDialogFragment) this.target, dialogInterface, i);
                return;
            case 15:
                MeetingThreadsFragment.onMuteDialogConfirm((MeetingThreadsFragment) this.target, dialogInterface, i);
                return;
            case 16:
                PBXVoicemailPrioritizationEditFragment.e6((PBXVoicemailPrioritizationEditFragment) this.target, dialogInterface, i);
                return;
            case 17:
                ((PBXVoicemailTaskFragment) this.target).dismissView();
                return;
            case 18:
                PTUI.b((com.belrozo.videobox.LoginActivity) this.target, dialogInterface, i);
                return;
            case 19:
                PhonePBXTabFragment.p6((PhonePBXTabFragment) this.target, dialogInterface, i);
                return;
            case 20:
                PhoneSettingCallOutFragment.Companion.onTurnOffConfirmed((PhoneSettingCallOutFragment) this.target, dialogInterface, i);
                return;
            case 21:
                ((PhoneSettingCallOutVerifyCodeFragment) this.target).submitVerifyCode();
                return;
            case 22:
                SSOLoginOrJoinDialogFragment.e6((PTAppProtos.IDPSSOActionParam) this.target, dialogInterface, i);
                return;
            case 23:
                ((SettingEnterPinCodeDialog) this.target).submitResult();
                return;
            case 24:
                SimpleMessageDialog.d6((SimpleMessageDialog) this.target, dialogInterface, i);
                return;
            case 25:
                ((WelcomeToZoomShareLinkFragment) this.target).onConsentAccepted(dialogInterface, i);
                return;
            case 26:
                ZMEncryptDataConfirmFragment.c6((com.belrozo.videobox.view.sip.voicemail.encryption.a) this.target, dialogInterface, i);
                return;
            case 27:
                ZmBaseEndAllBORoomsDialog.c6((ZmBaseEndAllBORoomsDialog) this.target, dialogInterface, i);
                return;
            case 28:
                ZmCaptionsSettingFragment.e6((ZmCaptionsSettingFragment) this.target, dialogInterface, i);
                return;
            default:
                ZmChatMultitaskingTopbar.C((ZmChatMultitaskingTopbar) this.target, dialogInterface, i);
                return;
        }
    }
}
