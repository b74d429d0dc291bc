/*
 * Request for an SDK JWT for a token and device; meeting_id and the cache fields take defaults
 * when not passed, and the cache fields use w45 keys.
 */
package com.pelteza.app.model

import com.google.gson.annotations.SerializedName as w45

data class SdkJwtRequest(
    val token: String,
    val device_id: String,
    val meeting_id: String = "",
    @w45("cache_validation") val cacheValidation: Int = 1,
    @w45("cached_jwt") val cachedJwt: String? = null
)
