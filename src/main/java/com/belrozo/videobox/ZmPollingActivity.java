package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ZmBasePollingFragment;
import com.belrozo.videobox.view.ZmMobilePollingResultFragment;
import com.belrozo.videobox.view.ZmTabletPollingFragment;
import com.belrozo.videobox.view.ZmTabletPollingListFragment;
import com.belrozo.videobox.view.ZmTabletPollingResultFragment;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.WaitingDialogUtils;
import us.zoom.videomeetings.R;

/**
 * The meeting's polling screen. It opens on the page the active poll calls for: its questions while this
 * user can answer it, its results for the host and once they are shared, else the list of the meeting's
 * polls. It follows the polls' events: a launched poll shows its results to the host, shared results
 * show to everyone, an ended or answered poll closes the screen of a participant.
 */
public class ZmPollingActivity extends ZMActivity implements PollingDocListener {

    private static final String WAITING_DIALOG_TAG = "ZmPollingActivity.waiting";

    public static void show(Context context) {
        Intent intent = new Intent(context, ZmPollingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PollingManager.getInstance().addListener(this);
        if (savedInstanceState == null) {
            showStartPage();
        }
    }

    @Override
    protected void onDestroy() {
        PollingManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    private void showStartPage() {
        PollingManager manager = PollingManager.getInstance();
        manager.loadPolling();
        PollingInfo pollingInfo = manager.getCurrentPollingInfo();
        if (pollingInfo != null && manager.canSubmitPolling(pollingInfo.getPollingId())) {
            showQuestions();
        } else if (pollingInfo != null && (manager.isHost() || pollingInfo.getPollingState() == 3)) {
            showResult();
        } else {
            ZmTabletPollingListFragment.showTabletPollingList(getSupportFragmentManager());
        }
    }

    private void showQuestions() {
        ZmTabletPollingFragment.showTabletPolling(getSupportFragmentManager(), new ZmBasePollingFragment.IntHolder(0));
    }

    /** Shows the active poll's results; closing them closes the screen. */
    private void showResult() {
        if (ZmDeviceUtils.isTabletNew(this)) {
            ZmTabletPollingResultFragment.showTabletPollingResult(getSupportFragmentManager(), true);
        } else {
            ZmMobilePollingResultFragment.show(getSupportFragmentManager(), true);
        }
    }

    /** Shows the questions of a poll of the list, to look over. */
    public void showQuestionFromList(String pollingId) {
        PollingManager.getInstance().setActivePollingId(pollingId);
        showQuestions();
    }

    /** Submits this user's answers on the questions page; the engine's answer closes the wait. */
    public void submitPolling() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZmBasePollingFragment) {
                if (PollingManager.getInstance().submitPolling(
                        ZmBasePollingFragment.getPollingAdapter((ZmBasePollingFragment) fragment).getQuestions())) {
                    showWaitingDialog();
                }
                return;
            }
        }
    }

    public void showWaitingDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(WAITING_DIALOG_TAG) == null) {
            WaitingDialogUtils.show(fragmentManager, R.string.zm_msg_waiting, WAITING_DIALOG_TAG);
        }
    }

    public void dismissWaitingDialog() {
        WaitingDialogUtils.dismiss(getSupportFragmentManager(), WAITING_DIALOG_TAG);
    }

    @Override
    public void onPollingStatusChanged(String pollingDocId, int state) {
        dismissWaitingDialog();
        if (isFinishing()) {
            return;
        }
        boolean isHost = PollingManager.getInstance().isHost();
        if ((isHost && state == 1) || (!isHost && state == 3)) {
            ZmTabletPollingListFragment.dismissPolling(getSupportFragmentManager());
            ZmTabletPollingFragment.dismissPolling(getSupportFragmentManager());
            showResult();
        } else if (!isHost && state == 2) {
            finish();
        }
    }

    @Override
    public void onPollingSubmitResult(int errCode) {
        dismissWaitingDialog();
        if (errCode == 0) {
            finish();
        }
    }

    @Override
    public void onPollingDocReceived() {
    }

    @Override
    public void onGetPollingDocElapsedTime(String pollingDocId, long elapsedTime) {
    }

    @Override
    public void onPollingResultChanged(String pollingDocId) {
    }

    @Override
    public void onPollingImageDownloaded(String pollingDocId, String fileId, String fileName) {
    }
}
