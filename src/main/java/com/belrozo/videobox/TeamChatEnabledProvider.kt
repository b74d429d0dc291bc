/*
 * Enables team chat exactly when MessengerModule does not report instant messaging as disabled.
 */
package com.belrozo.videobox

import us.zoom.zimmsg.module.MessengerModule

object TeamChatEnabledProvider : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return !MessengerModule.getInstance().isIMDisabled()
    }
}
