package us.zoom.component.sdk.meetingsdk.api.aicplus

/**
 * The AI companion area of the service container.
 */
interface AicPlusApi {
    val aicPlus: AiCplusApi
}
