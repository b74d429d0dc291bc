package com.belrozo.videobox.conference.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.annotate.AnnotateInitializer;
import com.belrozo.videobox.conference.ui.container.control.BaseMeetingControlContainer;
import com.belrozo.videobox.conference.ui.share.ShareComponentInitializer;
import com.belrozo.videobox.conference.ui.share.delegate.ShareUIControllerImpl;
import com.belrozo.videobox.conference.ui.share.delegate.ShareUIDelegate;
import com.belrozo.videobox.conference.ui.share.delegate.ShareUIProxyImpl;
import com.belrozo.videobox.conference.ui.share.presenter.SharePresenterInitializer;
import com.belrozo.videobox.conference.ui.share.source.ShareSourceInitializer;
import com.belrozo.videobox.conference.ui.share.viewer.ShareViewerInitializer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.CcViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfShareViewModel;

import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.share.base.ShareBase;
import us.zoom.share.base.data.LocalShareStatus;
import us.zoom.videomeetings.R;

/**
 * Base of the full meeting screen. The share component (the meeting's share state), the share
 * sources (the shares the engine reports), the share viewer and the share presenter (sharing out from the share sheet)
 * run while the screen is up, and the screen's share model keeps them in step. The share UI (its
 * controller and proxy) shows what the presenter asks for on this screen: the web address dialog,
 * the pickers, the alerts and the sharing state.
 */
public abstract class ZmBaseConfActivity extends ConfUiActivity implements ShareUIDelegate {

    @Nullable
    private ShareUIControllerImpl shareUIController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareComponentInitializer.INSTANCE.initApi();
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(this);
        if (confViewModel != null && confViewModel.getModel(ZmConfShareViewModel.class.getName()) == null) {
            confViewModel.putModel(ZmConfShareViewModel.class.getName(), new ZmConfShareViewModel());
        }
        if (confViewModel != null && confViewModel.getModel(CcViewModel.class.getName()) == null) {
            confViewModel.putModel(CcViewModel.class.getName(), new CcViewModel(confViewModel));
        }
        ShareSourceInitializer.INSTANCE.initialize();
        ShareViewerInitializer.INSTANCE.initialize();
        SharePresenterInitializer.INSTANCE.initialize();
        // Annotation on shares: its sinks listen from the first meeting screen on (later calls do nothing).
        AnnotateInitializer.INSTANCE.initialize();
        ShareUIProxyImpl shareUIProxy = new ShareUIProxyImpl(this);
        shareUIController = new ShareUIControllerImpl(shareUIProxy.getShareUIStatusChangeListener(),
                shareUIProxy.getShareUIRelativeRequstHost());
        shareUIController.onCreate();
        shareUIController.attach(this);
    }

    /** The meeting's share parts end with the meeting: a leave releases them as the screen closes. */
    @Override
    public void finish(boolean leaveMeeting) {
        if (leaveMeeting) {
            releaseShare();
        }
        super.finish(leaveMeeting);
    }

    @Override
    protected void onDestroy() {
        if (shareUIController != null) {
            shareUIController.onDestroy();
        }
        if (isFinishing()) {
            releaseShare();
        }
        super.onDestroy();
    }

    private static void releaseShare() {
        // This user's share ends with the meeting: the presenter drops it before it is released, so a
        // later meeting in this process starts with no share of its own (as ShareUIControllerImpl.onDestroy).
        if (SharePresenterMgrFacade.INSTANCE.getApi() != null) {
            SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().stopSendingShareAndOtherShare();
        }
        // The share base keeps this user's last share status for the process; the engine reports the end of
        // a share that the leave stopped only after the share parts are gone, so the status is cleared here.
        ShareBase.INSTANCE.getDi().getLocalCachedInfoController().setShareData(LocalShareStatus.Idle.INSTANCE, false);
        ShareBase.INSTANCE.getDi().getLocalCachedInfoController().setShareData(LocalShareStatus.Idle.INSTANCE, true);
        SharePresenterInitializer.INSTANCE.release();
        ShareViewerInitializer.INSTANCE.release();
        ShareSourceInitializer.INSTANCE.release();
        ShareComponentInitializer.INSTANCE.release();
    }

    @Nullable
    @Override
    public ZmConfActivity getConfActivity() {
        return this instanceof ZmConfActivity ? (ZmConfActivity) this : null;
    }

    @Nullable
    @Override
    public ZmMainContentLayout getMainContentLayout() {
        return findViewById(R.id.mainContentLayout);
    }

    @Nullable
    @Override
    public ZmBaseConfViewModel getConfViewModel() {
        return ConfViewModelProvider.getInstance().getConfViewModel(this);
    }

    @Nullable
    @Override
    public ZmBaseMainControlLayout getMainControlLayout() {
        return findViewById(R.id.mainControlLayout);
    }

    /**
     * The camera share's switch-camera button was tapped: the toolbar switches the camera as its
     * own switch button does.
     */
    public void clickSwitchCameraButton(@NonNull View v) {
        BaseMeetingControlContainer toolbar = getMeetingControlContainer();
        if (toolbar != null) {
            toolbar.onCameraSwitchClicked(v);
        }
    }

    /** The toolbar of the main control layout; null while the layout or its toolbar is not there. */
    @Nullable
    protected BaseMeetingControlContainer getMeetingControlContainer() {
        ZmBaseMainControlLayout controlLayout = getMainControlLayout();
        return controlLayout == null ? null : controlLayout.getMeetingControlContainer();
    }
}
