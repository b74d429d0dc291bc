/*
 * Request carrying a token, a device_id and a fresh flag that defaults to 0.
 */
package com.pelteza.app.model

data class EventsRequest(
    val token: String,
    val device_id: String,
    val fresh: Int = 0
)
