package us.zoom.plist.utils;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Reads the participant menus' config from the meeting. */
public class PlistRepository {

    /** The config as the meeting stands now (this user's role in the main meeting). */
    @NonNull
    public PlistConfig getPlistConfig() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return new PlistConfig(myself != null && myself.isHostCoHost(), myself != null && myself.isHost());
    }
}
