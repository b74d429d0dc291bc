package com.pelteza.app.model

import unnamed.w45

/**
 * Holds one required userLevel string, with no default, so callers must always supply it.
 */
data class NotificationsRequest(
    @w45("user_level") val userLevel: String
)
