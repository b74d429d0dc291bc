package us.zoom.zmsg.listener

import us.zoom.zmsg.ptapp.IZoomMessengerUIListener

/**
 * A page that hears the messenger's events while it is in front: it registers itself with its
 * page's [MessengerUIListenerManager] on resume and the registrations end on pause.
 */
interface MessengerUIListener : IZoomMessengerUIListener
