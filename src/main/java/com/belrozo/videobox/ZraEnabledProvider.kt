/*
 * Returns false when VendorUtils matches the vendor string checked here. Otherwise it follows the
 * common app's isZRAEnabled flag, read on each call.
 */
package com.belrozo.videobox

import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.utils.VendorUtils

object ZraEnabledProvider : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return if (VendorUtils.isVendor("meta")) false else ZmPTApp.getInstance().commonApp
            .isZRAEnabled
    }
}
