/*
 * Enablement check for ContactsTabConfig. On each call it asks the MessengerModule singleton
 * whether it currently has a messenger.
 */
package com.belrozo.videobox

import us.zoom.zimmsg.module.MessengerModule

internal object ContactsEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return MessengerModule.getInstance().hasZoomMessenger()
    }
}
