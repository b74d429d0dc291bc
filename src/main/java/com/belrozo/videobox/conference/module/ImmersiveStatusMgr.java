/*
 * Tracks the immersive-layout state of the conference as a singleton: which host video layout is
 * current, whether its resource package is on the device, and whether its custom layout is loaded.
 * The public callbacks onConfCmdStatus, onUserStatusChanged and onLayoutDownloadResult pass events
 * to private handlers, which share these fields and send UI events through ZmImmersiveEventSender.
 * The usual path starts with a video-layout update, which stores currentLayoutId. A float-layout
 * update or a finished download then checks the package and downloads it if it is missing, or
 * loads the layout XML and enables or updates immersive mode. reset() clears all of this state
 * except immersiveTemplateId.
 */
package com.belrozo.videobox.conference.module;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.confapp.meeting.immersive.events.ZmImmersiveEventSender;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.data.LayoutDownloadResult;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveMultiInstHelper;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;

import java.util.HashMap;

import unnamed.MessageFormatter;
import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.share.base.ShareBase;

public class ImmersiveStatusMgr {
    private static final String TAG = "ZmImmersiveStatusMgr";
    // Download progress per layout id: 0 = failed, 1..99 = in progress, 100 = done
    @NonNull
    private final HashMap<String, Integer> downloadProgress;
    /**
     * Cached result of ImmersiveMultiInstHelper.isImmersiveEnabled(), refreshed by command 199 and
     * by checkStartImmersive; enableImmersiveIfReady does nothing while it is false.
     */
    private boolean immersiveEnabled;
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static ImmersiveStatusMgr INSTANCE = new ImmersiveStatusMgr();
    @NonNull
    private String currentLayoutId = "";
    @NonNull
    private String immersiveTemplateId = "";
    /**
     * Chooses between the update path (true) and the enable path (false) in the download-success
     * and float-layout handlers.
     */
    private boolean customLayoutActive = false;
    private boolean layoutActive = false;
    /**
     * Set when the layout id changes while a custom layout is active; updateImmersiveMode consumes
     * it to send a reload event instead of an update event.
     */
    private boolean reloadPending = false;
    /**
     * Lets the incompatible-version tip show once; it is re-armed by a successful load, a reload,
     * or immersive mode being turned off.
     */
    private boolean canShowVersionTip = true;
    /**
     * -1 until the first video-layout update stores the crop mode read from the conference.
     */
    private int lastCropMode = -1;

    private ImmersiveStatusMgr() {
        this.immersiveEnabled = false;
        this.downloadProgress = new HashMap<>();
        this.immersiveEnabled = false;
    }

    public boolean isLayoutActive() {
        return this.layoutActive;
    }

    public boolean isCustomLayoutActive() {
        return this.customLayoutActive;
    }

    public static ImmersiveStatusMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Used only while the custom layout is active. If the package is missing, this starts a
     * download and returns, and onLayoutDownloadSuccess calls back in here later. If the download
     * cannot be started (no conference context or an incompatible layout), immersive mode is
     * disabled. With the package present, the float layout XML is loaded again, and a failed load
     * also disables the mode.
     */
    private void updateImmersiveMode(int i) {
        LogHelper.debug(TAG, MessageFormatter.format(i, "checkUpdateImmersiveMode() called with: instType = [", "]"), new Object[0]);
        if (this.currentLayoutId.isEmpty()) {
            return;
        }
        if (!isPackageDownloaded(this.currentLayoutId)) {
            if (!downloadPackage(i, this.currentLayoutId)) {
                disableImmersive(i);
                return;
            }
            return;
        }
        ZmImmersiveEventSender.hideDownloadBar(i);
        if (!ZmImmersiveMgr.getInstance().getDataMgr().loadCustomLayoutByXmlString(ConfInstMgr.getInstance().getDefaultConfInst().getFloatLayoutAsXml())) {
            disableImmersive(i);
        } else if (this.reloadPending) {
            this.reloadPending = false;
            this.canShowVersionTip = true;
            ZmImmersiveEventSender.reloadImmersiveMode(i);
        } else {
            ZmImmersiveEventSender.updateImmersiveMode(i);
        }
    }

    private void disableImmersive(int i) {
        LogHelper.debug(TAG, MessageFormatter.format(i, "checkDisableImmersiveMode() called with: instType = [", "]"), new Object[0]);
        this.customLayoutActive = false;
        // Clearing the id makes later update and enable calls return early until a video-layout
        // update supplies a new id.
        this.currentLayoutId = "";
        ZmImmersiveEventSender.hideDownloadBar(i);
        ZmImmersiveMgr.getInstance().clearData();
        ZmImmersiveEventSender.disableImmersiveMode(i, true);
    }

    /**
     * Empties the erase-background and in-scene user sets before re-evaluating, so users placed by
     * the previous float layout are not carried into the new one.
     */
    private void onFloatLayoutUpdate(int i) {
        LogHelper.debug(TAG, MessageFormatter.format(i, "processFloatLayoutUpdate() called with: instType = [", "]"), new Object[0]);
        ZmImmersiveMgr.getInstance().clearEraseBackgroundUserSet();
        ZmImmersiveMgr.getInstance().clearInSceneUserSet();
        ZmImmersiveMgr.getInstance().clearInSceneNormalUserSet();
        if (this.customLayoutActive) {
            updateImmersiveMode(i);
        } else {
            enableImmersiveIfReady(i);
        }
    }

    private void onLayoutDownloadFail(int i, @NonNull LayoutDownloadResult layoutDownloadResult) {
        String layoutId = layoutDownloadResult.getLayoutId();
        if (layoutId.isEmpty()) {
            LogHelper.debug(TAG, "processVideoLayoutDownloadFail() return. layoutId.isEmpty]", new Object[0]);
            return;
        }
        LogHelper.debug(TAG, "processVideoLayoutDownloadFail() called with: instType = [" + i + "], result = [" + layoutDownloadResult + "]", new Object[0]);
        // Stored even when the failed layout is not the current one, so getDownloadProgress later
        // reports 0 and onConfReady does not show the bar for it.
        this.downloadProgress.put(layoutId, 0);
        if (layoutId.equals(this.currentLayoutId)) {
            ZmImmersiveEventSender.showDownloadFailedTip(i);
            ZmImmersiveEventSender.hideDownloadBar(i);
        }
    }

    private void onLayoutDownloadSuccess(int i, @NonNull LayoutDownloadResult layoutDownloadResult) {
        String layoutId = layoutDownloadResult.getLayoutId();
        if (layoutId.isEmpty()) {
            LogHelper.debug(TAG, "processVideoLayoutDownloadSuccess() return. layoutId.isEmpty]", new Object[0]);
            return;
        }
        LogHelper.debug(TAG, "processVideoLayoutDownloadSuccess() called with: instType = [" + i + "], result = [" + layoutDownloadResult + "]", new Object[0]);
        // Results for layouts other than the current one are only recorded; only the current
        // layout continues on to load.
        this.downloadProgress.put(layoutId, 100);
        if (layoutId.equals(this.currentLayoutId)) {
            ZmImmersiveMgr.getInstance().getDataMgr().refreshResBasePath(this.currentLayoutId);
            ZmImmersiveEventSender.hideDownloadBar(i);
            if (this.customLayoutActive) {
                updateImmersiveMode(i);
            } else {
                enableImmersiveIfReady(i);
            }
        }
    }

    /**
     * Needs immersive to be enabled and a layout id. Unlike updateImmersiveMode, a failed XML load
     * or download request here just leaves the layout inactive and does not disable anything.
     * customLayoutActive is set before the meeting-status check, so a meeting already in immersive
     * mode becomes active without a second enable event.
     */
    private void enableImmersiveIfReady(int i) {
        LogHelper.debug(TAG, MessageFormatter.format(i, "checkEnableImmersiveMode() called with: instType = [", "]"), new Object[0]);
        if (this.immersiveEnabled && !this.currentLayoutId.isEmpty()) {
            if (!isPackageDownloaded(this.currentLayoutId)) {
                downloadPackage(i, this.currentLayoutId);
                return;
            }
            ZmImmersiveEventSender.hideDownloadBar(i);
            if (!ZmImmersiveMgr.getInstance().getDataMgr().loadCustomLayoutByXmlString(ConfInstMgr.getInstance().getDefaultConfInst().getFloatLayoutAsXml())) {
                return;
            }
            this.canShowVersionTip = true;
            this.customLayoutActive = true;
            if (ShareBase.INSTANCE.getDi().getMeetingStatusController().isInImmersiveMode()) {
                return;
            }
            ZmImmersiveEventSender.enableImmersiveMode(i, true);
        }
    }

    private void onVideoLayoutUpdate(int i) {
        LogHelper.debug(TAG, MessageFormatter.format(i, "processVideoLayoutUpdate() called with: instType = [", "]"), new Object[0]);
        // A crop-mode change is reported on every video-layout update, before and apart from any
        // change of layout id.
        int videoLayoutCropMode = ConfInstMgr.getInstance().getDefaultConfInst().getVideoLayoutCropMode();
        if (videoLayoutCropMode != this.lastCropMode) {
            this.lastCropMode = videoLayoutCropMode;
            BacksplashUtils.onCropModeChanged();
            ZmImmersiveEventSender.notifyCropModeChange(i);
        }
        String hostVideoLayoutID = ConfInstMgr.getInstance().getDefaultConfInst().getHostVideoLayoutID();
        String immersiveTemplateID = ConfInstMgr.getInstance().getDefaultConfInst().getImmersiveTemplateID();
        // A new layout id is only stored and its resource path refreshed here; loading happens on
        // the next float-layout update or download success.
        if (!hostVideoLayoutID.equals(this.currentLayoutId)) {
            this.currentLayoutId = hostVideoLayoutID;
            this.immersiveTemplateId = immersiveTemplateID;
            ZmImmersiveMgr.getInstance().getDataMgr().refreshResBasePath(this.currentLayoutId);
            if (this.customLayoutActive) {
                this.reloadPending = true;
            }
        } else if (!immersiveTemplateID.equals(this.immersiveTemplateId)) {
            // Reached only when the layout id is unchanged but the template id differs.
            onFloatLayoutUpdate(i);
        }
    }

    private void onLayoutDownloadProgress(@NonNull LayoutDownloadResult layoutDownloadResult) {
        LogHelper.debug(TAG, "processVideoLayoutDownloadInProgress() called with: result = [" + layoutDownloadResult + "]", new Object[0]);
        String layoutId = layoutDownloadResult.getLayoutId();
        int progress = layoutDownloadResult.getProgress();
        // Clamps progress into 1..100, so an in-progress entry is never read as failed: for
        // example -5 or 0 is stored as 1, and 150 is stored as 100.
        if (progress <= 0) {
            progress = 1;
        }
        if (progress >= 100) {
            progress = 100;
        }
        this.downloadProgress.put(layoutId, Integer.valueOf(progress));
    }

    private void onConfReady(int i) {
        Integer num = this.downloadProgress.get(this.currentLayoutId);
        // Shows the bar only for progress 1..99; null (never started), 0 (failed) and 100 (done)
        // all return without showing it.
        if (num == null || num.intValue() <= 0 || num.intValue() >= 100) {
            return;
        }
        LogHelper.debug(TAG, "processConfReady: progress=" + num, new Object[0]);
        ZmImmersiveEventSender.showDownloadBar(i);
    }

    private void onImmersiveStateUpdate(int i) {
        this.immersiveEnabled = ImmersiveMultiInstHelper.isImmersiveEnabled();
        // When enabled, nothing else happens here; the enable path runs on the next layout update.
        // When disabled, an active layout is torn down and the tip is re-armed.
        if (this.immersiveEnabled) {
            return;
        }
        if (this.customLayoutActive) {
            disableImmersive(i);
        }
        ZmImmersiveEventSender.hideDownloadBar(i);
        this.canShowVersionTip = true;
    }

    private boolean downloadPackage(int i, String layoutId) {
        LogHelper.debug(TAG, "downloadImmersePackage() called with: instType = [" + i + "], layoutId = [" + layoutId + "]", new Object[0]);
        // Returns false without starting anything; updateImmersiveMode reacts by disabling
        // immersive mode, while enableImmersiveIfReady ignores the result.
        if (ConfInstMgr.getInstance().getDefaultConfContext() == null) {
            return false;
        }
        if (!ZmNativeUIMgr.getInstance().isLayoutCompatible(layoutId)) {
            if (this.canShowVersionTip) {
                this.canShowVersionTip = false;
                ZmImmersiveEventSender.showVersionIncompatibleTip(i);
            }
            return false;
        }
        ConfInstMgr.getInstance().getDefaultConfInst().downloadVideoLayout(this.currentLayoutId);
        // Marks the layout as in progress right after the request, so onConfReady shows the bar
        // even if no progress event has arrived yet.
        this.downloadProgress.put(layoutId, 1);
        ZmImmersiveEventSender.showDownloadBar(i);
        return true;
    }

    public <T> boolean onConfCmdStatus(int i, @NonNull AudioEventData audioEventData) {
        if (!ImmersiveMultiInstHelper.isImmersiveSupported()) {
            return false;
        }
        if (ZmImmersiveMgr.getInstance().isImmerseModeDisabled()) {
            LogHelper.debug(TAG, "onConfCmdStatus() return. isImmerseModeDisabled]", new Object[0]);
            return false;
        }
        LogHelper.debug(TAG, "onConfCmdStatus() called with: instType = [" + i + "], cmdResult = [" + audioEventData + "]", new Object[0]);
        int cmd = audioEventData.getCmd();
        // Only command 199 is reported as handled (true); command 8 is processed but still returns
        // false, and every other command is ignored.
        if (cmd != 8) {
            if (cmd != 199) {
                return false;
            }
            onImmersiveStateUpdate(i);
            return true;
        }
        onConfReady(i);
        return false;
    }

    public boolean onLayoutDownloadResult(int i, @NonNull LayoutDownloadResult layoutDownloadResult) {
        if (!ImmersiveMultiInstHelper.isImmersiveSupported()) {
            return false;
        }
        int status = layoutDownloadResult.getStatus();
        // Status 0 is success, 3 is progress and 4 is failure; any other status is ignored, yet
        // true is still returned when immersive is supported.
        if (status != 0) {
            if (status == 3) {
                onLayoutDownloadProgress(layoutDownloadResult);
            } else if (status == 4) {
                onLayoutDownloadFail(i, layoutDownloadResult);
            }
        } else {
            onLayoutDownloadSuccess(i, layoutDownloadResult);
        }
        return true;
    }

    public void setGalleryViewLocked(int i, boolean locked) {
        if (locked) {
            ZmImmersiveEventSender.lockImmersiveGalleryView(i);
        } else {
            ZmImmersiveEventSender.unlockImmersiveGalleryView(i);
        }
    }

    public int getLastCropMode() {
        return this.lastCropMode;
    }

    public boolean onUserStatusChanged(int i, int cmd) {
        if (!ImmersiveMultiInstHelper.isImmersiveSupported()) {
            return false;
        }
        if (ZmImmersiveMgr.getInstance().isImmerseModeDisabled()) {
            LogHelper.debug(TAG, "onUserStatusChanged() return. isImmerseModeDisabled]", new Object[0]);
            return false;
        }
        LogHelper.debug(TAG, MessageFormatter.formatInts(i, cmd, "onUserStatusChanged() called with: instType = [", "], cmd = [", "]"), new Object[0]);
        // Both layout commands also refresh the gallery data; this method always returns false, so
        // callers keep processing the command.
        if (cmd == 85) {
            onVideoLayoutUpdate(i);
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(i);
        } else if (cmd == 86) {
            onFloatLayoutUpdate(i);
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(i);
        }
        return false;
    }

    public void setLayoutActive(boolean active) {
        this.layoutActive = active;
    }

    public int getDownloadProgress() {
        Integer num = this.downloadProgress.get(this.currentLayoutId);
        // A layout with no entry reads as 0, the same as a failed download.
        if (num == null) {
            return 0;
        }
        return num.intValue();
    }

    private boolean isPackageDownloaded(String layoutId) {
        LogHelper.debug(TAG, ListUtils.concat("isImmersePackageDownloaded() called with: layoutId = [", layoutId, "]"), new Object[0]);
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // Without a conference context the package counts as not downloaded, and downloadPackage
        // then fails for the same reason.
        if (defaultConfContext == null) {
            return false;
        }
        return defaultConfContext.isImmersePackageDownloaded(layoutId);
    }

    public void checkStartImmersive() {
        // Acts only on the change from not enabled to enabled; once enabled, later calls return at
        // once.
        if (ZmImmersiveMgr.getInstance().isImmerseModeDisabled() || this.immersiveEnabled) {
            return;
        }
        boolean enabled = ImmersiveMultiInstHelper.isImmersiveEnabled();
        this.immersiveEnabled = enabled;
        if (enabled) {
            // Instance type 1 is used directly. The video-layout update must come first so that
            // currentLayoutId is set before the float-layout update tries to load it.
            onVideoLayoutUpdate(1);
            onFloatLayoutUpdate(1);
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(1);
        }
    }

    public void reset() {
        // immersiveTemplateId is left as it was; a reset does not clear it.
        this.lastCropMode = -1;
        this.immersiveEnabled = false;
        this.customLayoutActive = false;
        this.layoutActive = false;
        this.reloadPending = false;
        this.canShowVersionTip = true;
        this.currentLayoutId = "";
        this.downloadProgress.clear();
    }
}
