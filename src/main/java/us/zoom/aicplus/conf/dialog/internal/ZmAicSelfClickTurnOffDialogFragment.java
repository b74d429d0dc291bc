/*
 * Turn-off dialog for the local user that writes the AI feature mask and keeps its content in step
 * with live meeting status. Each click re-checks the user's role and picks the primary setter for
 * a host or co-host, or the secondary one otherwise. Audio, video, caption and recording status
 * emissions re-render the content through refreshContent(). Host and co-host emissions instead
 * close the dialog once the user is no longer host or co-host, or the scene is no longer active.
 */
package us.zoom.aicplus.conf.dialog.internal;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import unnamed.AppHelper;
import unnamed.FileHelper;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.receive.ZmReceiveAicTurnOffDialogFramgent;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;

public class ZmAicSelfClickTurnOffDialogFragment extends ZmReceiveAicTurnOffDialogFramgent {

    @Override
    public void applyFeatureMask(boolean value) {
        // The role is read at the moment of the call, so a role change after the dialog opened
        // still routes to the matching setter; aicOption comes from the parent class.
        if (AppHelper.isMyselfHostCoHost()) {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setFeatureMaskPrimary(AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE), aicOption, value);
        } else {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setFeatureMaskSecondary(AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE), aicOption, value);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    private void observeViewModel() {
        final FragmentActivity hostActivity = getActivity();
        // With no host activity yet, no observers are attached, so the dialog neither refreshes
        // nor auto-closes for its whole life.
        if (hostActivity == null) {
            return;
        }
        // This view model is looked up by the host activity, unlike the base class, which looks up
        // its own by the fragment.
        AicPlusReceiveConfViewModel viewModel = ViewModelRegistry.getInstance()
                .getViewModel(hostActivity, AicPlusReceiveConfViewModel.class);
        // LiveData hands its current value to a new observer once the fragment starts, so these
        // handlers can run right after creation, not only on later changes.
        viewModel.getHostChangeLiveData().observe(this, this::onAskHostChanged);
        viewModel.getCoHostLiveData().observe(this, this::onSelfTurnOffChanged);
        viewModel.getMeetingStatusSummaryLiveData().observe(this, this::onAudioChanged);
        viewModel.getMeetingStatusQueryLiveData().observe(this, this::onVideoChanged);
        viewModel.getMeetingStatusQuerySettingLiveData().observe(this, this::onCaptionChanged);
        viewModel.getCmrRecordingStatusLiveData().observe(this, this::onRecordingChanged);
    }

    private void dismissIfNeeded() {
        if (shouldDismissDialog()) {
            dismiss();
        }
    }

    private boolean shouldDismissDialog() {
        // The dialog stays open only while isMyselfHostCoHost and isSceneActive are both true. If
        // either is false, it closes.
        return !AppHelper.isMyselfHostCoHost()
                || !ConfHelper2.isSceneActive();
    }

    /**
     * The Boolean is ignored; any emission, true or false, leads to a full refreshContent().
     */
    private void onAudioChanged(Boolean isOn) {
        refreshContent();
    }

    private void onVideoChanged(Boolean isOn) {
        refreshContent();
    }

    private void onCaptionChanged(Boolean isOn) {
        refreshContent();
    }

    private void onRecordingChanged(Boolean isOn) {
        refreshContent();
    }

    /**
     * Both role streams ignore the emitted value and re-read the current state through
     * shouldDismissDialog().
     */
    private void onAskHostChanged(Boolean isOn) {
        dismissIfNeeded();
    }

    private void onSelfTurnOffChanged(Boolean isOn) {
        dismissIfNeeded();
    }

    @Override
    public AicDialogFragmentType getDialogType() {
        // This constant is the key under which the base class registers and removes this fragment.
        return AicDialogFragmentType.ZmAicSelfClickTurnOffDialogFragment;
    }
}
