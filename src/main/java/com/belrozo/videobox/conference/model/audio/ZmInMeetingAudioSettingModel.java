/*
 * Keeps the in-meeting audio profile, normalized to type 1, 2 or 4, and publishes it with a focus
 * flag through audioProfileLiveData. init records whether the model was started from init, then
 * publishes the current profile. selectAudioProfile first undoes the side effects of the cached
 * previous profile, then applies the new one through AudioSettingHelper, and finally updates the
 * cache and posts. refreshAudioProfile re-reads and posts without focus. The lifecycle observer
 * callbacks do nothing.
 */
package com.belrozo.videobox.conference.model.audio;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.repository.other.LiveDataValue;
import com.belrozo.videobox.util.TrackingHelper;
import com.belrozo.videobox.utils.meeting.MeetingAudioHelper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ZmOsUtils;

public class ZmInMeetingAudioSettingModel extends ViewModel implements DefaultLifecycleObserver {
    private static final String TAG = "ZmInMeetingAudioSettingModel";

    /**
     * Each post wraps a (profile type, needs focus) pair in a new LiveDataValue.
     */
    private MutableLiveData<LiveDataValue<Pair<Integer, Boolean>>> audioProfileLiveData = new MutableLiveData<>();

    private MutableLiveData stateLiveData = new MutableLiveData();

    /**
     * Stays -1 until init or a select runs. Because -1 matches neither 2 nor 4, the first
     * selectAudioProfile call skips the undo step.
     */
    private int audioProfileType = -1;

    private boolean originalSoundAvailable = true;

    /**
     * When true, selectAudioProfile does not switch original sound on for type 2. It also posts
     * the requested profile and the caller's focus flag as given, instead of re-reading the type.
     */
    private boolean startedFromInit = false;

    public void init(boolean isStartedFromInit) {
        LogHelper.e(TAG, "init");
        startedFromInit = isStartedFromInit;
        originalSoundAvailable = isOriginalSoundSupportedDevice();
        refreshAudioProfile(false);
    }

    public LiveData<LiveDataValue<Pair<Integer, Boolean>>> getAudioProfileLiveData() {
        return audioProfileLiveData;
    }

    public MutableLiveData getStateLiveData() {
        return stateLiveData;
    }

    public boolean isOriginalSoundAllowed() {
        return MeetingAudioHelper.isOriginalSoundAllowed();
    }

    private boolean canUseOriginalSound() {
        return MeetingAudioHelper.isOriginalSoundOn();
    }

    public boolean isOriginalSoundUnsupported() {
        return !canUseOriginalSound();
    }

    /**
     * 判断Android O+设备，是否支持原声输入
     */
    public boolean isOriginalSoundSupportedDevice() {
        return ZmOsUtils.isAtLeastO() && AudioSettingHelper.getInstance().isHardwarePseSupported();
    }

    /**
     * @return 判断是否已录入人声音色
     */
    public boolean canKeepOriginalInput() {
        return AudioSettingHelper.getInstance().isVoicePrintDataExist(true);
    }

    /**
     * Anything other than 1, 2 or 4 collapses to 1. A raw 3 gives 1, and a raw 4 with no voice
     * print stored also gives 1. Type 2 is kept only when both MeetingAudioHelper.isOriginalSoundSupported() and
     * isOriginalSoundAllowed() hold.
     */
    public int getAudioProfileType() {
        int newAudioProfileType = MeetingAudioHelper.getAudioProfileType();
        if (newAudioProfileType != 4
                && newAudioProfileType != 2
                && newAudioProfileType != 1) {
            return 1;
        }
        if (newAudioProfileType == 2) {
            if (!MeetingAudioHelper.isOriginalSoundSupported() || !isOriginalSoundAllowed()) {
                return 1;
            }
        } else if (newAudioProfileType == 4) {
            if (!canKeepOriginalInput()) {
                return 1;
            }
        }
        return newAudioProfileType;
    }

    /**
     * 修改 是否要开启原声
     */
    public void changeOriginalSoundState(boolean isOpen) {

        AudioSessionMgr sessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (sessionMgr == null) {
            return;
        }

        // If original sound is already on, only a request to close it has an effect, and a
        // successful disable also clears the re-enable-after-share flag. If it is off, the
        // requested state is passed straight to the session manager.
        if (canUseOriginalSound()) {
            if (!isOpen && sessionMgr.setEnableMicKeepOriInput(false)) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setNeedEnableOriginalSoundAfterShare(false);
            }
        } else {
            LogHelper.e(TAG, "changeOriginalSoundState, setEnableMicKeepOriInput = " + isOpen);
            sessionMgr.setEnableMicKeepOriInput(isOpen);
        }
    }

    public void selectAudioProfile(int profile, boolean isNotificationMsgNeedFocus) {
        LogHelper.e(TAG, "selectAudioProfile, audioProfileType = " + profile + ", profileNeedFocus = " + isNotificationMsgNeedFocus);
        /* 先处理之前的设置 */
        if (audioProfileType == 4) {
            if (profile != 4) {
                TrackingHelper.getInstance().trackEvent(93, 419, 111, 85, "", "");
            }
        } else if (audioProfileType == 2) {
            if (profile != 2) {
                changeOriginalSoundState(false);
            }
        }

        // 判断切换了 profile 类型
        switch (profile) {
            case 1:
                AudioSettingHelper.getInstance().setAudioProfileOne();
                break;
            case 2:
                AudioSettingHelper.getInstance().setAudioProfileTwo();
                if (!startedFromInit) {
                    changeOriginalSoundState(true);
                }
                break;
            case 4:
                AudioSettingHelper.getInstance().setAudioProfileFour();
                TrackingHelper.getInstance().trackEvent(93, 420, 111, 85, "", "");
                break;
            default:
                // Other values, such as 3, change no setting but still reach the posting step
                // below.
                break;
        }

        if (!startedFromInit) {
            // The posted type can differ from the requested one. Selecting 4 with no voice print
            // posts 1. On this path the focus flag is whether the type changed, and
            // isNotificationMsgNeedFocus is ignored.
            int newAudioProfileType = getAudioProfileType();
            boolean changed = newAudioProfileType != audioProfileType;
            audioProfileType = newAudioProfileType;
            postAudioProfile(newAudioProfileType, changed);
        } else {
            // The requested value is cached and posted without normalization, so a 3 here would be
            // published as 3.
            audioProfileType = profile;
            postAudioProfile(profile, isNotificationMsgNeedFocus);
        }
    }

    /**
     * profileNeedFocus is not used, and false is always posted.
     */
    public void refreshAudioProfile(boolean profileNeedFocus) {
        int newAudioProfileType = getAudioProfileType();
        audioProfileType = newAudioProfileType;
        postAudioProfile(newAudioProfileType, false);
    }

    private void postAudioProfile(int audioProfile, boolean profileNeedFocus) {
        Pair<Integer, Boolean> data = new Pair<>(audioProfile, profileNeedFocus);
        // LiveData.setValue must be called on the main thread.
        audioProfileLiveData.setValue(new LiveDataValue<>(data));
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }
}
