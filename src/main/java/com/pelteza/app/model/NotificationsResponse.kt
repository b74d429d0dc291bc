/*
 * Reply with a success flag and a notification list, which is null when the JSON has no
 * notifications key.
 */
package com.pelteza.app.model

data class NotificationsResponse(
    val success: Boolean,
    val notifications: List<NotificationDto>?
)
