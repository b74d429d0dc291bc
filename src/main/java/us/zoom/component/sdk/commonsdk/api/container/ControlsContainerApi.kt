package us.zoom.component.sdk.commonsdk.api.container

import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceController

/**
 * The common SDK's controllers, one for each area.
 */
interface ControlsContainerApi {
    val webServiceCtrl: WebServiceController
}
