/*
 * Wraps the result of an events fetch; every payload field is nullable, and eventsVersion defaults
 * to null when it is omitted.
 */
package com.pelteza.app.model

import com.google.gson.annotations.SerializedName

data class EventsResponse(
    val success: Boolean,
    val message: String?,
    val events: List<EventDto>?,
    @SerializedName("user_level")
    val userLevel: String?,
    val total: Int?,
    @SerializedName("events_version")
    val eventsVersion: String? = null
)
