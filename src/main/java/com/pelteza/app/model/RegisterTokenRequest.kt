/*
 * Body that registers a device token for a user; platform defaults to android when not given.
 */
package com.pelteza.app.model

data class RegisterTokenRequest(
    val token: String,
    val user_id: Int,
    val device_id: String,
    val platform: String = "android"
)
