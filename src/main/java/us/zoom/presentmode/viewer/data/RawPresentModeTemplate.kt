package us.zoom.presentmode.viewer.data

/**
 * Layout template of the present mode viewer, as the local share info keeps it.
 */
sealed class RawPresentModeTemplate {

    /** One shared screen alone fills the viewer. */
    object SingleShareTemplate : RawPresentModeTemplate()
}
