package com.belrozo.videobox.provider.utils

import us.zoom.module.api.navigation.ExportablePageEnum

/** Turns a page's path into the id of its tab in the home navigation bar. */
object TabCodeConverter {

    /** "/fax" and "/clinicalnotes" have tab ids of their own; any other path is its name without the slash. */
    fun convert(path: String): String {
        return when (path) {
            ExportablePageEnum.FAX.uiVal -> "Fax"
            ExportablePageEnum.CLINICAL_NOTES.uiVal -> "CLINICAL_NOTES"
            else -> path.removePrefix("/")
        }
    }
}
