package us.zoom.zphone.zpbx.ui.emergencycall

/**
 * The service's answer to an emergency location request, as the location pages show it.
 */
sealed class EmergencyCallResult {
    /** The new address was created. */
    object SuccessResult : EmergencyCallResult()

    /** The service refused to create the address. */
    object CreateErrorResult : EmergencyCallResult()

    /** The request failed; a fatal failure leaves nothing to do on the page. */
    class UnknownErrorResult(val isFatal: Boolean) : EmergencyCallResult()
}
