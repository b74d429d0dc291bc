/*
 * Reply that carries an SDK JWT, a message and an optional config; jwtReused is read from the
 * jwt_reused key.
 */
package com.pelteza.app.model

import com.google.gson.annotations.SerializedName as w45

data class SdkJwtResponse(
    val success: Boolean,
    val message: String?,
    val jwt: String?,
    val config: SdkConfig? = null,
    @w45("jwt_reused") val jwtReused: Boolean? = null
)
