package com.belrozo.videobox;

import us.zoom.module.api.polling.IZmPollingService;

/**
 * The polling module's service, as the service bridge hands it out: it attaches the polling manager to
 * the engine's polling events while the conference runs, and opens the polling screen, by itself when a
 * poll starts that this user can answer and when a host shares a poll's results.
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
