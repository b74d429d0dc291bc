package us.zoom.biz_wrraper.utils;

import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * The default conference instance's managers that the scenes read. Keeps nothing: every getter
 * asks ConfInstMgr when it is called, so a scene always reads the current conference.
 */
public final class MeetingInstHelper {

    /** The live transcription and captions manager of the default conference instance. */
    public CmmConfLTTMgr getConfLTTMgr() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getConfLTTMgr();
    }

    /** Null when there is no default conference context. */
    public IDefaultConfContext getDefaultConfContext() {
        return ConfInstMgr.getInstance().getDefaultConfContext();
    }

    /** Null when there is no default conference status. */
    public IDefaultConfStatus getDefaultConfStatus() {
        return ConfInstMgr.getInstance().getDefaultConfStatus();
    }
}
