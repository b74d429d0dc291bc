/*
 * A single shared manager sits in front of the PBX videomail API. It looks that API up again on
 * every call and returns null, 0 or false when the API is absent. Uploads of a recorded videomail
 * or personal greeting build their parameters from the file's media metadata, show a sending
 * toast, and for a greeting set the greetingUploading flag. Upload and send results only arrive
 * after registerEventListener has added eventSink. Failures then show a toast with a retry action
 * and arm a ten-second main-thread timeout. That timeout marks the videomail read or deletes the
 * cached greeting, unless a retry cancels it first.
 */
package us.zoom.zphone.zpbx;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.utils.PhoneErrorUtils;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXVideomailAPI;
import us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI;

/**
 * Only one instance exists, created lazily by getInstance; the private constructor keeps other
 * code from making more.
 */
public class VideomailManager {

    private static final String TAG = "CmmSipVideomailManager";
    /**
     * Handler message codes for the two timeouts; scheduleGreetingTimeout, cancelGreetingTimeout,
     * scheduleVideomailTimeout and cancelVideomailTimeout use the same values as literals, so the
     * constants and those literals must change together.
     */
    private static final int MSG_VIDEOMAIL_TIMEOUT = 201;
    private static final int MSG_GREETING_TIMEOUT = 202;
    /**
     * Ten seconds, used both as the delay before a timeout message fires and as the display time
     * of the failure toasts that offer a retry.
     */
    private static final int TIMEOUT_MS = 10 * 1000;

    // static instance
    private static VideomailManager instance = null;

    /**
     * Bound to the main looper, so the timeout actions run on the UI thread no matter which thread
     * scheduled them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VIDEOMAIL_TIMEOUT: {
                    // The boxed id placed in obj by scheduleVideomailTimeout; only videomail
                    // timeout messages carry it, and greeting timeouts carry no object.
                    Long id = (Long) msg.obj;
                    markVideomailRead(id);
                    break;
                }
                case MSG_GREETING_TIMEOUT:
                    deleteMyGreetingInCache();
                    break;
            }
        }
    };

    /**
     * Set when uploadMyGreeting or submitMyGreeting gets a nonzero id back, and cleared when
     * eventSink receives a greeting upload result of either outcome; it is never cleared on
     * cancelMyGreetingUpload.
     */
    private boolean greetingUploading = false;

    /**
     * Receives no events until registerEventListener adds it, and stops after
     * unregisterEventListener removes it.
     */
    private IPBXVideomailEventSinkUI.Listener eventSink = new IPBXVideomailEventSinkUI.SimpleListener() {

        @Override
        public void onFileUploaded(PhoneProtos.IPBXUploadableProto proto, int errorType, int errorCode) {
            super.onFileUploaded(proto, errorType, errorCode);
            if (proto != null) {
                LogHelper.log(TAG, "[onFileUploaded]id:%d,isVideomail:%b,isMyGreeting:%b",
                        proto.getId(), proto.getIsVideomail(), proto.getIsMyGreeting());
            }
            // An errorType of 0 counts as success here and in both send callbacks; errorCode is
            // only read for the failure toast.
            boolean success = errorType == 0;
            if (proto != null) {
                // A proto flagged as neither videomail nor greeting falls through both branches
                // and causes no action beyond the log line.
                if (proto.getIsVideomail()) {
                    if (success) {
                        attachVideomailToCallLog(proto.getId());
                    } else {
                        VideomailManager.this.showVideomailSendFailure(proto.getId(), errorType, errorCode);
                        // After a failed videomail upload the videomail is marked read ten seconds
                        // later, unless deleteVideomail for the same id cancels that timeout
                        // first.
                        VideomailManager.postVideomailTimeout(VideomailManager.this, proto.getId());
                    }
                } else if (proto.getIsMyGreeting()) {
                    // Cleared before the success check, so a failed greeting upload also counts as
                    // no longer uploading.
                    VideomailManager.clearGreetingUploading(VideomailManager.this);
                    if (success) {
                        VideomailManager.this.hasPendingVideomail();
                    } else {
                        VideomailManager.this.showMyGreetingSendFailure(errorType, errorCode);
                        // Arms the cache deletion; submitMyGreeting, which the retry button calls,
                        // cancels it if the user retries within ten seconds.
                        VideomailManager.postGreetingTimeout(VideomailManager.this);
                    }
                }
            }
        }

        @Override
        public void onMyGreetingSent(long id, int errorType, int errorCode) {
            super.onMyGreetingSent(id, errorType, errorCode);
            if (errorType == 0) {
                VideomailManager.this.showMyGreetingSendSuccess();
                // On a successful send the cached greeting is removed at once instead of waiting
                // for a timeout.
                VideomailManager.this.deleteMyGreetingInCache();
            } else {
                VideomailManager.this.showMyGreetingSendFailure(errorType, errorCode);
                VideomailManager.postGreetingTimeout(VideomailManager.this);
            }
        }

        @Override
        public void onVideomailSent(long id, int errorType, int errorCode) {
            super.onVideomailSent(id, errorType, errorCode);
            if (errorType == 0) {
                VideomailManager.showVideomailSentToastFor(VideomailManager.this);
                VideomailManager.this.markVideomailRead(id);
            } else {
                VideomailManager.this.showVideomailSendFailure(id, errorType, errorCode);
                VideomailManager.postVideomailTimeout(VideomailManager.this, id);
            }
        }
    };

    /**
     * Static forwarders used from the anonymous listener; each simply calls the matching private
     * instance method.
     */
    public static void postVideomailTimeout(VideomailManager videomailManager, long id) {
        videomailManager.scheduleVideomailTimeout(id);
    }

    public static void postGreetingTimeout(VideomailManager videomailManager) {
        videomailManager.scheduleGreetingTimeout();
    }

    public static void showVideomailSentToastFor(VideomailManager videomailManager) {
        videomailManager.showVideomailSendSuccess();
    }

    /**
     * Returns null when the API or the path is missing. uploadMyGreeting and uploadVideomail pass
     * that null straight on to the API call.
     */
    private PhoneProtos.IPBXVideomailParamsProto buildVideomailParams(String filepath) {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return null;
        }
        if (StringUtils.isEmptyOrNull(filepath)) {
            return null;
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(filepath);
        // Metadata is requested by numeric key. A missing or empty value becomes 0, while
        // non-numeric text would throw NumberFormatException out of this method.
        String heightText = mediaMetadataRetriever.extractMetadata(19);
        String widthText = mediaMetadataRetriever.extractMetadata(18);
        String durationText = mediaMetadataRetriever.extractMetadata(9);
        int durationSeconds = 0;
        int height = !StringUtils.isEmptyOrNull(heightText) ? Integer.parseInt(heightText) : 0;
        int width = !StringUtils.isEmptyOrNull(widthText) ? Integer.parseInt(widthText) : 0;
        if (!StringUtils.isEmptyOrNull(durationText)) {
            // Integer division truncates, so a value of "12345" gives 12 and anything under "1000"
            // gives 0.
            durationSeconds = (int) (Long.parseLong(durationText) / 1000);
        }
        // Frame width and height come from the metadata read above, together with a fixed frame
        // offset of 1 and output format "jpg". The MD5 and current UTC time from the API are added
        // in the next builder.
        PhoneProtos.IPBXUploadableParamsProto.Builder frameOutput = PhoneProtos.IPBXUploadableParamsProto.newBuilder().setFrameHeight(height).setFrameWidth(width).setFrameOffset((int) 1).setFrameOutput("jpg");
        PhoneProtos.IPBXVideomailParamsProto.Builder uploadParam = PhoneProtos.IPBXVideomailParamsProto.newBuilder().setFileMd5(videomailAPI.getFileMd5(filepath)).setDurationInSeconds(durationSeconds).setStartUtcTime(videomailAPI.getCurrentUtcTime()).setUploadParam(frameOutput.build());
        return uploadParam.build();
    }

    private VideomailManager() {
    }

    public static VideomailManager getInstance() {
        VideomailManager videomailManager;
        // Locking on the class object makes the check and the creation atomic, so concurrent first
        // callers still share one instance.
        synchronized (VideomailManager.class) {
            if (instance == null) {
                instance = new VideomailManager();
            }
            videomailManager = instance;
        }
        return videomailManager;
    }

    /**
     * Looked up on each call rather than cached, so it tracks the module's current state; null
     * when no PBX module is available.
     */
    public static IPBXVideomailAPI getVideomailApi() {
        IPBXModule pbxModule = CmmSIPModuleManager.getInstance().getPbxModule();
        if (pbxModule == null) {
            return null;
        }
        return pbxModule.getVideomailApi();
    }

    private void cancelGreetingTimeout() {
        // 202 is MSG_GREETING_TIMEOUT's value; every pending greeting timeout is removed, since
        // they carry no id.
        this.handler.removeMessages(202);
    }

    private void showVideomailSendSuccess() {
        if (ZmBaseApplication.getAppContext() == null) {
            return;
        }
        CmmSIPCallManager.getInstance().showToast(ZmBaseApplication.getAppContext().getString(R.string.zm_sip_videomail_send_success_290287));
    }

    public static void clearGreetingUploading(VideomailManager videomailManager) {
        videomailManager.greetingUploading = false;
    }

    /**
     * Needs both the call service, for the current user id, and the videomail API; if either is
     * missing it returns false without calling anything.
     */
    public boolean setMyGreeting(String filepath) {
        ICallService pbxCallService = CmmSIPModuleManager.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return false;
        }
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return false;
        }
        return videomailAPI.setMyGreeting(pbxCallService.getCurrentUserId(), filepath);
    }

    public boolean setCallGreeting(String filepath) {
        ICallService pbxCallService = CmmSIPModuleManager.getInstance().getPbxCallService();
        if (pbxCallService == null) {
            return false;
        }
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return false;
        }
        return videomailAPI.setCallGreeting(pbxCallService.getCurrentUserId(), filepath);
    }

    /**
     * A nonzero upload id means the API accepted the request; only then are the sending toast and
     * the uploading flag set. An empty path still reaches the API, as null parameters.
     */
    public long uploadMyGreeting(String filepath) {
        LogHelper.log(TAG, "[uploadMyGreeting]filepath:%s", filepath);
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return 0;
        }
        long uploadId = videomailAPI.uploadMyGreeting(buildVideomailParams(filepath));
        if (uploadId != 0) {
            showMyGreetingSending();
            this.greetingUploading = true;
        }
        return uploadId;
    }

    public PhoneProtos.IPBXVideomailProto getVideomail(long id) {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return null;
        }
        return videomailAPI.getVideomail(id);
    }

    public long deleteVideomail(long id) {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return 0;
        }
        // On a nonzero result, this id's pending read timeout is cancelled and the sending toast
        // is shown.
        long result = videomailAPI.deleteVideomail(id);
        if (result != 0) {
            cancelVideomailTimeout(id);
            showVideomailSending();
        }
        return result;
    }

    public boolean isMyGreetingSet() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return false;
        }
        return videomailAPI.isMyGreetingSet();
    }

    public void openVideomailRecording() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.isRecordingVideomailActivity();
        }
    }

    public PhoneProtos.IPBXDownloadableProto getDownloadableVideomail() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return null;
        }
        return videomailAPI.getDownloadableVideomail();
    }

    public PhoneProtos.IPBXMyGreetingProto getMyGreeting() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return null;
        }
        return videomailAPI.getMyGreeting();
    }

    public void registerEventListener() {
        addEventListener(this.eventSink);
    }

    public boolean hasCloudPBX() {
        CloudPBX cloudPBX = PhoneServerUtil.getCloudPBX();
        if (cloudPBX == null) {
            return false;
        }
        // True only when a CloudPBX object exists and its PBX id is neither null nor empty.
        return !StringUtils.isEmptyOrNull(cloudPBX.getPbxId());
    }

    public boolean isGreetingUploading() {
        return this.greetingUploading;
    }

    public boolean isRecordingVideomail() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        // False when the main service cannot be obtained through ServiceBridge.
        return iMainService != null && iMainService.isRecordingVideomailActivity();
    }

    public long submitMyGreeting() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return 0;
        }
        long requestId = videomailAPI.submitMyGreeting();
        if (requestId != 0) {
            // Cancelling here stops an earlier failure's timeout from deleting the cached greeting
            // while it is being resent.
            cancelGreetingTimeout();
            showMyGreetingSending();
            this.greetingUploading = true;
        }
        return requestId;
    }

    public void cancelMyGreetingUpload() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return;
        }
        // Only forwards to the API; greetingUploading is left as it is.
        videomailAPI.cancelMyGreetingUpload();
    }

    public void showMyGreetingSendSuccess() {
        if (ZmBaseApplication.getAppContext() == null) {
            return;
        }
        CmmSIPCallManager.getInstance().showToast(ZmBaseApplication.getAppContext().getString(R.string.zm_sip_mygreeting_send_success_290287));
    }

    public void showMyGreetingSending() {
        if (ZmBaseApplication.getAppContext() == null) {
            return;
        }
        // Same call and arguments as showVideomailSending, differing only in the message text.
        CmmSIPCallManager.getInstance().showToastWithDuration(ZmBaseApplication.getAppContext().getString(R.string.zm_sip_sending_mygreeting_290287), -2, false);
    }

    public void showVideomailSending() {
        if (ZmBaseApplication.getAppContext() == null) {
            return;
        }
        CmmSIPCallManager.getInstance().showToastWithDuration(ZmBaseApplication.getAppContext().getString(R.string.zm_sip_sending_videomail_290287), -2, false);
    }

    public void unregisterEventListener() {
        removeEventListener(this.eventSink);
    }

    public boolean hasPendingVideomail() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return false;
        }
        return videomailAPI.hasPendingVideomail();
    }

    private void scheduleGreetingTimeout() {
        // A delayed empty message with MSG_GREETING_TIMEOUT's value; when it fires, handleMessage
        // calls deleteMyGreetingInCache.
        this.handler.sendEmptyMessageDelayed(202, (long) TIMEOUT_MS);
    }

    private void cancelVideomailTimeout(long id) {
        this.handler.removeMessages(201, Long.valueOf(id));
    }

    public boolean isVideomailReady() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return false;
        }
        return videomailAPI.isVideomailReady();
    }

    private void scheduleVideomailTimeout(long id) {
        // Uses MSG_VIDEOMAIL_TIMEOUT's value and attaches the id, which handleMessage casts back
        // to Long and passes to markVideomailRead.
        Message obtainMessage = this.handler.obtainMessage(201);
        obtainMessage.obj = Long.valueOf(id);
        this.handler.sendMessageDelayed(obtainMessage, (long) TIMEOUT_MS);
    }

    public void removeEventListener(IPBXVideomailEventSinkUI.Listener listener) {
        // A null listener is ignored, so unregistering twice or with nothing to remove is
        // harmless; addEventListener does the same.
        if (listener == null) {
            return;
        }
        IPBXVideomailEventSinkUI.getInstance().removeListener(listener);
    }

    public boolean markVideomailRead(long id) {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return false;
        }
        // Called directly after a successful send, and by the handler when a failed upload's
        // timeout expires.
        return videomailAPI.markVideomailRead(id);
    }

    public long getPendingUploadId() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return 0;
        }
        return videomailAPI.getPendingUploadId();
    }

    public String deleteMyGreeting() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return null;
        }
        // The request id is logged as is; the method returns null both when the API is missing and
        // when the API itself returns null.
        String requestId = videomailAPI.deleteMyGreeting();
        LogHelper.log(TAG, "[deleteMyGreeting]requestId:%s", requestId);
        return requestId;
    }

    public PhoneProtos.IPBXUploadableProto getUploadableVideomail(long uploadId) {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return null;
        }
        return videomailAPI.getUploadableVideomail(uploadId);
    }

    /**
     * Reached from three paths: a successful greeting send, the greeting timeout, and direct
     * calls. The boolean result is only logged there.
     */
    public boolean deleteMyGreetingInCache() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return false;
        }
        boolean result = videomailAPI.deleteMyGreetingInCache();
        LogHelper.log(TAG, "[deleteMyGreetingInCache]result:%b", result);
        return result;
    }

    public void clearVideomailCache() {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return;
        }
        videomailAPI.clearVideomailCache();
    }

    public long createVideomail(String callId, PhoneProtos.CmmCallVideomailProto cmmCallVideomailProto) {
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return 0;
        }
        return videomailAPI.createVideomail(callId, cmmCallVideomailProto);
    }

    public long uploadVideomail(long id, String filepath) {
        LogHelper.log(TAG, "[uploadVideomail]id:%d,filepath:%s", id, filepath);
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return 0;
        }
        // Zero is treated as having no videomail to upload, so it returns 0, the same value used
        // for a missing API or path.
        if (id == 0) {
            return 0;
        }
        if (StringUtils.isEmptyOrNull(filepath)) {
            return 0;
        }
        long uploadId = videomailAPI.uploadVideomail(id, buildVideomailParams(filepath));
        // Unlike uploadMyGreeting, no flag is set for videomail; only the sending toast is shown.
        if (uploadId != 0) {
            showVideomailSending();
        }
        return uploadId;
    }

    public void addEventListener(IPBXVideomailEventSinkUI.Listener listener) {
        if (listener == null) {
            return;
        }
        IPBXVideomailEventSinkUI.getInstance().addListener(listener);
    }

    public void showMyGreetingSendFailure(int errorType, int errorCode) {
        if (ZmBaseApplication.getAppContext() == null) {
            return;
        }
        String string = ZmBaseApplication.getAppContext().getString(R.string.zm_sip_mygreeting_send_fail_290287);
        // The error code is appended only when PhoneErrorUtils says this error type should show
        // it. The format string receives the base message and the code.
        if (PhoneErrorUtils.shouldShowErrorCode(errorType)) {
            string = ZmBaseApplication.getAppContext().getString(R.string.zm_error_code_315867, new Object[]{string, Integer.valueOf(errorCode)});
        }
        final String string2 = ZmBaseApplication.getAppContext().getString(R.string.zm_btn_retry);
        // The retry action resubmits the greeting through the shared instance. That also cancels
        // the greeting timeout armed right after this toast appears.
        CmmSIPCallManager.getInstance().showToastWithAction(string, TIMEOUT_MS, true, string2, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                VideomailManager.getInstance().submitMyGreeting();
            }
        });
    }

    public void showVideomailSendFailure(final long id, int errorType, int errorCode) {
        if (ZmBaseApplication.getAppContext() == null) {
            return;
        }
        String string = ZmBaseApplication.getAppContext().getString(R.string.zm_sip_videomail_send_fail_290287);
        if (PhoneErrorUtils.shouldShowErrorCode(errorType)) {
            string = ZmBaseApplication.getAppContext().getString(R.string.zm_error_code_315867, new Object[]{string, Integer.valueOf(errorCode)});
        }
        final String string2 = ZmBaseApplication.getAppContext().getString(R.string.zm_btn_retry);
        // The retry action captures the failed id and calls deleteVideomail with it, which on a
        // nonzero result also cancels that id's read timeout.
        CmmSIPCallManager.getInstance().showToastWithAction(string, TIMEOUT_MS, true, string2, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                VideomailManager.getInstance().deleteVideomail(id);
            }
        });
    }

    /**
     * Called by eventSink when a videomail upload succeeds; returns false when no API is
     * available.
     */
    public boolean attachVideomailToCallLog(long id) {
        LogHelper.log(TAG, "[attachVideomailToCallLog]%d", id);
        IPBXVideomailAPI videomailAPI = getVideomailApi();
        if (videomailAPI == null) {
            return false;
        }
        return videomailAPI.attachVideomailToCallLog(id);
    }
}
