package com.pelteza.app.model

/**
 * Property names act as keys, hence snake_case device_id.
 */
data class CheckSessionRequest(
    val token: String,
    val device_id: String
)
