package com.belrozo.videobox.I420.intent

/**
 * An intent sent to the I420 view model; the view model handles the ones that are [I420Intent].
 */
interface II420Intent
