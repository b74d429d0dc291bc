/*
 * Decides whether to show a market prompt to a user who is not signed on to the web, downloads its
 * offline HTML package, and opens it in ZMMarketCommonActivity. requestMarketPromptUrl stores the
 * host id and context path. pushMarketPromptUrl then parses the notice, persists its deadline and
 * id, and starts a zip download when needed. OnDownloadCompleted unzips the package into a
 * per-notice directory. shouldShowMarketPrompt and launchMarketPrompt both require the extracted
 * HTML to exist, and releaseAllData clears memory, preferences and files.
 */
package com.belrozo.videobox.fragment.marketprompt;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ZMMarketCommonActivity;
import com.belrozo.videobox.fragment.marketnotice.MarketNoticeData;
import com.belrozo.videobox.fragment.marketnotice.MarketNoticeDataList;
import com.belrozo.videobox.fragment.marketnotice.MarketNoticeMgr;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.util.CrashInfoHelper;

import java.io.File;
import java.util.List;

import unnamed.AppHelper;
import unnamed.FileHelper;
import unnamed.ListUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DownloadFileByUrlListener;
import us.zoom.component.sdk.commonsdk.utils.DomainUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.core.ThreadHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.CallParticipant;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.uicommon.activity.ZMActivity;

public class MarketPromptManager implements DownloadFileByUrlListener {

    private static final String TAG = "MarketPromptMgr";
    public static final String MARKET_PROMPT_NAME = "marketprompt";
    private static final String ZIP_FILE_NAME = "marketprompt.zip";
    private static final String MARKET_PROMPT_PREFIX = "marketprompt";
    public static final String KEY_DEADLINE_TIME = "marketprompt_deadline_time";
    public static final String KEY_NOTICE_ID = "marketprompt_notice_id";

    public static final String KEY_DISPLAY_TIME = "marketprompt_display_time";

    /**
     * isOverMaxTimes treats a count at or above this value as due. getAndIncreaseDisplayTimes
     * wraps the stored count back to 1 once the stored count reaches one less than this value.
     */
    private static final int MAX_START_MEETING_TIMES = 5;

    private static final long INVALID_TIME = -1L;

    private static MarketPromptManager instance;

    /**
     * Id returned by downloadFileByUrl; completion callbacks that carry any other id are ignored.
     */
    private String downloadRequestId;

    @Nullable
    private MarketNoticeData noticeData;


    /**
     * Deadline of the current notice in epoch milliseconds, compared with
     * System.currentTimeMillis; it holds INVALID_TIME until a notice arrives.
     */
    private long deadlineTimeMillis = INVALID_TIME;

    /**
     * Id of the notice whose package was last requested; it names both the zip file and the
     * extraction directory.
     */
    private String noticeId;
    private String contextPath;
    private String hostId;

    /**
     * Example: with noticeId "n1" the zip path is the data path followed by marketprompt_n1.zip,
     * so each notice downloads to its own file.
     */
    private String getZipPath() {
        return AppUtil.getDataPath() + File.separator + MARKET_PROMPT_PREFIX + "_" + noticeId + ".zip";
    }

    /**
     * Returns true only when the sign service exists and reports no web sign-on. If the service is
     * missing, the user counts as signed on and the result is false.
     */
    private boolean isSignedOutOfWeb() {
        IZmSignService module = ServiceBridge.getInstance().getService(IZmSignService.class);
        boolean signedOn = true;
        if (module != null) {
            signedOn = module.getLoginApp().isWebSignedOn();
        }
        return !signedOn;
    }

    private boolean isNoticeHtmlExist() {
        LogHelper.debug(TAG, "MarketPromptMgr isNoticeHtmlExist mData=" + noticeData, new Object[0]);
        if (noticeData == null || noticeData.getDataList().isEmpty()) {
            return false;
        }

        // When the in-memory id is empty it is read back from preferences, because
        // getOfflineHtmlUrl returns null without it.
        if (StringUtils.isEmptyOrNull(noticeId)) {
            noticeId = PreferenceUtil.readStringValue(KEY_NOTICE_ID, "");
        }
        MarketNoticeDataList listData = noticeData.getDataList().get(0);
        if (listData == null) {
            return false;
        }
        // Only the first entry's display location is checked. The result is true only when a path
        // was built and a file exists at that path.
        String offlineHtmlUrl = getOfflineHtmlUrl(listData.getDisplayLocation());
        LogHelper.debug(TAG, "MarketPromptMgr offlineHtmlUrl=" + offlineHtmlUrl, new Object[0]);
        return !(TextUtils.isEmpty(offlineHtmlUrl) || !FileUtils.isFileExist(offlineHtmlUrl));

    }

    private boolean isOverMaxTimes(int times) {
        LogHelper.debug(TAG, "MarketPromptMgr isOverMaxStartMeetingTimesOrFirstMeeting times=" + times, new Object[0]);
        // A value of -1 marks a call where no count was stored yet, so the very first check is due
        // as well as any count at the maximum.
        if (times == -1 || times >= MAX_START_MEETING_TIMES) {
            return true;
        }
        return false;
    }

    /**
     * Returns the count for this call and schedules the next stored value. Trace with a maximum of
     * 5: no stored value returns -1 and saves 1; stored 1, 2 and 3 return and save 2, 3 and 4;
     * stored 4 returns 5 and saves 1. So isOverMaxTimes is true on the first call and then on
     * every fourth call.
     */
    private int getAndIncreaseDisplayTimes() {
        int intValue = PreferenceUtil.readIntValue(KEY_DISPLAY_TIME, -1);
        LogHelper.debug(TAG, "MarketPromptMgr read times=" + intValue + " Thread=" + Thread.currentThread(), new Object[0]);
        if (intValue == -1) {
            saveDisplayTime(1);
            return intValue;
        }
        if (intValue >= MAX_START_MEETING_TIMES - 1) {
            saveDisplayTime(1);
        } else {
            saveDisplayTime(intValue + 1);
        }
        return intValue + 1;
    }

    @Override
    public void OnDownloadCompleted(String requestId, String localFilePath, int result) {
        LogHelper.debug(TAG, "MarketPromptMgr OnDownloadCompleted requestId=" + requestId + " mRequestId=" + downloadRequestId + " localFilePath =" + localFilePath + " result=" + result, new Object[0]);
        //校验是否当前下载
        if (!TextUtils.equals(requestId, downloadRequestId)) {
            return;
        }
        // Without a local path there is nothing to unzip.
        if (StringUtils.isEmptyOrNull(localFilePath)) {
            return;
        }

        IMainService module = ServiceBridge.getInstance().getService(IMainService.class);
        if (module != null) {
            module.removeDownloadFileByUrlListener(MarketPromptManager.this);
            // Extraction uses the main service's global context, since the callback supplies none.
            unzipAndLoad(module.getGlobalContext());
            LogHelper.debug(TAG, "MarketPromptMgr OnDownloadCompleted unzipAndLoad finish Thread=" + Thread.currentThread(), new Object[0]);
        }
    }

    public void launchMarketPrompt(ZMActivity activity) {
        // Continues only when isSignedOutOfWeb reports that the user is not signed on to the web.
        boolean signedOn = isSignedOutOfWeb();
        if (!signedOn) {
            LogHelper.debug(TAG, "MarketPromptMgr isWebSignedOn", new Object[0]);
            return;
        }
        // isNoticeHtmlExist already checks the first entry's file; the path is rebuilt below so it
        // can be passed in the bundle.
        if (noticeData == null || !isNoticeHtmlExist()) {
            return;
        }
        LogHelper.debug(TAG, "MarketPromptMgr launchMarketPrompt start", new Object[0]);
        List<MarketNoticeDataList> list = noticeData.getDataList();
        if (list.isEmpty()) {
            return;
        }
        MarketNoticeDataList marketNoticeDataList = list.get(0);
        String loc = marketNoticeDataList.getDisplayLocation();
        String offlineHtmlUrl = getOfflineHtmlUrl(loc);
        LogHelper.debug(TAG, "MarketPromptMgr launchMarketPrompt offlineHtmlUrl=" + offlineHtmlUrl + " data=" + noticeData.toJson(), new Object[0]);
        if (StringUtils.isEmptyOrNull(offlineHtmlUrl) || !FileUtils.isFileExist(offlineHtmlUrl)) {
            return;
        }
        LogHelper.debug(TAG, "MarketPromptMgr launchMarketPrompt build intent displayType=" + marketNoticeDataList.getDisplayType(), new Object[0]);
        // The bundle carries location, offlineHtmlUrl, display_type and notice_id to
        // ZMMarketCommonActivity.
        Bundle bundle = new Bundle();
        bundle.putString("location", loc);
        bundle.putString("offlineHtmlUrl", offlineHtmlUrl);
        String noticeId = marketNoticeDataList.getNoticeId();
        String displayType = marketNoticeDataList.getDisplayType();
        bundle.putString("display_type", displayType);
        bundle.putString("notice_id", noticeId);
        LogHelper.debug(TAG, "MarketPromptMgr launchMarketPrompt show thread=" + Thread.currentThread(), new Object[0]);
        // Each of the three known display types opens the same activity and finishes the calling
        // one. Any other display type shows nothing and leaves the caller open.
        if (MarketNoticeMgr.DisplayType.SHOW_TYPE_FRAGMENT.getStrValue().equals(displayType)) {
            ZMMarketCommonActivity.show(activity, bundle);
            activity.finish();
        } else if (MarketNoticeMgr.DisplayType.SHOW_TYPE_DIALOG.getStrValue().equals(displayType)) {
            ZMMarketCommonActivity.show(activity, bundle);
            activity.finish();
        } else if (MarketNoticeMgr.DisplayType.SHOW_TYPE_BOTTOMSHEET.getStrValue().equals(displayType)) {
            ZMMarketCommonActivity.show(activity, bundle);
            activity.finish();
        }
    }

    public String getExtractDir() {
        // Example: with noticeId "n1" this is the data path plus marketprompt_n1 and a trailing
        // separator, which lets getOfflineHtmlUrl append a file name directly. An empty data path
        // yields an empty string.
        String appDataPath = AppUtil.getDataPath(true, false);
        if (StringUtils.isEmptyOrNull(appDataPath)) {
            return "";
        }

        return appDataPath + File.separator + "marketprompt" + "_" + noticeId + File.separator;
    }

    public boolean shouldShowMarketPrompt() {
        // The display counter advances only for signed-out users, so checks made while signed on
        // do not move the cycle.
        boolean signedOn = isSignedOutOfWeb();
        int times = -1;
        if (signedOn) {
            times = getAndIncreaseDisplayTimes();
        }
        // All three conditions must hold; because && short-circuits, the HTML check runs only when
        // the count is due.
        boolean result = signedOn && isOverMaxTimes(times) && isNoticeHtmlExist();
        LogHelper.debug(TAG, "MarketPromptMgr isOverMaxStartMeetingTimesOrFirstMeetingAndNotSign result=" + result, new Object[0]);
        return result;
    }

    public void releaseAllData() {
        LogHelper.debug(TAG, "MarketPromptMgr releaseAllData", new Object[0]);
        // Clears in-memory state, then the three preference keys, so the next count read finds no
        // stored value and returns -1.
        noticeData = null;
        downloadRequestId = null;
        deadlineTimeMillis = INVALID_TIME;
        noticeId = null;
        PreferenceUtil.removeValue(KEY_DEADLINE_TIME);
        PreferenceUtil.removeValue(KEY_NOTICE_ID);
        PreferenceUtil.removeValue(KEY_DISPLAY_TIME);
        // Each of the two paths is deleted only if it exists; a failed delete simply goes
        // unlogged.
        String extractDir = getExtractDir();
        if (FileUtils.isFileExist(extractDir)) {
            if (FileUtils.delete(extractDir)) {
                LogHelper.debug(TAG, "MarketPromptMgr releaseAllData delete " + extractDir, new Object[0]);
            }
        }

        String zipPath = getZipPath();
        if (FileUtils.isFileExist(zipPath)) {
            if (FileUtils.delete(zipPath)) {
                LogHelper.debug(TAG, "MarketPromptMgr releaseAllData delete " + zipPath, new Object[0]);
            }
        }
    }

    private void saveDisplayTime(int displayTime) {
        // The write is posted with a one second delay, so a read made within that second still
        // sees the previous count.
        ThreadHelper.postDelayed(1000L, new Runnable() {
            @Override
            public void run() {
                PreferenceUtil.saveIntValue(KEY_DISPLAY_TIME, displayTime);
                LogHelper.debug(TAG, "MarketPromptMgr saveIntValue time=" + PreferenceUtil.readIntValue(KEY_DISPLAY_TIME, -1) + " Thread=" + Thread.currentThread(), new Object[0]);
            }
        });
    }

    public boolean requestMarketPromptUrl(Context context, String hostId) {
        boolean isSignOut = isSignedOutOfWeb();
        if (!isSignOut) {
            return false;
        }

        // contextPath and hostId are stored before the remaining checks. pushMarketPromptUrl
        // returns early without a non-empty hostId, so this call has to come first.
        contextPath = CallParticipant.getContextPath(context);
        this.hostId = hostId;

        IMainService zoomMessenger = (IMainService) AppHelper.getBridgeInstance(TAG, "MarketPromptMgr requestMarketPromptUrl start", new Object[0], IMainService.class);
        if (zoomMessenger == null) {
            return false;
        }
        LogHelper.debug(TAG, "MarketPromptMgr requestMarketPromptUrl request", new Object[0]);
        if (StringUtils.isEmptyOrNull(contextPath)) {
            return false;
        }
        return zoomMessenger.requestMarketPromptUrl(hostId, contextPath, true);
    }

    public void pushMarketPromptUrl(PTAppProtos.ClientMarketingNoticeV2 notice) {
        LogHelper.debug(TAG, "MarketPromptMgr pushMarketPromptUrl", new Object[0]);
        // A null notice, a notice without a url, or a missing host id leaves all state unchanged.
        if (notice == null || !notice.hasNoticeUrl()) {
            return;
        }
        if (StringUtils.isEmptyOrNull(hostId)) {
            return;
        }

        this.noticeData = new MarketNoticeData(notice);

        deadlineTimeMillis = noticeData.getDeadlineTimeMillis();

        long now = System.currentTimeMillis();
        if (noticeData == null) {
            return;
        }
        String marketPromptNoticeId = noticeData.getMarketPromptNoticeId();
        // The deadline and id are persisted when the deadline is still ahead or the id differs
        // from the current noticeId.
        if (deadlineTimeMillis > now || !StringUtils.isSameString(noticeId, marketPromptNoticeId)) {
            PreferenceUtil.saveLongValue(KEY_DEADLINE_TIME, deadlineTimeMillis);
            PreferenceUtil.saveStringValue(KEY_NOTICE_ID, marketPromptNoticeId);
        }

        StringBuilder builder = new StringBuilder();
        builder.append("MarketPromptMgr pushMarketPromptUrl mDeadlineTimeMillis= ");
        builder.append(deadlineTimeMillis);
        builder.append(" now=");
        builder.append(now);
        builder.append(" mNoticeId=");
        builder.append(noticeId);
        builder.append(" newNoticeId=");
        builder.append(marketPromptNoticeId);
        IMainService zoomMessenger = (IMainService) AppHelper.getBridgeInstance(TAG, builder.toString(), new Object[0], IMainService.class);
        if (zoomMessenger == null) {
            return;
        }

        // A download starts when the deadline has passed or the notice id changed. Example: the
        // same id with a future deadline saves preferences but downloads nothing, and a deadline
        // exactly equal to now with the same id does neither.
        if (deadlineTimeMillis < now || !StringUtils.isSameString(noticeId, marketPromptNoticeId)) {
            LogHelper.debug(TAG, "MarketPromptMgr pushMarketPromptUrl need download", new Object[0]);
            zoomMessenger.addDownloadFileByUrlListener(this);
            // noticeId is updated before getZipPath runs, so the zip is written under the new id
            // and later extracted to the matching directory.
            noticeId = marketPromptNoticeId;
            // The request url joins the web domain, a separator, the notice url, and an hid
            // parameter carrying the host id.
            downloadRequestId = zoomMessenger.downloadFileByUrl(DomainUtils.INSTANCE.getWebDomain(false) + File.separator + notice.getNoticeUrl() + "&hid=" + hostId, getZipPath());
        }
        LogHelper.debug(TAG, "MarketPromptMgr pushMarketPromptUrl mRequestId=" + downloadRequestId, new Object[0]);
    }

    private void unzipAndLoad(Context context) {
        LogHelper.debug(TAG, "unzipAndLoad: ", new Object[0]);
        String zipPath = getZipPath();
        String destDir = getExtractDir();
        LogHelper.debug(TAG, ListUtils.concat("zipPath =", zipPath), new Object[0]);
        LogHelper.debug(TAG, "destDir =" + destDir, new Object[0]);
        File file = new File(destDir);
        // An existing directory is removed first so that files from an earlier extraction do not
        // mix with the new package.
        if (file.exists()) {
            LogHelper.debug(TAG, ListUtils.concat("unzipAndLoad deleteFile =", destDir), new Object[0]);
            FileUtils.delete(destDir);
        }
        FileUtils.unzip(context, zipPath, destDir);
    }

    private String getOfflineHtmlUrl(String location) {
        // Without data or a notice id there is no path; otherwise the first entry whose display
        // location matches is used.
        if (noticeData == null || StringUtils.isEmptyOrNull(noticeId)) {
            return null;
        }

        for (MarketNoticeDataList list : noticeData.getDataList()) {
            LogHelper.debug(TAG, "MarketPromptMgr getDisplayLocation=" + list.getDisplayLocation() + " displayType=" + list.getDisplayType(), new Object[0]);
            if (list.getDisplayLocation().equals(location)) {
                // If getExtractDir returned an empty string, the result is just the default file
                // name.
                return getExtractDir() + list.getDefaultFileName();
            }
        }
        return null;
    }

    public static MarketPromptManager getInstance() {
        // Created on the first call and reused on every later call.
        if (instance == null) {
            instance = new MarketPromptManager();
        }
        return instance;
    }
}
