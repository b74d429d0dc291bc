/*
 * Holds one event as parsed by Gson, with the snake_case JSON keys mapped onto camelCase
 * properties through @SerializedName.
 */
package com.pelteza.app.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, title, eventName and status are typed non-null; every other field may be absent in the
 * JSON.
 */
data class EventDto(
    val id: Int,
    val title: String,
    @SerializedName("event_name")
    val eventName: String,
    @SerializedName("event_description")
    val eventDescription: String?,
    @SerializedName("meeting_id")
    val meetingId: String?,
    @SerializedName("meeting_password")
    val meetingPassword: String?,
    @SerializedName("meeting_link")
    val meetingLink: String?,
    @SerializedName("join_url")
    val joinUrl: String?,
    val status: String,
    @SerializedName("user_level")
    val userLevel: String?,
    val level: String?,
)
