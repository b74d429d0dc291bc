/*
 * Login body whose fingerprint, platform and version fields have defaults, so callers need give
 * only username, password and device_id.
 */
package com.pelteza.app.model

data class LoginRequest(
    val username: String,
    val password: String,
    val device_id: String,
    val device_fingerprint: String = "",
    val app_platform: String = "mobile",
    val app_version: String = "1.1.34"
)
