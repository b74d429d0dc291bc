/*
 * Boolean provider that queries BillingHelper.isBillingEnabled again each time it is invoked.
 */
package com.belrozo.videobox

import com.belrozo.videobox.billing.BillingHelper

internal object BillingEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return BillingHelper.isBillingEnabled()
    }
}
