/*
 * Login reply filled by Gson from JSON, with nullable fields for keys the server may leave out.
 */
package com.pelteza.app.model

import com.google.gson.annotations.SerializedName as w45

/**
 * Only eventsVersion takes a renamed key through w45; every other JSON key must match its property
 * name.
 */
data class LoginResponse(
    val success: Boolean,
    val message: String?,
    val token: String?,
    val user: UserDto?,
    val events: List<EventDto>? = null,
    @w45("events_version") val eventsVersion: String? = null,
    val expired: Boolean?,
    val admin_name: String?,
    val admin_mobile: String?,
    val expiry_date: String?,
    val update_required: Boolean?,
    val current_version: String?
)
