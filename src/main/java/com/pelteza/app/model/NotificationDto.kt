/*
 * One notification as Gson reads it; target, target level and creation time may be null, and the
 * time stays a raw string.
 */
package com.pelteza.app.model

import com.google.gson.annotations.SerializedName as w45

data class NotificationDto(
    val id: Int,
    val title: String,
    val body: String,
    val target: String?,
    @w45("target_level") val targetLevel: String?,
    @w45("created_at") val createdAt: String?
)
