package com.belrozo.videobox

import us.zoom.android.navigation.ItemFilter
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.sign.IZmSignService
import us.zoom.videomeetings.R

class NavigationSignInProvider : ItemFilter {
    /**
     * Also false when the sign service or login app is missing, not only for an account that is
     * not phone-only.
     */
    override fun isSignedIn(): Boolean {
        val service = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        if (service != null) {
            val loginApp = service.getLoginApp()
            if (loginApp != null && loginApp.isPhoneOnlyUser()) {
                return true
            }
        }
        return false
    }

    /**
     * A new list of these two label ids is built on each access.
     */
    override val tabLabelIds: List<Int>
        get() = listOf(
            *arrayOf(
                R.string.zm_tab_sip_14480,
                R.string.zm_tab_content_contact_52777
            )
        )
}
