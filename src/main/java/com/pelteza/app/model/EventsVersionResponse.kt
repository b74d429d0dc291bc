/*
 * Smaller reply carrying only success, a message and the events_version string, each nullable
 * except success.
 */
package com.pelteza.app.model

import com.google.gson.annotations.SerializedName

data class EventsVersionResponse(
    val success: Boolean,
    val message: String?,
    @SerializedName("events_version")
    val eventsVersion: String?
)
