package com.pelteza.app.model

import com.google.gson.annotations.SerializedName

/**
 * hasAlert and alert are nullable, so a reply without an alert reads as none.
 */
data class AlertResponse(
    val success: Boolean,
    @SerializedName("has_alert")
    val hasAlert: Boolean?,
    val alert: AlertInfo?
)
