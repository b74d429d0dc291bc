/*
 * Shares files from third-party storage into chats and handles the storage's link and auth
 * callbacks. requestDirectLinkShare asks the file integration manager for a direct link and parks
 * the request under its request id; the listener passes the result to handleDirectLinkResult,
 * which builds share info, and shareAsFileLink then writes a small link file in a task whose
 * completion sends the chat message. requestDownloadLink uses the same parked-request pattern to
 * start a download by URL. requestAuth and onAuthResult share lastAuthTime to keep auth prompts at
 * least a minute apart.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.RejectedExecutionException;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.model.ZMAsyncTask;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.interfaces.Releasable;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.ActivityTask;
import us.zoom.uicommon.model.UIModelCache;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.model.MessageSendInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.IThirdStorageHelper;
import us.zoom.zmsg.ptapp.callback.EmbeddedFileIntegrationUICallback;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.EmbeddedFileIntegrationRepository;
import us.zoom.zmsg.util.fileintegration.FileIntegrationErrorMapper;

/**
 * Helper for third-party storage file share features.
 */
public class ThirdStorageFileHelper implements IThirdStorageHelper, Releasable {
    private static final String TAG = "ThirdStorageFileHelper";
    /**
     * ERROR_FILE_NOT_EXIST and ERROR_APP_DISABLED are matched against the base result in
     * handleDirectLinkResult to pick a specific toast; any other failing code gets the generic
     * share-failed prompt.
     */
    public static final long ERROR_FILE_NOT_EXIST = 30003100L;
    public static final long ERROR_ACCESS_DENIED = 40300L;
    public static final long ERROR_APP_DISABLED = 40301L;
    /**
     * Time in milliseconds when the auth broadcast was last sent, or 0 when none is pending;
     * requestAuth refuses a new prompt within 60000 ms of it, and onAuthResult resets it to 0.
     */
    private long lastAuthTime = 0L;

    private final MessengerInstance messageApp;
    /**
     * Share requests waiting for their direct-link result, keyed by the id createDirectLink
     * returned; handleDirectLinkResult removes the entry, so a request is acted on at most once
     * and a repeated result with the same id finds nothing.
     */
    private final Map<String, DirectLinkRequest> pendingDirectLinks = new HashMap<>();
    /**
     * Download requests keyed by the id from createDownloadLink; handleDownloadLinkResult removes
     * an entry when it handles a result with return code 0.
     */
    private final Map<String, DownloadRequest> pendingDownloadLinks = new HashMap<>();

    /**
     * Forwards the two link callbacks to this helper; it is added in the constructor and stays
     * registered with the callback until release removes it.
     */
    EmbeddedFileIntegrationUICallback.IEmbeddedFileIntegrationUICallbackListener uiCallbackListener = new EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
        @Override
        public void onCreateDirectLink(PTAppProtos.FileStorageCreateDirectLinkResult result) {
            ThirdStorageFileHelper.this.handleDirectLinkResult(result);
        }

        @Override
        public void onCreateDownloadLink(PTAppProtos.FileStorageCreateDownloadLinkResult result) {
            ThirdStorageFileHelper.this.handleDownloadLinkResult(result);
        }
    };

    /**
     * Creating the helper is enough to start receiving link results, and the messenger instance is
     * handed this helper through setThirdStorageHelper.
     */
    public ThirdStorageFileHelper(MessengerInstance messengerInstance) {
        EmbeddedFileIntegrationUICallback uiCallback = messengerInstance.getEmbeddedFileIntegrationUICallback();
        uiCallback.addListener(this.uiCallbackListener);
        this.messageApp = messengerInstance;
        messengerInstance.setThirdStorageHelper(this);
    }

    @Override
    public void release() {
        messageApp.getEmbeddedFileIntegrationUICallback().removeListener(this.uiCallbackListener);
    }

    /**
     * The throttle is cleared for every result, failed ones included, so a later requestAuth can
     * prompt again at once. After a successful auth with a session id, root node info is requested
     * only when the cache holds none for that session.
     */
    @Override
    public void onAuthResult(PTAppProtos.FileStorageAuthResult result) {
        this.lastAuthTime = 0L;
        if (result == null || !result.getResult() || StringUtils.isEmptyOrNull(result.getSessionId())) {
            return;
        }
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = messageApp.getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            return;
        }
        PTAppProtos.FileStorageRootNodeInfo rootNodeInfo = embeddedFileIntegrationMgr.getRootNodeInfoFromCache(result.getSessionId());
        if (rootNodeInfo == null) {
            embeddedFileIntegrationMgr.getRootNodeInfo(result.getSessionId());
        }
    }

    /**
     * Matches a direct-link result to its parked request and turns it into share info. An empty
     * link means failure: the file-not-found and app-disabled codes get their own toasts, anything
     * else the share-failed prompt. Results with no base result, no request id, no parked request
     * or no target jid are dropped.
     */
    private void handleDirectLinkResult(PTAppProtos.FileStorageCreateDirectLinkResult result) {
        if (result == null) {
            return;
        }
        PTAppProtos.FileStorageBaseResult baseResult = result.getBaseResult();
        if (baseResult == null) {
            return;
        }
        String reqID = baseResult.getReqId();
        if (reqID == null) {
            return;
        }
        // Removed before the link is checked, so a failed result also clears its request.
        DirectLinkRequest directLinkRequest = pendingDirectLinks.remove(reqID);
        if (directLinkRequest == null || StringUtils.isEmptyOrNull(directLinkRequest.getJid())) {
            return;
        }

        String directLink = result.getDirectLink();
        if (StringUtils.isEmptyOrNull(directLink)) {
            LogHelper.error(TAG, "onCreateDirectLink failed , code:%d message:%s", baseResult.getRetCode(), baseResult.getErrorMessage());
            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return;
            }
            if (baseResult.getRetCode() == ERROR_FILE_NOT_EXIST) {
                ToastUtils.show(R.string.zm_alret__share_file_not_exisits_397889, 1);
                return;
            }
            if (result.getBaseResult().getRetCode() == ERROR_APP_DISABLED) {
                ToastUtils.show(R.string.zm_alert_file_integration_app_disabled_921819, 1);
                return;
            }
            String errorMsg = context.getString(R.string.zm_alert_share_file_failed);
            IMainService zoomApp = ServiceBridge.getInstance().getService(IMainService.class);
            if (zoomApp != null) {
                zoomApp.promptIMErrorMsg(errorMsg, 1);
            }
            return;
        }

        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = messageApp.getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            return;
        }
        // The raw link becomes the preview path and the manager's corrected link the preview URL.
        String url = embeddedFileIntegrationMgr.getCorrectLink(directLink);
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        ZoomMessenger zoomMessenger = messageApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        // share type 5 when the group's file storage type is 2, otherwise 4
        int fileStorageType = zoomMessenger.groupFileStorageType(directLinkRequest.getGroupId()) == 2 ? 5 : 4;
        // File size, name and integration file id come from the request saved in
        // requestDirectLinkShare, not from the callback result.
        ZMsgProtos.FileIntegrationShareInfo shareInfo = ZMsgProtos.FileIntegrationShareInfo.newBuilder()
                .setThirdFileStorage(true)
                .setIntegrationFileID(directLinkRequest.getIntegrationFileId())
                .setType(fileStorageType)
                .setFileSize(directLinkRequest.getFileSize())
                .setFileName(directLinkRequest.getFileName())
                .setPreviewUrl(url)
                .setPreviewPath(directLink)
                .build();
        shareAsFileLink(shareInfo, directLinkRequest.getJid());
    }

    /**
     * Builds the message text prefix and a fresh scratch folder, then runs SharedLinkTask to write
     * the link file; the message itself is sent from the task's onPostExecute.
     */
    private void shareAsFileLink(ZMsgProtos.FileIntegrationShareInfo shareInfo, String buddyJid) {
        if (shareInfo == null) {
            return;
        }
        ZoomMessenger zoomMessenger = this.messageApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        // Each share gets its own folder: data path, the user's jid, fileintegration, then a
        // random UUID, so two shares of the same file name never write the same file.
        String fileSharePath = AppUtil.getDataPath() + "/" + zoomBuddy.getJid() + "/fileintegration/" + UUID.randomUUID().toString();
        // The prefix is filled with the user's display name, the storage label for the share type
        // and the app name; getFileIntegrationName gives an empty label when the main service is
        // missing.
        String sharedFileLinkPrefix = context.getString(R.string.zm_msg_share_file_unsupported_68764, new Object[]{BuddyDisplayNames.getDisplayName(zoomBuddy, null),
                this.getFileIntegrationName(shareInfo.getType(), context), context.getString(R.string.zm_app_name_in_app_675433)});

        ZMAsyncTask<String, Void, String> sharedLinkTask = null;
        // When the file is not yet shared to this chat, the task gets a copy that keeps the file
        // fields but not the third-file-storage flag set in handleDirectLinkResult; an already
        // shared file keeps the original info.
        if (!isSharedToUser(shareInfo.getIntegrationFileID(), buddyJid)) {
            ZMsgProtos.FileIntegrationShareInfo auxShareInfo = ZMsgProtos.FileIntegrationShareInfo.newBuilder().setIntegrationFileID(shareInfo.getIntegrationFileID())
                .setFileName(shareInfo.getFileName()).setType(shareInfo.getType()).setPreviewUrl(shareInfo.getPreviewUrl())
                .setDownloadUrl(shareInfo.getDownloadUrl()).setThumbnailUrl(shareInfo.getThumbnailUrl())
                .setPreviewPath(shareInfo.getPreviewPath()).setFileSize(shareInfo.getFileSize()).build();
            sharedLinkTask = new SharedLinkTask(zoomMessenger, auxShareInfo, fileSharePath, sharedFileLinkPrefix, buddyJid);
        } else {
            sharedLinkTask = new SharedLinkTask(zoomMessenger, shareInfo, fileSharePath, sharedFileLinkPrefix, buddyJid);
        }

        try {
            sharedLinkTask.execute(new String[0]);
        } catch (RejectedExecutionException e) {
            LogHelper.error(TAG, e, "AsyncSharedLinkTask execute rejected!");
        }

    }

    /**
     * Sends the link text as the body with the share info attached, then reports the outcome: a
     * non-empty job id from sendMessage shows the success prompt with argument 0, an empty one the
     * share-failed prompt with argument 1.
     */
    private void sendShareMessage(ZMsgProtos.FileIntegrationShareInfo shareInfo, String filePath, String sharedFileLinkPrefix, String buddyJID) {
        ZoomMessenger zoomMessenger = this.messageApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        MessageSendInfo outgoingMessage = new MessageSendInfo();
        outgoingMessage.setMessageType(1);
        outgoingMessage.setMessage(sharedFileLinkPrefix);
        outgoingMessage.setSessionId(buddyJID);
        outgoingMessage.setE2EFakeMessage(context.getString(R.string.zm_msg_e2e_fake_message));

        outgoingMessage.setMsgSubType(15);
        outgoingMessage.setFileIntegrationShareInfo(shareInfo);
        // The link file is attached when sending to oneself, where the message is also marked
        // saved, or when the file is not yet shared to this chat; a file already shared there is
        // sent without it.
        if (this.isSelf(buddyJID)) {
            outgoingMessage.setSaved(true);
            outgoingMessage.setLocalFilePath(filePath);
        } else if (!this.isSharedToUser(shareInfo.getIntegrationFileID(), buddyJID)) {
            outgoingMessage.setLocalFilePath(filePath);
        }

        String jobId = zoomMessenger.sendMessage(outgoingMessage, true);
        if (!StringUtils.isEmptyOrNull(jobId)) {
            String errorMsg = context.getString(R.string.zm_alert_msg_success);
            IMainService zoomApp = ServiceBridge.getInstance().getService(IMainService.class);
            if (zoomApp != null) {
                zoomApp.promptIMErrorMsg(errorMsg, 0);
            }
        } else {
            String errorMsg = context.getString(R.string.zm_alert_share_file_failed);
            IMainService zoomApp = ServiceBridge.getInstance().getService(IMainService.class);
            if (zoomApp != null) {
                zoomApp.promptIMErrorMsg(errorMsg, 1);
            }
        }
    }

    /**
     * True only when the jid equals the signed-in user's jid; false when the messenger or the user
     * is not available.
     */
    private boolean isSelf(String jid) {
        ZoomMessenger zoomMessenger = this.messageApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return false;
        }
        return jid.equals(zoomBuddy.getJid());
    }

    /**
     * Looks the file up by its web file id and checks whether any share action names this chat. A
     * missing id, file or content manager, a storage source of 0, or no share actions all count as
     * not shared.
     */
    private boolean isSharedToUser(String integrationFileID, String buddyJID) {
        MMFileContentMgr fileContentMgr = this.messageApp.getFileContentMgr();
        if (fileContentMgr == null) {
            return false;
        }
        if (TextUtils.isEmpty(integrationFileID)) {
            return false;
        }
        ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(integrationFileID);
        if (zoomFile == null) {
            return false;
        }
        MMZoomFile mmZoomFile = MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile, fileContentMgr, this.messageApp);
        if (mmZoomFile.getFileStorageSource() == 0) {
            return false;
        }
        LogHelper.info(TAG, "check3rdStorageFileShare type:%d", mmZoomFile.getFileStorageSource());
        List<MMZoomShareAction> shareActionList = mmZoomFile.getShareAction();
        if (CollectionUtils.isCollectionEmpty(shareActionList)) {
            return false;
        }
        for (MMZoomShareAction shareAction : shareActionList) {
            if (shareAction != null && StringUtils.isSameString(buddyJID, shareAction.getSessionId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares canonical paths, which resolve ".." segments, so name "../a" under folder /d/x
     * gives /d/a, which does not start with "/d/x/" and is rejected. The trailing separator also
     * stops a sibling such as /d/xy, and the folder itself fails too. An IOException while
     * resolving counts as outside.
     */
    private static boolean isInsideFolder(File file, String folderPath) {
        try {
            String base = new File(folderPath).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private String getFileIntegrationName(int type, Context context) {
        IMainService zoomApp = ServiceBridge.getInstance().getService(IMainService.class);
        if (zoomApp == null) {
            return "";
        }
        return context.getString(FileIntegrationErrorMapper.getShareTypeLabelRes(type));
    }

    /**
     * sessionID is stored as the request's group id, which handleDirectLinkResult later passes to
     * groupFileStorageType to choose the share type.
     */
    @Override
    public void requestDirectLinkShare(String sessionID, String shareUrl, String jid, String fileName, int fileSize, String integrationFileId) {
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = this.messageApp.getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            return;
        }
        String reqID = embeddedFileIntegrationMgr.createDirectLink(sessionID, shareUrl);
        this.pendingDirectLinks.put(reqID, new DirectLinkRequest(jid, fileName, sessionID, fileSize, integrationFileId));
    }

    /**
     * An empty request id means nothing was started, so nothing is parked. The url is kept in the
     * request's fileId field and sent as the file id of the download.
     */
    @Override
    public void requestDownloadLink(String sessionId, String url) {
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = this.messageApp.getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            return;
        }
        String downloadReqID = embeddedFileIntegrationMgr.createDownloadLink(sessionId, url);
        if (StringUtils.isEmptyOrNull(downloadReqID)) {
            return;
        }
        this.pendingDownloadLinks.put(downloadReqID, new DownloadRequest(sessionId, url));
    }

    /**
     * Acts only on a result with a request id and return code 0 whose request is still parked; the
     * corrected link then goes into a non-preview download request, and an empty id from that call
     * is only logged.
     */
    private void handleDownloadLinkResult(PTAppProtos.FileStorageCreateDownloadLinkResult result) {
        if (result == null) {
            return;
        }
        PTAppProtos.FileStorageBaseResult baseResult = result.getBaseResult();
        if (baseResult == null) {
            return;
        }
        String reqID = baseResult.getReqId();
        if (reqID == null || baseResult.getRetCode() != 0L) {
            return;
        }

        ZoomMessenger zoomMessenger = this.messageApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        DownloadRequest downloadRequest = pendingDownloadLinks.remove(reqID);
        if (downloadRequest == null) {
            return;
        }
        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = messageApp.getEmbeddedFileIntegrationMgr();
        if (embeddedFileIntegrationMgr == null) {
            return;
        }
        String downloadLink = result.getDownloadLink();
        if (StringUtils.isEmptyOrNull(downloadLink)) {
            return;
        }
        String url = embeddedFileIntegrationMgr.getCorrectLink(downloadLink);
        PTAppProtos.Download3rdStorageFileByUrlParam downloadLinkResult = PTAppProtos.Download3rdStorageFileByUrlParam.newBuilder()
                .setSessionId(downloadRequest.sessionId)
                .setFileId(downloadRequest.fileId)
                .setUrl(url)
                .setIsPreview(false)
                .build();
        String requestID = zoomMessenger.download3rdStorageFileByUrl(downloadLinkResult);

        if (StringUtils.isEmptyOrNull(requestID)) {
            LogHelper.error(TAG, "download3rdStorageFileByUrl request failed");
        }
    }

    /**
     * Allows one auth prompt per 60000 ms: with the last prompt at time t, a call at t + 30 s logs
     * and returns, while one at t + 61 s queues a task. The task runs in a later activity that is
     * neither the launcher nor the login screen.
     */
    @Override
    public void requestAuth(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        if (new Date().getTime() - this.lastAuthTime <= 60000) {
            LogHelper.warning(TAG, "is authing");
            return;
        }

        UIModelCache.getInstance().addActivityTask(new ActivityTask() {
            @Override
            public boolean isValidActivity(String name) {
                IMainService service = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
                IZmSignService signService = (IZmSignService) ServiceBridge.getInstance().getService(IZmSignService.class);
                return service != null && !service.isLauncherActivity(name) && signService != null && !signService.isLoginActivity(name);
            }

            @Override
            public void run(ZMActivity activity) {
                if (activity == null) {
                    return;
                }
                // Checked again because the task may run long after it was queued, and another
                // queued task may have sent the prompt meanwhile; the time is recorded before the
                // broadcast.
                if (new Date().getTime() - ThirdStorageFileHelper.this.lastAuthTime <= 60000) {
                    return;
                }
                ThirdStorageFileHelper.this.lastAuthTime = new Date().getTime();
                // the auth guide is shown by the view that receives this broadcast
                EmbeddedFileIntegrationRepository embeddedFileIntegrationRepository = new EmbeddedFileIntegrationRepository();
                BroadcastUtils.sendBroadcast(activity, embeddedFileIntegrationRepository.createAuthIntent(sessionId, ThirdStorageFileHelper.this.messageApp));
            }
        });
    }

    /**
     * Holds what requestDownloadLink was given until its download-link result arrives.
     */
    private static class DownloadRequest {
        String sessionId;
        String fileId;

        public DownloadRequest(String sessionId, String fileId) {
            this.sessionId = sessionId;
            this.fileId = fileId;
        }
    }

    /**
     * Keeps the target chat jid and file details from requestDirectLinkShare, since
     * handleDirectLinkResult reads only the link and base result from the callback.
     */
    private static class DirectLinkRequest {
        private final String jid;
        private final String fileName;
        private final String groupId;
        private final int fileSize;
        private final String integrationFileId;

        public DirectLinkRequest(String jid, String fileName, String groupId, int fileSize, String integrationFileId) {
            this.jid = jid;
            this.fileName = fileName;
            this.groupId = groupId;
            this.fileSize = fileSize;
            this.integrationFileId = integrationFileId;
        }

        public String getJid() {
            return this.jid;
        }

        public String getFileName() {
            return this.fileName;
        }

        public String getGroupId() {
            return this.groupId;
        }

        public int getFileSize() {
            return this.fileSize;
        }

        public String getIntegrationFileId() {
            return integrationFileId;
        }
    }

    /**
     * Writes the link text file in doInBackground and sends the share message in onPostExecute; an
     * empty string from doInBackground marks failure and stops the send.
     */
    private class SharedLinkTask extends ZMAsyncTask<String, Void, String> {
        private final ZMsgProtos.FileIntegrationShareInfo shareInfo;
        private final String filePath;
        private final String linkPrefix;
        private final String buddyJid;
        private final ZoomMessenger zoomMessenger;

        public SharedLinkTask(ZoomMessenger zoomMessenger, ZMsgProtos.FileIntegrationShareInfo shareInfo, String filePath, String linkPrefix, String jid) {
            this.shareInfo = shareInfo;
            this.filePath = filePath;
            this.linkPrefix = linkPrefix;
            this.buddyJid = jid;
            this.zoomMessenger = zoomMessenger;
        }

        @Override
        public String doInBackground(String... params) {
            if (this.shareInfo == null) {
                return "";
            } else {
                String fileName = this.shareInfo.getFileName();
                if (StringUtils.isEmptyOrNull(fileName)) {
                    return "";
                } else {
                    // The file name comes from the share info, so it is resolved against the share
                    // folder and checked before anything is deleted or written.
                    File shareFile = new File(this.filePath, fileName);
                    if (!isInsideFolder(shareFile, this.filePath)) {
                        LogHelper.error(TAG, "share file name resolves outside the share folder");
                        return "";
                    }
                    if (shareFile.exists()) {
                        shareFile.delete();
                    }

                    if (!FileUtils.createFile(shareFile.getAbsolutePath(), true)) {
                        return "";
                    } else {
                        String shareFileUrl = this.zoomMessenger.getCorrectFileLinkForFileIntegrationShare(this.shareInfo);
                        Context context = ZmBaseApplication.getAppContext();
                        if (context == null) {
                            return "";
                        } else {
                            // The file holds the prefix followed by the download-link string
                            // filled with the messenger's corrected link for this share info.
                            String downloadUrl = this.linkPrefix + context.getString(R.string.zm_msg_share_file_download_link_79752, shareFileUrl);

                            try (Writer writer = new FileWriter(shareFile, false)) {
                                writer.write(downloadUrl);
                            } catch (IOException e) {
                                // nothing is sent when writing fails
                                LogHelper.error(TAG, e, "write share file failed");
                                return "";
                            }

                            return shareFile.getAbsolutePath();
                        }
                    }
                }
            }
        }

        @Override
        public void onPostExecute(String shareFile) {
            // An empty path means an earlier step failed, so nothing is sent.
            if (StringUtils.isEmptyOrNull(shareFile)) {
                return;
            }
            ThirdStorageFileHelper.this.sendShareMessage(this.shareInfo, shareFile, this.linkPrefix, this.buddyJid);
        }
    }
}
