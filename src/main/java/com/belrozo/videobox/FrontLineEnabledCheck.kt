package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp

/**
 * Reads the front-line flag from the common app on every call, without caching.
 */
internal object FrontLineEnabledCheck: () -> Boolean {
    override fun invoke(): Boolean {
        return ZmPTApp.getInstance().commonApp.isFrontLineEnabled
    }
}
