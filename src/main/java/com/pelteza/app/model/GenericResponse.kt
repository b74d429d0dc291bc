/*
 * Minimal reply with a success flag and an optional message.
 */
package com.pelteza.app.model

data class GenericResponse(
    val success: Boolean,
    val message: String?
)
