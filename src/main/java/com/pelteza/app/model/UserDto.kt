/*
 * Carries one user's fields; expiry_date alone may be null.
 */
package com.pelteza.app.model

data class UserDto(
    val id: Int,
    val username: String,
    val full_name: String,
    val level: String,
    val expiry_date: String?,
    val status: String
)
