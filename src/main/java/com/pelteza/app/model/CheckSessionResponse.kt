package com.pelteza.app.model

/**
 * success is false once the session has ended; message then says why.
 */
data class CheckSessionResponse(
    val success: Boolean,
    val message: String?
)
