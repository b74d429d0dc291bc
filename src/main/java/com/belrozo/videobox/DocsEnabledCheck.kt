package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

/**
 * Docs gate: true when Docs should be added to the first page.
 */
internal object DocsEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return BusinessUtils.shouldAddZoomDocsToFirstPage()
    }
}
