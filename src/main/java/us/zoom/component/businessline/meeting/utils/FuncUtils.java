/*
 * Answers which video-effect features the current meeting supports. Most checks simply forward to
 * isEnabled, which is the device's virtual-background support. Support for 3D avatars and HD video
 * is asked of the video session for the secondary meeting instance only once. The result is cached
 * in a static int flag for the rest of the process, because nothing resets it. A stored preference
 * can force avatar support on without asking the session.
 */
package us.zoom.component.businessline.meeting.utils;

import unnamed.AppHelper;
import unnamed.BundleFactory;

import us.zoom.component.blbase.blcore.utils.DeviceCapabilityUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.core.helper.LogHelper;

public final class FuncUtils {
    private static final String PREF_FORCE_VIDEO_EFFECTS = "forceVideoEffects";
    // -1 means the capability has not been queried yet, otherwise 1 (supported) or 0
    private static int support3DAvatarFlag = -1;
    /**
     * Uses the same -1/1/0 cache as the avatar flag. It is not gated by isEnabled, so it gets
     * filled even on devices without virtual-background support.
     */
    private static int supportHDVideoFlag = -1;
    public static final int MAX_VIEW_COUNT = 8;
    private static final String TAG = "ZmFuncUtils";
    public static final FuncUtils INSTANCE = new FuncUtils();

    private FuncUtils() {
    }

    public final boolean isSupport3DAvatar() {
        // This gate runs on every call, before the cache is read. A device without
        // virtual-background support therefore gets false even when the cached flag is already 1.
        if (!INSTANCE.isEnabled()) {
            return false;
        }
        if (support3DAvatarFlag == -1) {
            int flag;
            // The forced preference is only read while the flag is still -1. Once a value is
            // cached, later changes to the preference have no effect in this process.
            if (PreferenceUtil.readBooleanValue(PREF_FORCE_VIDEO_EFFECTS, false)) {
                support3DAvatarFlag = 1;
                flag = 1;
            } else {
                MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
                ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
                flag = meetingSdkMgr.getServiceContainer().getVideo().getVideoSession().isSupport3DAvatar(confInstInfo) ? 1 : 0;
                support3DAvatarFlag = flag;
            }
            LogHelper.log(TAG, BundleFactory.concat(flag, "isSupport3DAvatar called, flag="), new Object[0]);
        }
        return support3DAvatarFlag == 1;
    }

    public final boolean isSupportAudioEffects() {
        return INSTANCE.isEnabled();
    }

    public final boolean isSupportBeauty() {
        return INSTANCE.isEnabled();
    }

    public final boolean isSupportHDVideo() {
        // The thread check only reports the problem. The session query below still runs on
        // whatever thread called.
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState("called from wrong thread");
        }
        if (supportHDVideoFlag == -1) {
            MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
            ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
            supportHDVideoFlag = meetingSdkMgr.getServiceContainer().getVideo().getVideoSession().isSupportHDVideo(confInstInfo) ? 1 : 0;
            LogHelper.log(TAG, BundleFactory.concat(supportHDVideoFlag, "isSupportHDVideo called, flag="), new Object[0]);
        }
        return supportHDVideoFlag == 1;
    }

    public final boolean isAvatarSupported() {
        return INSTANCE.isSupport3DAvatar();
    }

    public final boolean isSupportFilter() {
        return INSTANCE.isEnabled();
    }

    public final boolean isSupportMask() {
        return INSTANCE.isEnabled();
    }

    public final boolean isSupportSticker() {
        return INSTANCE.isEnabled();
    }

    /**
     * This is the single gate behind every effect check in this class, including the avatar check.
     */
    public final boolean isEnabled() {
        return DeviceCapabilityUtils.instance.isSupportVB();
    }
}
