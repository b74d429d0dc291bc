package com.belrozo.videobox;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.module.api.polling.IZmPollingService;
import us.zoom.module.data.model.PollingStatusData;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The polling module's service, as the service bridge hands it out: it attaches the polling manager to
 * the engine's polling events while the conference runs, tells the meeting screen the polling status
 * (ON_POLLING_STATUS_CHANGED), and opens the polling screen, by itself when a poll starts that this user
 * can answer and when a host shares a poll's results.
 */
public class ZmPollingServiceImpl implements IZmPollingService, PollingDocListener {

    @Override
    public void ininJni(int confInstType) {
        PollingManager.getInstance().attach();
        PollingManager.getInstance().addListener(this);
    }

    @Override
    public void unInitialize() {
        PollingManager.getInstance().removeListener(this);
        PollingManager.getInstance().detach();
    }

    @Override
    public void showPollingPanel() {
        ZmPollingActivity.show(VideoBoxApplication.getNonNullInstance());
    }

    @Override
    public void onPollingStatusChanged(String pollingDocId, int state) {
        PollingManager manager = PollingManager.getInstance();
        ZMActivity confActivity = ZMActivity.getActivity(ConfActivityHelper.getConfActivityClass().getName());
        ZmBaseConfViewModel viewModel = confActivity == null ? null : ConfViewModelProvider.getInstance().getConfViewModel(confActivity);
        PollingInfo pollingInfo = manager.getPollingInfo(pollingDocId);
        if (viewModel != null) {
            viewModel.getConfLiveDataHolder().getMutableLiveData(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED).setValue(
                    new PollingStatusData(state == 1 || state == 3, pollingInfo != null && pollingInfo.getPollingType() == 3,
                            manager.isHost(), state == 3));
        }
        if ((state == 1 && manager.canSubmitPolling(pollingDocId)) || (state == 3 && !manager.isHost())) {
            showPollingPanel();
        }
    }

    @Override
    public void onPollingDocReceived() {
    }

    @Override
    public void onGetPollingDocElapsedTime(String pollingDocId, long elapsedTime) {
    }

    @Override
    public void onPollingSubmitResult(int errCode) {
    }

    @Override
    public void onPollingResultChanged(String pollingDocId) {
    }

    @Override
    public void onPollingImageDownloaded(String pollingDocId, String fileId, String fileName) {
    }
}
