package us.zoom.zmsg.sessionaction

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Watches the lifecycle of a session action subscriber; subclasses take the events they need.
 */
open class CommunicationObserver : DefaultLifecycleObserver
