package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelteza.app.ui.LoginActivity;
import com.belrozo.videobox.conference.ui.reactionfragment.ZmMultitaskingReactionsFragment;
import com.belrozo.videobox.fragment.SettingAboutFragment;

import us.zoom.aicplus.conf.dialog.turnoff.ZmAicEnableAicDialogFragment;
import us.zoom.aicplus.conf.mgr.AicConfDialogManager;
import us.zoom.aicplus.conf.ui.AicPlusMultiTaskFragment;
import us.zoom.libtools.fragmentmanager.FragmentOps;
import us.zoom.meeting.multitasking.controller.ui.ZmMultitaskingViewContainer;
import us.zoom.zapp.chatapp.smartsummary.IMSmartSummaryUI;
import us.zoom.zapp.phoneapp.sms.PhoneSmsSummaryUI;
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupMultitaskThreadsFragment;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsMultiTaskFragment;
import us.zoom.zphone.zpbx.ui.PBXHandoffRoomInfoFragment;
import us.zoom.zphone.zpbx.ui.SipRecordingTranscriptFragment;
import us.zoom.zphone.zpbx.ui.videomail.SipVideomailPlayerFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentActionDispatcher implements OnCompleteListener, AccessibilityViewCommand,
        us.zoom.libtools.fragmentmanager.FragmentActionDispatcher.FragmentAction, AicConfDialogManager.AicAlertDialog.Callback {
    // Selects which target method each callback forwards to.
    public final byte kind;
    public final int index;
    public final Object target;

    public FragmentActionDispatcher(int index, Fragment fragment, byte kind) {
        this.kind = kind;
        this.index = index;
        this.target = fragment;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments actionSource) {
        byte kind = this.kind;
        int index = this.index;
        Object obj = this.target;
        switch (kind) {
            case 3:
                return ((IMSmartSummaryUI) obj).setSheetStateOnClick(index);
            case 6:
                return ((PhoneSmsSummaryUI) obj).createDragAction(index).perform(view, actionSource);
            default:
                return ((ZmMultitaskingViewContainer) obj).createAccessibilityAction(index).perform(view, null);
        }
    }

    @Override
    public final void call() {
        ZmAicEnableAicDialogFragment.performActionFromOutside((ZmAicEnableAicDialogFragment) this.target, this.index);
    }

    @Override
    public final void execute(FragmentOps ops) {
        switch (this.kind) {
            case 5:
                PBXHandoffRoomInfoFragment.attachFragment(this.index, (PBXHandoffRoomInfoFragment) this.target, ops);
                break;
            case 7:
                SettingAboutFragment.c6(this.index, (SettingAboutFragment) this.target, ops);
                break;
            case 8:
                SipRecordingTranscriptFragment.c6(this.index, (SipRecordingTranscriptFragment) this.target, ops);
                break;
            case 9:
                SipVideomailPlayerFragment.d6(this.index, (SipVideomailPlayerFragment) this.target, ops);
                break;
            case 12:
                us.zoom.uicommon.model.d.e((us.zoom.uicommon.model.d) this.target, this.index, ops);
                break;
            case 13:
                com.belrozo.videobox.utils.meeting.j.p1(this.index, (AicPlusMultiTaskFragment) this.target, ops);
                break;
            case 14:
                com.belrozo.videobox.utils.meeting.j.o1(this.index, (MeetingThreadsMultiTaskFragment) this.target, ops);
                break;
            case 15:
                com.belrozo.videobox.utils.meeting.j.s1(this.index, (MeetingSubgroupMultitaskThreadsFragment) this.target, ops);
                break;
            default:
                com.belrozo.videobox.utils.meeting.j.n1(this.index, (ZmMultitaskingReactionsFragment) this.target, ops);
                break;
        }
    }

    @Override
    public final void onComplete(Task task) {
        LoginActivity loginActivity = (LoginActivity) this.target;
        int defaultFlag = LoginActivity.DEFAULT_VALUE;
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            if (str == null || str.isEmpty()) {
                return;
            }
            BuildersKt.launch(LifecycleKt.getCoroutineScope(loginActivity.getLifecycle()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProcessLoginResult(str, this.index, loginActivity, null));
        }
    }

    public FragmentActionDispatcher(Object target, int index, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
}
