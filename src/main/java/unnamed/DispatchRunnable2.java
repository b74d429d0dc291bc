/*
 * Wraps one deferred action as a Runnable made from an object and a byte selector. The byte picks
 * which of thirty actions run() performs on the stored object. Most cases hand the object to a
 * static method of the class it is cast to, while a few act on it directly. No state is shared
 * between instances, and run() may be called any number of times.
 */
package unnamed;

import android.widget.CheckBox;

import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.conference.ui.fragment.presentmode.proctoring.view.ProctoringPanelView;
import com.belrozo.videobox.fragment.MyProfileFragment;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.interfaces.Releasable;
import us.zoom.zimmsg.contacts.select.MMSelectContactsRecyclerView;
import us.zoom.zimmsg.draft.MMDraftsTabViewPagerFragment;
import us.zoom.zimmsg.draft.sentmessage.MMRecentSentMessagesFragment;
import us.zoom.zimmsg.teamchat.more.MoreTabListViewModel;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingFragment;
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem;
import us.zoom.zphone.zpbx.ui.PhonePBXSharedLineRecyclerView;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailContentView;
import us.zoom.zphone.zpbx.ui.coverview.PBXVoicemailListCoverContentView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverTranscriptionView;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxCreateFragment;
import us.zoom.zphone.zpbx.ui.feedback.PBXCallFeedbackFragment;
import us.zoom.zphone.zpbx.ui.history.PhonePBXHistoryNewFragment;
import us.zoom.zphone.zpbx.ui.voicemail.task.PBXVoicemailTaskFragment;
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment;

/**
 * Each instance binds one target to one action, so a single class can serve as the posted callback
 * for many unrelated screens and helpers.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Values 0 to 28 each have their own case, and any other value falls through to the default
     * branch.
     */
    public final byte type;
    /**
     * Must be an instance of the exact class that the chosen case casts to, or run() throws
     * ClassCastException when it executes, not when it is built.
     */
    public final Object target;

    /**
     * The object comes first and the selector second, the reverse of the order in which the fields
     * are assigned.
     */
    public DispatchRunnable2(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MMDraftsTabViewPagerFragment.runPendingRefresh((MMDraftsTabViewPagerFragment) this.target);
                return;
            case 1:
                MMRecentSentMessagesFragment.refreshOnDelay((MMRecentSentMessagesFragment) this.target);
                return;
            case 2:
                us.zoom.zimmsg.teamchat.sent.MMRecentSentMessagesFragment.scrollToTopOnDelay((us.zoom.zimmsg.teamchat.sent.MMRecentSentMessagesFragment) this.target);
                return;
            case 3:
                MMSelectContactsRecyclerView.refreshListOnDelay((MMSelectContactsRecyclerView) this.target);
                return;
            case 4:
                MeetingEndMessageActivity.finishOnDelay((MeetingEndMessageActivity) this.target);
                return;
            case 5:
                MoreTabListViewModel.resetRefreshingEntry((MoreTabListViewModel) this.target);
                return;
            case 6:
                MyProfileFragment.refreshProfileOnDelay((MyProfileFragment) this.target);
                return;
            case 7:
                PBXCallFeedbackFragment.updateFeedbackUi((PBXCallFeedbackFragment) this.target);
                return;
            case 8:
                PBXFaxCreateFragment.hideKeyboard((PBXFaxCreateFragment) this.target);
                return;
            case 9:
                // Unlike its neighbours, this case expects a voicemail item as the target, not the
                // view whose static method it calls.
                PBXVoicemailContentView.deleteTranscript((CmmSIPVoiceMailItem) this.target);
                return;
            case 10:
                PBXVoicemailContentView.announceVisibility((PBXVoicemailContentView) this.target);
                return;
            case 11:
                ((PBXVoicemailListCoverContentView) this.target).hideCoverContent();
                return;
            case 12:
                PBXVoicemailTaskFragment.hideKeyboardFor((PBXVoicemailTaskFragment) this.target);
                return;
            case 13:
                PSIPhoneCallBaseFragment.clickAllTabFor((PSIPhoneCallBaseFragment) this.target);
                return;
            case 14:
                PTAppDelegation.dispatchPending((PTAppDelegation) this.target);
                return;
            case 15:
                PTUI.dispatchPendingEvents((PTUI) this.target);
                return;
            case 16:
                ((CheckBox) this.target).performClick();
                return;
            case 17:
                PhonePBXHistoryNewFragment.ScrollListener.onLoadMoreRequested((PhonePBXHistoryNewFragment) this.target);
                return;
            case 18:
                PhonePBXListCoverTranscriptionView.refreshTranscript((PhonePBXListCoverTranscriptionView) this.target);
                return;
            case 19:
                PhonePBXListCoverView.dismissOnDelay((PhonePBXListCoverView) this.target);
                return;
            case 20:
                PhonePBXSharedLineRecyclerView.refreshListOnDelay((PhonePBXSharedLineRecyclerView) this.target);
                return;
            case 21:
                PhoneSettingEmergencyCallingFragment.EmergencyServiceListener.refreshLocationFromListener((PhoneSettingEmergencyCallingFragment) this.target);
                return;
            case 22:
                PipActionPanel pipActionPanel = (PipActionPanel) this.target;
                // The flag is cleared before updateActionPanel so the refresh sees the panel as
                // hidden, which means the log line that follows always reports false.
                pipActionPanel.stateShowActionPanel = false;
                pipActionPanel.updateActionPanel();
                LogHelper.log("PipController", BuilderFlagHelper.concat("dismissActionPanel() called, stateShowActionPanel=", pipActionPanel.stateShowActionPanel), new Object[0]);
                return;
            case 23:
                ((Dismissable) this.target).dismiss();
                return;
            case 24:
                LifecycleObserverHolder lifecycleObserverHolder = (LifecycleObserverHolder) this.target;
                LifecycleEventRegistry lifecycleRegistry = lifecycleObserverHolder.registry;
                // Pause is sent only when nothing is resumed, and its flag is set before the event
                // is dispatched.
                if (lifecycleObserverHolder.resumedCount == 0) {
                    lifecycleObserverHolder.pauseSent = true;
                    lifecycleRegistry.handleEvent(LifecycleState.ON_PAUSE);
                }
                // Stop needs both zero started observers and a pause already sent, so stop never
                // comes before pause. With resumedCount 0 and startedCount 0, pause is sent, then
                // stop, and both flags end true. With resumedCount 1 and startedCount 0, nothing
                // is sent unless pauseSent was already true from an earlier run.
                if (lifecycleObserverHolder.startedCount == 0 && lifecycleObserverHolder.pauseSent) {
                    lifecycleRegistry.handleEvent(LifecycleState.ON_STOP);
                    lifecycleObserverHolder.stopSent = true;
                    return;
                }
                return;
            case 25:
                ProctoringPanelView.refreshPanel((ProctoringPanelView) this.target);
                return;
            case 26:
                ((Releasable) this.target).release();
                return;
            case 27:
                EventFlusher.flush((EventFlusher) this.target);
                return;
            case 28:
                PreviewHolder previewHolder = (PreviewHolder) this.target;
                // Pushes the size held by the preview configuration into the preview view.
                previewHolder.previewView.setPreViewSize(previewHolder.previewConfig.getPreviewSize());
                return;
            default:
                ((Runner) this.target).execute();
                return;
        }
    }
}
