/*
 * Reads an optional login_LEVEL query parameter from a URI and turns it into level 0 or 1, falling
 * back to a caller-supplied default.
 */
package com.belrozo.videobox.provider.navigation.impl

import android.net.Uri
import us.zoom.libtools.utils.StringUtils as StringUtil

class LoginLevelParser {

    companion object {
        const val LOGIN_LEVEL_KEY = "login_LEVEL"
    }

    /**
     * Only the exact values "0" and "1" override the default. A missing parameter or any other
     * value, e.g. login_LEVEL=2 or an empty value, returns defaultLevel.
     */
    fun parseLoginLevel(uri: Uri, defaultLevel: Int): Int {
        var hasLoginLevel = false
        uri.queryParameterNames.run {
            if (!isNullOrEmpty()) {
                forEach { parameterName ->
                    if (StringUtil.isSameString(parameterName, LOGIN_LEVEL_KEY)) {
                        hasLoginLevel = true
                    }
                }
            }
        }

        if (hasLoginLevel) {
            val loginLevel: String? = uri.getQueryParameter(LOGIN_LEVEL_KEY)
            if (StringUtil.isSameString(loginLevel, "0")) {
                return 0
            } else if (StringUtil.isSameString(loginLevel, "1")) {
                return 1
            }
        }

        return defaultLevel
    }

}
