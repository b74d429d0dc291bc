/*
 * Gates the workspace tab on BusinessUtils.isWorkspaceEnabled(), checked again on every call.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

object WorkspaceEnabledProvider : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return BusinessUtils.isWorkspaceEnabled()
    }
}
