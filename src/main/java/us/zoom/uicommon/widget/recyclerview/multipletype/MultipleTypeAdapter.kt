package us.zoom.uicommon.widget.recyclerview.multipletype

/**
 * An adapter that dispatches its items to registered [MultipleTypeRenderer]s. Each renderer is
 * handed its adapter when it is registered.
 */
interface MultipleTypeAdapter
