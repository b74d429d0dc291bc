/*
 * Selects which of two audio status managers is active, AudioStatusManager for NEW_MGR_TYPE and
 * AudioStatusMgr otherwise. initialize, uninitialize and getCurrentAudioStatusMgr all pick their
 * target from mMgrType. switchAudioStatusMgr tears down the current manager before changing the
 * type and starting the other one.
 */
package com.belrozo.videobox.conference.module;

import unnamed.AudioRouteConfig;

import us.zoom.core.helper.LogHelper;

/**
 * Chooses between AudioStatusManager and AudioStatusMgr. The starting type comes from
 * AudioRouteConfig when the factory is constructed.
 */
public class AudioStatusMgrFactory {
    public static int OLD_MGR_TYPE = 0;
    public static int NEW_MGR_TYPE = 1;

    private final String TAG = "ZmAudioStatusMgrFactory";

    private static AudioStatusMgrFactory sInstance;
    /**
     * Any value other than NEW_MGR_TYPE selects AudioStatusMgr in every dispatch below.
     */
    private int mMgrType = OLD_MGR_TYPE;

    private AudioStatusMgrFactory() {
        mMgrType = AudioRouteConfig.getInstance().isNewAudioStatusMgrEnabled() ? NEW_MGR_TYPE : OLD_MGR_TYPE;
    }

    public static synchronized AudioStatusMgrFactory getInstance() {
        AudioStatusMgrFactory curMgr = sInstance;
        if (curMgr == null) {
            curMgr = new AudioStatusMgrFactory();
            sInstance = curMgr;
        }
        return curMgr;
    }

    public void switchAudioStatusMgr(int targettatusMgrType) {
        LogHelper.info(TAG, "switchAudioStatusMgr, mCurAudioStatusMgr = %d, targettatusMgrType = %d", mMgrType, targettatusMgrType);
        // Asking for the type already active does nothing, so the current manager is not
        // restarted.
        if (mMgrType == targettatusMgrType) {
            return;
        }

        // uninitialize has to run before mMgrType changes, because it picks the manager to tear
        // down from that field.
        uninitialize();
        mMgrType = targettatusMgrType;
        if (targettatusMgrType == NEW_MGR_TYPE) {
            AudioStatusManager.getInstance().initialize();
        } else {
            AudioStatusMgr.getInstance().initialize();
        }
    }

    public void initialize() {
        if (mMgrType == NEW_MGR_TYPE) {
            LogHelper.info(TAG, "ZmAudioStatusMgrFactory::initialize = ZmNewAudioStatusMgr");
            AudioStatusManager.getInstance().initialize();
        } else {
            LogHelper.info(TAG, "ZmAudioStatusMgrFactory::initialize = ZmAudioStatusMgr");
            AudioStatusMgr.getInstance().initialize();
        }
    }

    public void uninitialize() {
        if (mMgrType == NEW_MGR_TYPE) {
            AudioStatusManager.getInstance().unInitialize();
        } else {
            AudioStatusMgr.getInstance().unInitialize();
        }
    }

    public synchronized BaseAudioStateMgr getCurrentAudioStatusMgr() {
        return mMgrType == NEW_MGR_TYPE ? AudioStatusManager.getInstance() : AudioStatusMgr.getInstance();
    }
}
