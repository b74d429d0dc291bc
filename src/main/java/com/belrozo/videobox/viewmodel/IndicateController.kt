package com.belrozo.videobox.viewmodel

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * The messenger listener of an MMIndicateViewModel together with the messenger instance it
 * listens on; the view model hands it out through getIndicateController.
 */
class IndicateController(
    private val listener: SimpleZoomMessengerUIListener,
    private val msgApp: MessengerInstance
)
