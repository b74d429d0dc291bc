/*
 * Drives room pairing and the actions around it: QR scans, meeting joins, whiteboard results, AIC
 * recording and asset claims. App requests go to private native methods only after init(int) has
 * set isInitialized, and before that they return false or do nothing. The on* callbacks turn
 * results into dialogs, toasts or IZmZRService calls. UI work is often deferred twice, first by
 * runWhenZrcIdle and then by runWhenActivityReady, through the static dispatch methods. The static
 * flags shouldShowWaitingUI and shouldShowJoiningUI are read only when the deferred work finally
 * runs. ZMSWorkspaceMgr uses isInitialized as its own gate too.
 */
package us.zoom.zspaces.jni;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import unnamed.AppHelper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.prism.dialog.PrismDialogBuilder;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.SpacesIpcHelper;
import us.zoom.zspaces.SpacesZrHelper;
import us.zoom.zspaces.model.ZMPairButtonRes;
import us.zoom.zspaces.view.ZRCFragment;
import us.zoom.zspaces.widget.SpacesDialogManager;
import us.zoom.zspaces.widget.SpacesToastManager;

public class ZMSpacesZRMgr {
    private static final String TAG = "ZMSpacesZRMgr";

    private static final String DIALOG_TAG_PARSE_QR_CODE_ALERT =
            "ZMSpacesZRMgr_DIALOG_TAG_PARSE_QR_CODE_ALERT";

    /**
     * Process type given to init; isInPT compares it with 0, and it stays 0 until init stores a
     * value.
     */
    private int mProcType;
    /**
     * Request code sent with the RECORD_AUDIO permission request so the permission result can be
     * matched to this request.
     */
    private static final int PERMISSION_REQUEST_DETECT_ZR_BY_AUDIO = 1004;
    /**
     * Set by onShowWaitingPairingUI to the latest show value, before the service is looked up.
     */
    public static boolean shouldShowWaitingUI;
    /**
     * Shared by the join-from-room and AIC start flows. onShowJoinFromRoomInProgressUI sets it to
     * the show value and onZRStartAICRecordMeetingInProgress sets it true. The deferred show
     * methods read it when they run, so the latest value wins over the value at posting time.
     */
    public static boolean shouldShowJoiningUI;
    /**
     * Set true by init and read by every guarded method here and by ZMSWorkspaceMgr.
     */
    private boolean isInitialized = false;

    private static ZMSpacesZRMgr instance;

    public void initialize(int processType) {
    }

    public static synchronized ZMSpacesZRMgr getInstance() {
        if (instance == null) {
            instance = new ZMSpacesZRMgr();
        }
        return instance;
    }

    /**
     * Stores the process type before the native call and sets the flag only after nativeInitImpl
     * returns, so if that call throws the manager stays uninitialized.
     */
    public void init(int processType) {
        mProcType = processType;
        nativeInitImpl(processType);
        isInitialized = true;
    }

    public void unInit() {
        nativeUnInitImpl();
    }

    /**
     * True when the stored process type is 0, which is also the value before init.
     */
    public boolean isInPT() {
        return mProcType == 0;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Returns null before init; otherwise it parses the native byte array with
     * SpacesZrHelper.parsePairButtonRes.
     */
    public ZMPairButtonRes getPairButtonRes() {
        if (!isInitialized) {
            return null;
        }
        return SpacesZrHelper.parsePairButtonRes(getPairButtonResImpl());
    }

    /**
     * Like the other boolean wrappers below, this returns false before init, so false can mean
     * either an uninitialized manager or a false native result.
     */
    public boolean clickPairButton(boolean isPair, int entranceType) {
        if (!isInitialized) {
            return false;
        }
        return clickPairButtonImpl(isPair, entranceType);
    }

    public boolean cancelPair() {
        if (!isInitialized) {
            return false;
        }
        return cancelPairImpl();
    }

    public boolean unpair() {
        if (!isInitialized) {
            return false;
        }
        return unpairImpl();
    }

    public boolean scanQRCode(boolean confirmed, String qrCode, String source) {
        if (!isInitialized) {
            return false;
        }
        return scanQRCodeImpl(confirmed, qrCode, source);
    }

    public boolean enterMeetingPassword(boolean confirm, String password) {
        if (!isInitialized) {
            return false;
        }
        return enterMeetingPasswordImpl(confirm, password);
    }

    /**
     * Closes the ZRCFragment for this show and page before telling native code, and does neither
     * before init.
     */
    public void onLocalAssetsBlocked(boolean show, int page) {
        if (!isInitialized) {
            return;
        }
        ZRCFragment.destroy(show, page);
        onLocalAssetsBlockedImpl(show);
    }

    /**
     * With no front activity, the request is treated as blocked and reported to native at once.
     * Otherwise the work waits for ZRC to be idle and then for an activity to be ready, and ends
     * in IZmZRService.onShowLocalAssetsUI.
     */
    public void onShowLocalAssetsUI(boolean show, String assetsInfo, int page) {
        LogHelper.log(TAG, "onShowLocalAssetsUI show: " + show + ", page=" + page, new Object[0]);
        if (SpacesZrHelper.getFrontActivity() == null) {
            onLocalAssetsBlocked(show, page);
            return;
        }
        SpacesZrHelper.runWhenZrcIdle(
                () -> ZMSpacesZRMgr.dispatchLocalAssetsUIAction(page, assetsInfo, show)
        );
    }

    public void destroyUI(int uiType, String data) {
        if (!isInitialized) {
            return;
        }
        destroyUIImpl(uiType, data);
    }

    public void onRequestUltrasoundPermissionDone(boolean granted) {
        if (!isInitialized) {
            return;
        }
        onRequestUltrasoundPermissionDoneImpl(granted);
    }

    public void showUI(int uiType, String data) {
        if (!isInitialized) {
            return;
        }
        showUIImpl(uiType, data);
    }

    public boolean cancelJoinMeeting() {
        if (!isInitialized) {
            return false;
        }
        return cancelJoinMeetingImpl();
    }

    public boolean cancelAICRecord() {
        if (!isInitialized) {
            return false;
        }
        return cancelAICRecordImpl();
    }

    public boolean declineAICRecord() {
        if (!isInitialized) {
            return false;
        }
        return declineAICRecordImpl();
    }

    public boolean declineClaimAssets() {
        if (!isInitialized) {
            return false;
        }
        return declineClaimAssetsImpl();
    }

    /**
     * Checks RECORD_AUDIO for this process's own pid and uid through the front activity. A missing
     * front activity or any Throwable from the check returns false without logging; only a
     * completed check is logged.
     */
    public boolean isUltrasoundPermissionAssigned() {
        boolean granted = false;
        Context frontActivity = SpacesZrHelper.getFrontActivity();
        if (frontActivity == null) {
            return false;
        }

        try {
            if (frontActivity.checkPermission(
                    Manifest.permission.RECORD_AUDIO,
                    android.os.Process.myPid(),
                    android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
        } catch (Throwable ignored) {
            return false;
        }
        LogHelper.log(TAG, "isAudioPermissionAssigned=" + granted, new Object[0]);
        return granted;
    }

    /**
     * Returns false when ServiceBridge has no ZR service, so a missing service reads as the app
     * being in the foreground.
     */
    public boolean isAppInBackground() {
        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return false;
        }
        return zrService.isAppInBackground();
    }

    /**
     * Two-stage deferral: runWhenZrcIdle runs dispatchScanQRCodeUi, which queues
     * dispatchScanQRCode with runWhenActivityReady, which finally calls IZmZRService.onScanQRCode.
     */
    public void onScanQRCode() {
        LogHelper.log(TAG, "onScanQRCode", new Object[0]);
        SpacesZrHelper.runWhenZrcIdle(() -> ZMSpacesZRMgr.dispatchScanQRCodeUi());
    }

    /**
     * Shows nothing when the raw message is empty, when it resolves to an empty string, or when
     * there is no front activity. An empty title gives a dialog without a title. The dialog is not
     * cancelable, so only the OK button closes it.
     */
    public void onShowParseQRCodeAlert(String title, String message) {
        String titleText;
        LogHelper.log(TAG, "onShowParseQRCodeAlert", new Object[0]);
        if (StringUtils.isEmptyOrNull(message)) {
            return;
        }
        // Both strings pass through getStringOrEmpty, and the resolved result, not the raw input,
        // is what gets checked and shown.
        String stringOrEmpty = SpacesZrHelper.getStringOrEmpty(message);

        if (!StringUtils.isEmptyOrNull(title)) {
            titleText = SpacesZrHelper.getStringOrEmpty(title);
        } else {
            titleText = "";
        }

        ZMActivity currentActivity = SpacesZrHelper.getFrontActivity();
        if (currentActivity == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(stringOrEmpty)) {
            return;
        }

        if (!StringUtils.isEmptyOrNull(titleText)) {
            new PrismDialogBuilder(currentActivity)
                    .setTitle(titleText)
                    .setMessage(stringOrEmpty)
                    .setCancelable(false)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
        } else {
            new PrismDialogBuilder(currentActivity)
                    .setMessage(stringOrEmpty)
                    .setCancelable(false)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
        }
    }

    /**
     * Forwards the bytes unchanged. AppHelper.getBridgeInstance is given the tag and call name to
     * look up the service, and a null service drops the update.
     */
    public void onUpdateRoomInfo(byte[] roomInfo) {
        IZmZRService zrService = (IZmZRService) AppHelper.getBridgeInstance(
                TAG,
                "onUpdateRoomInfo",
                new Object[0],
                IZmZRService.class);
        if (zrService == null) {
            return;
        }

        zrService.onUpdateRoomInfo(roomInfo);
    }

    public void onPairForbidden(int entranceType) {
        IZmZRService zrService = (IZmZRService) AppHelper.getBridgeInstance(
                TAG,
                "onPairForbidden entranceType=" + entranceType,
                new Object[0],
                IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onPairForbidden(entranceType);
    }

    public void onPairStatusChanged(int status) {
        IZmZRService zrService = (IZmZRService) AppHelper.getBridgeInstance(
                TAG,
                "OnPairStatusChanged status: " + status,
                new Object[0],
                IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onPairStatusChanged(status);
    }

    /**
     * Only dismisses the current SpacesToastManager toast; onCancelJoinMeeting and
     * onZRJoinMeetingInProgress do the same.
     */
    public void onCancelPair() {
        SpacesToastManager.getInstance().dismiss();
    }

    public void onUnpair(String unpairInfo) {
        IZmZRService zrService = (IZmZRService) AppHelper.getBridgeInstance(
                TAG,
                "onUnpair",
                new Object[0],
                IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onUnpair(unpairInfo);
    }

    public void onCancelJoinMeeting() {
        SpacesToastManager.getInstance().dismiss();
    }

    /**
     * The flag is stored before the service lookup, so it updates even when the service is absent.
     */
    public void onShowWaitingPairingUI(boolean show, int pairType) {
        LogHelper.log(TAG, "onShowWaitingPairingUI show: " + show, new Object[0]);
        shouldShowWaitingUI = show;
        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onShowWaitingPairingUI(show, pairType);
    }

    /**
     * Stores show before posting, and the final dialog step reads shouldShowJoiningUI when it
     * runs. A hide that arrives before a pending show has run turns that show into a dismiss.
     */
    public void onShowJoinFromRoomInProgressUI(boolean show) {
        LogHelper.log(TAG, "onShowJoinFromRoomInProgressUI show: " + show, new Object[0]);
        shouldShowJoiningUI = show;
        SpacesZrHelper.runWhenZrcIdle(
                () -> ZMSpacesZRMgr.dispatchJoinFromRoomInProgressAction()
        );
    }

    public void onZRJoinMeetingInProgress() {
        SpacesToastManager.getInstance().dismiss();
    }

    /**
     * With formatWithResult, the result is passed as the only format argument to message;
     * otherwise message is resolved as is. The pairing activity is finished first and the dialog
     * waits until an activity is ready. Without the service, nothing is finished or shown.
     */
    public void onOpenWBResult(String message, int result, boolean formatWithResult) {
        String resultMessage;
        LogHelper.log(TAG, "OnOpenWBResult result: " + result, new Object[0]);
        if (!formatWithResult) {
            resultMessage = SpacesZrHelper.getStringOrEmpty(message);
        } else {
            resultMessage = SpacesZrHelper.formatStringOrEmpty(
                    message,
                    new Object[]{Integer.valueOf(result)}
            );
        }

        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.finishActivityAfterPair();
        SpacesZrHelper.runWhenActivityReady(
                () -> ZMSpacesZRMgr.dispatchOpenWBResult(resultMessage)
        );
    }

    /**
     * On success, roomName is the single format argument for message; on failure, message is
     * resolved with no arguments. An empty title becomes an empty string, and docId is only
     * logged.
     */
    public void onSaveWBResult(
            String title, String message, boolean isSuccess, String roomName, String docId
    ) {
        LogHelper.log(TAG, "OnSaveWBResult isSuccess: " + isSuccess + ", roomName:" + roomName +
                ", docId:" + docId, new Object[0]);
        String titleText = !StringUtils.isEmptyOrNull(title) ? SpacesZrHelper.getStringOrEmpty(title) : "";
        if (isSuccess) {
            message = SpacesZrHelper.formatStringOrEmpty(message, new Object[]{roomName});
        } else {
            message = SpacesZrHelper.getStringOrEmpty(message);
        }
        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onSaveWBResult(titleText, message);
    }

    /**
     * Only the height reaches the fragment matching webViewId; the width is only logged.
     */
    public void onResizeContentSize(final String webViewId, int width, int height) {
        LogHelper.log(
                TAG,
                "OnResizeContentSize webViewId: " + webViewId + ", width: " + width + ", height: " + height,
                new Object[0]);
        ZRCFragment.updateFragment(webViewId, height);
    }

    public void onSaveWBConsent(String roomName, String docId) {
        IZmZRService zrService = (IZmZRService) AppHelper.getBridgeInstance(
                TAG,
                "OnSaveWBConsent roomName: " + roomName + ", docId:" + docId,
                new Object[0],
                IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onSaveWBConsent(roomName, docId);
    }

    /**
     * Asks the front activity for RECORD_AUDIO with request code 1004; with no front activity, no
     * request is made.
     */
    public void onRequestUltrasoundPermission() {
        LogHelper.log(TAG, "onRequestUltrasoundPermission", new Object[0]);
        ZMActivity frontActivity = SpacesZrHelper.getFrontActivity();
        if (frontActivity == null) {
            return;
        }

        frontActivity.zm_requestPermissions(
                new String[]{"android.permission.RECORD_AUDIO"},
                PERMISSION_REQUEST_DETECT_ZR_BY_AUDIO
        );
    }

    /**
     * Acts only when show is true; a hide request is logged and otherwise ignored.
     */
    public void onShowInputMeetingPasswordUI(boolean show, boolean isRetry) {
        LogHelper.log(TAG, "onShowInputMeetingPasswordUI show: " + show, new Object[0]);
        if (show) {
            IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
            if (zrService != null) {
                zrService.onShowInputMeetingPasswordUI(isRetry);
            }
        }
    }

    public void onShowZRJoinMeetingError(String title, String message, int errorCode, boolean showRetry) {
        LogHelper.log(TAG, "onShowZRJoinMeetingError errorCode： " + errorCode, new Object[0]);
        SpacesIpcHelper.showJoinMeetingError(title, message, errorCode, showRetry);
    }

    /**
     * start is only logged. The same network error message appears either way, and the dialog can
     * be cancelled.
     */
    public void onShowZRInMeetingError(boolean start) {
        LogHelper.log(TAG, "onShowZRInMeetingError start: " + start, new Object[0]);

        Context frontActivity = SpacesZrHelper.getFrontActivity();
        if (frontActivity == null) {
            return;
        }

        new PrismDialogBuilder(frontActivity)
                .setMessage(frontActivity.getString(R.string.zm_join_error_message_net_error_179549))
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }

    /**
     * Works like onOpenWBResult: it finishes the pairing activity first, then queues a dialog that
     * shows errorId through the error-code string.
     */
    public void onShowJoinFromRoomOnlyError(int errorId) {
        IZmZRService zrService = (IZmZRService) AppHelper.getBridgeInstance(
                TAG,
                "onShowJoinFromRoomOnlyError result: " + errorId,
                new Object[0],
                IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.finishActivityAfterPair();
        SpacesZrHelper.runWhenActivityReady(
                () -> showJoinFromRoomOnlyError(errorId)
        );
    }

    public void onOpenZoomAppsFailed(
            String appId, String appName, boolean inMeeting, int errorCode) {
        IZmZRService zrService = (IZmZRService) AppHelper.getBridgeInstance(
                TAG,
                "OnOpenZoomAppsFailed appId: " + appId + ", appName:" + appName
                        + ", inInMeeting:" + inMeeting + ", errorCode:" + errorCode,
                new Object[0],
                IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onOpenZoomAppsFailed(appId, appName, inMeeting, errorCode);
    }

    /**
     * result and errMsg are only logged; the toast shows a fixed resource string with duration
     * argument 3.
     */
    public void onZMCScheduleAICRecordMeetingFailed(int result, String errMsg) {
        LogHelper.log(TAG, "onZMCScheduleAICRecordMeetingFailed result=" + result + ",errMsg=" + errMsg, new Object[0]);
        SpacesZrHelper.showToastResourceWithDuration(
                R.string.zm_dialog_aic_recording_failed_854382, 3);
    }

    public void onZRCancelAICRecord() {
        LogHelper.log(TAG, "onZRCancelAICRecord", new Object[0]);
        SpacesZrHelper.showResourceToast(
                R.string.zm_aic_claim_and_save_error_cancelled_msg_890348);
    }

    /**
     * Unlike the scan and join paths, this is deferred only once, until ZRC is idle, and then goes
     * straight to IZmZRService.onZMCNotSupportAICRecordMeeting.
     */
    public void onZMCNotSupportAICRecordMeeting() {
        LogHelper.log(TAG, "onZMCNotSupportAICRecordMeeting", new Object[0]);
        SpacesZrHelper.runWhenZrcIdle(
                () -> ZMSpacesZRMgr.dispatchZMCNotSupportAICRecordMeeting());
    }

    /**
     * Sets shouldShowJoiningUI true before posting, so showStartAICRecordInProgress shows its
     * dialog unless a later call clears the flag first. This path is also deferred only once.
     */
    public void onZRStartAICRecordMeetingInProgress() {
        LogHelper.log(TAG, "onZRStartAICRecordMeetingInProgress", new Object[0]);
        shouldShowJoiningUI = true;
        SpacesZrHelper.runWhenZrcIdle(
                () -> ZMSpacesZRMgr.dispatchAICRecordMeetingInProgress());
    }

    public void onZRHasStartedAICRecordMeeting() {
        LogHelper.log(TAG, "onZRHasStartedAICRecordMeeting", new Object[0]);
        SpacesZrHelper.showToastResourceWithDuration(
                R.string.zm_dialog_aic_recording_started_854382, 1);
    }

    public void onShowStayConnectAlert(String text) {
        IZmZRService zrService = (IZmZRService) AppHelper.getBridgeInstance(
                TAG,
                "onShowStayConnectAlert",
                new Object[0],
                IZmZRService.class);
        if (zrService != null) {
            zrService.onShowStayConnectAlert(text);
        }
    }

    /**
     * Last step of the join chain. When the flag is false, it dismisses the WAITING_JOINING dialog
     * even if the activity is inactive. When true, it shows that dialog only if the activity is
     * active, using the join label followed by three dots.
     */
    private static void showJoinFromRoomInProgressUi() {
        ZMActivity zmActivity = SpacesZrHelper.getFrontActivity();
        if (zmActivity == null) {
            return;
        }

        if (!shouldShowJoiningUI) {
            SpacesDialogManager.getInstance().dismissByTag("ZMSpacesDialog_DIALOG_TAG_WAITING_JOINING");
            return;
        }

        if (zmActivity.isActive()) {
            String text = zmActivity.getResources().getString(R.string.zm_btn_room_btn_join_from_room_179549) + "...";
            SpacesDialogManager.getInstance().show(zmActivity, text,
                    "ZMSpacesDialog_DIALOG_TAG_WAITING_JOINING");
        }
    }

    private static void queueJoinFromRoomInProgressAction() {
        SpacesZrHelper.runWhenActivityReady(
                () -> ZMSpacesZRMgr.dispatchJoinFromRoomInProgressUI()
        );
    }

    /**
     * Unlike the join version, a false flag or an inactive activity just returns without
     * dismissing anything. This dialog uses the separate WAITING_STARTING tag, so the join dismiss
     * does not close it.
     */
    private static void showStartAICRecordInProgress() {
        ZMActivity zmActivity = SpacesZrHelper.getFrontActivity();
        if (zmActivity == null) {
            return;
        }

        if (!zmActivity.isActive() || !shouldShowJoiningUI) {
            return;
        }
        SpacesDialogManager.getInstance().show(
                zmActivity, zmActivity.getResources().getString(R.string.zm_dialog_starting_from_room_854382),
                "ZMSpacesDialog_DIALOG_TAG_WAITING_STARTING");
    }

    // Entry points invoked by the runnables posted from this class.
    public static void dispatchJoinFromRoomInProgressUI() {
        showJoinFromRoomInProgressUi();
    }

    public static void dispatchScanQRCodeUi() {
        queueScanQRCodeUi();
    }

    public static void dispatchJoinFromRoomInProgressAction() {
        queueJoinFromRoomInProgressAction();
    }

    public static void dispatchScanQRCode() {
        scanQRCodeOnService();
    }

    /**
     * Argument order changes here: dispatch methods take (page, assetsInfo, show) while the
     * private helpers take (show, assetsInfo, page), so keep call sites matched when editing.
     */
    public static void dispatchLocalAssetsUIAction(
            int page, String assetsInfo, boolean show) {
        queueLocalAssetsUi(show, assetsInfo, page);
    }

    public static void dispatchZMCNotSupportAICRecordMeeting() {
        notSupportAICRecordOnService();
    }

    public static void dispatchAICRecordMeetingInProgress() {
        showStartAICRecordInProgress();
    }

    public static void dispatchShowLocalAssetsUI(
            int page, String assetsInfo, boolean show) {
        showLocalAssetsOnService(show, assetsInfo, page);
    }

    public static void dispatchClaimAssetsOwnerShipResult(String title, String message) {
        showClaimAssetsOwnerShipResult(title, message);
    }

    public static void dispatchOpenWBResult(String message) {
        showOpenWBResult(message);
    }

    /**
     * Shows nothing when either title or message is empty, and the dialog is not cancelable.
     */
    private static void showClaimAssetsOwnerShipResult(String title, String message) {
        ZMActivity activity = SpacesZrHelper.getFrontActivity();
        if (activity == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(title) || StringUtils.isEmptyOrNull(message)) {
            return;
        }

        new PrismDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }

    /**
     * The text becomes the dialog title with no message body, and the dialog can be cancelled.
     */
    private static void showOpenWBResult(String text) {
        ZMActivity activity = SpacesZrHelper.getFrontActivity();
        if (activity == null) {
            return;
        }

        if (StringUtils.isEmptyOrNull(text)) {
            return;
        }

        new PrismDialogBuilder(activity)
                .setTitle(text)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }

    private static void queueScanQRCodeUi() {
        SpacesZrHelper.runWhenActivityReady(
                () -> ZMSpacesZRMgr.dispatchScanQRCode()
        );
    }

    private static void scanQRCodeOnService() {
        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onScanQRCode();
    }

    /**
     * errorCode is the format argument of the error-code string, shown under a fixed failure
     * title.
     */
    private static void showJoinFromRoomOnlyError(int errorCode) {
        Context frontActivity = SpacesZrHelper.getFrontActivity();
        if (frontActivity == null) {
            return;
        }
        new PrismDialogBuilder(frontActivity)
                .setTitle(R.string.zm_mm_msg_join_room_failed_782444)
                .setMessage(frontActivity.getString(R.string.zm_qr_error_code_289199, errorCode))
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .show();
    }

    private static void showLocalAssetsOnService(boolean show, String assetsInfo, int page) {
        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (zrService != null) {
            zrService.onShowLocalAssetsUI(show, assetsInfo, page);
        }
    }

    private static void queueLocalAssetsUi(boolean show, String assetsInfo, int page) {
        SpacesZrHelper.runWhenActivityReady(
                () -> ZMSpacesZRMgr.dispatchShowLocalAssetsUI(page, assetsInfo, show)
        );
    }

    private static void notSupportAICRecordOnService() {
        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onZMCNotSupportAICRecordMeeting();
    }


    /* *********************************************************************************************
     Native interfaces
     ********************************************************************************************* */

    private native void nativeInitImpl(int processType);

    private native void nativeUnInitImpl();

    private native byte[] getPairButtonResImpl();

    private native void showUIImpl(int uiType, String data);

    private native boolean clickPairButtonImpl(boolean isPair, int entranceType);

    private native boolean cancelPairImpl();

    private native boolean unpairImpl();

    private native boolean scanQRCodeImpl(boolean confirmed, String qrCode, String source);

    private native boolean enterMeetingPasswordImpl(boolean confirm, String password);

    private native void onLocalAssetsBlockedImpl(boolean show);

    private native void destroyUIImpl(int uiType, String data);

    private native void onRequestUltrasoundPermissionDoneImpl(boolean granted);

    private native boolean cancelJoinMeetingImpl();

    private native boolean cancelAICRecordImpl();

    private native boolean declineAICRecordImpl();

    private native boolean declineClaimAssetsImpl();

    /**
     * Chooses between a toast and a dialog. When ZR succeeded and failedAssetsAmount is below 1,
     * the message is toasted. With exactly 1, the label from failedAssetsFlag fills the title once
     * and the message twice. With 2 or more, for example 3, formatFlagLabels builds one label for
     * the message and the title is only resolved.
     */
    public void onClaimAssetsOwnerShipResult(
            String title, String message, boolean isSuccessOnZR, int failedAssetsAmount, int failedAssetsFlag) {
        LogHelper.log(TAG,
                "onClaimAssetsOwnerShipResult isSuccessOnZR: " + isSuccessOnZR + ", failedAssetsAmount:"
                        + failedAssetsAmount + ", failedAssetsFlag:" + failedAssetsFlag,
                new Object[0]);

        String summaryLabel;
        if (isSuccessOnZR) {
            if (failedAssetsAmount < 1) {
                summaryLabel = SpacesZrHelper.getStringOrEmpty(message);
                SpacesZrHelper.showToast(summaryLabel);
                return;
            } else if (failedAssetsAmount == 1) {
                summaryLabel = SpacesZrHelper.getSummaryLabel(failedAssetsFlag, false);
                title = SpacesZrHelper.formatStringOrEmpty(
                        title, new Object[]{summaryLabel});
                message = SpacesZrHelper.formatStringOrEmpty(
                        message, new Object[]{summaryLabel, summaryLabel});
            } else {
                summaryLabel = SpacesZrHelper.formatFlagLabels(failedAssetsAmount, failedAssetsFlag);
                title = SpacesZrHelper.getStringOrEmpty(title);
                message = SpacesZrHelper.formatStringOrEmpty(
                        message, new Object[]{summaryLabel});
            }
        } else if (!StringUtils.isEmptyOrNull(title) || StringUtils.isEmptyOrNull(message)) {
            title = SpacesZrHelper.getStringOrEmpty(title);
            message = SpacesZrHelper.getStringOrEmpty(message);
        } else {
            summaryLabel = SpacesZrHelper.getStringOrEmpty(message);
            SpacesZrHelper.showToast(summaryLabel);
            return;
        }

        // Without the service, no dialog is queued; otherwise the pairing activity is finished
        // before the result dialog is posted.
        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.finishActivityAfterPair();
        // Copies into effectively final locals because title and message were reassigned above,
        // and a lambda can only capture effectively final variables.
        String resultTitle = title;
        String resultMessage = message;
        SpacesZrHelper.runWhenActivityReady(
                () -> dispatchClaimAssetsOwnerShipResult(resultTitle, resultMessage)
        );
    }
}
