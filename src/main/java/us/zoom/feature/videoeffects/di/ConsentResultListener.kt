package us.zoom.feature.videoeffects.di

/** Receives the user's answer to the facial biometric consent dialog. */
fun interface ConsentResultListener {
    fun onConsentResult(accepted: Boolean)
}
