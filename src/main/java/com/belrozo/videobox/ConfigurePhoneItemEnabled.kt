/*
 * Reads isEnablePhoneTab from CmmSIPCallManager on every call and logs it before returning it, so
 * each evaluation leaves one log line.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.NavigationLogger
import us.zoom.zphone.server.CmmSIPCallManager

// Whether the Phone tab is shown.
internal object ConfigurePhoneItemEnabled : Function0<Boolean> {

    override fun invoke(): Boolean {
        val isEnablePhoneTab = CmmSIPCallManager.getInstance().isEnablePhoneTab()
        NavigationLogger.logInfo("configurePhone isEnabled = $isEnablePhoneTab")
        return isEnablePhoneTab
    }
}
