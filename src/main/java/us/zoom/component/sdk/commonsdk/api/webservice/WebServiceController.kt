package us.zoom.component.sdk.commonsdk.api.webservice

/**
 * The web service area of the common SDK: the engine's web service, which answers domain and link
 * questions.
 */
interface WebServiceController {
    fun getWebService(): WebServiceProvider
}
