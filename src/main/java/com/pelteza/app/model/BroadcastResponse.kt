package com.pelteza.app.model

/**
 * The broadcast text is the message itself; a null or blank message means none.
 */
data class BroadcastResponse(
    val success: Boolean,
    val message: String?
)
