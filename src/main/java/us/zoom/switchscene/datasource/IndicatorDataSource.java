package us.zoom.switchscene.datasource;

import android.app.Activity;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.sdk.ConfStatusHolder;

import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;

/**
 * The meeting and screen states that decide whether the scene pager's indicator may show.
 */
public class IndicatorDataSource {

    public boolean isInFullScreenMode() {
        return UiUtils.isFullScreen(ConfStatusHolder.getInstance().getConfActivity());
    }

    public boolean isConfConnected() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isConfConnected();
    }

    /** The user waits in silent mode (waiting room, on hold). */
    public boolean isInSilentMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.inSilentMode();
    }

    public boolean isInPipMode() {
        Activity activity = ConfStatusHolder.getInstance().getConfActivity();
        return activity != null && activity.isInPictureInPictureMode();
    }

    public boolean isInTablet() {
        return ZmDeviceUtils.isTabletNew();
    }

    public boolean isSceneSwitchEnabled() {
        return MeetingStateHelper.isSwitchSceneActive();
    }
}
