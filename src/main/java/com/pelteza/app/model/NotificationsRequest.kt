/*
 * Request body that sends the user's level under the JSON key user_level.
 */
package com.pelteza.app.model

import com.google.gson.annotations.SerializedName as w45

data class NotificationsRequest(
    @w45("user_level") val userLevel: String
)
