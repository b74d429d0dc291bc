package com.pelteza.app.model

/**
 * The alert shown on the dashboard banner; only its message is read.
 */
data class AlertInfo(
    val message: String?
)
