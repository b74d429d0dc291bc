/*
 * Preview state is either a numeric page id or the singleton LaunchVePage.
 */
package us.zoom.component.features.joinflow.avpreview.ui

sealed class PreviewState {
    class IdState(val pageId: Int) : PreviewState()

    data object LaunchVePage : PreviewState() {
        override fun toString(): String = "LaunchVEPage"
    }
}
