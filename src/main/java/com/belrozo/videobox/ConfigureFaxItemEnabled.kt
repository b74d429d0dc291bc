package com.belrozo.videobox

import us.zoom.android.navigation.NavigationLogger
import us.zoom.zphone.utils.pbx.AsrEngineNames

// Whether the Fax tab is shown, from the SIP and PBX state captured when the item was configured.
internal class ConfigureFaxItemEnabled(
    private val isSipCall: Boolean,
    private val isCloudPBX: Boolean,
    private val isPBXActive: Boolean
) : Function0<Boolean> {

    /**
     * Shown when fax is available, or when SIP is on and cloud PBX is off. Example: fax
     * unavailable, sip true, cloudPbx false gives true; cloudPbx true gives false.
     */
    override fun invoke(): Boolean {
        NavigationLogger.logInfo("configureFax sip:" + this.isSipCall + ", cloudPbx:" + this.isCloudPBX + ", pbxActive:" + this.isPBXActive)
        return AsrEngineNames.isFaxAvailable() || (!this.isCloudPBX && this.isSipCall)
    }
}
