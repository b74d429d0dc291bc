/*
 * Wraps a GIFRecyclerViewController, passes registrations on to it, and pairs it with a map of
 * grouped id sets; reset empties both the map and the controller. The companion switches all GIF
 * playback at once by setting the GifRVManager mode to on for pause or off for resume. It also
 * decides which message views take part: every view except SpecialMessageView and
 * ThreadMessageView.
 */
package us.zoom.zmsg.view.mm.animation

import us.zoom.zmsg.view.mm.message.AbsMessageView
import us.zoom.zmsg.view.mm.message.SpecialMessageView
import us.zoom.zmsg.view.mm.message.ThreadMessageView

class GIFRecyclerViewControllerHolder(
    private val controller: GIFRecyclerViewController = GIFRecyclerViewController()
) : AnimationViewRegistry {

    companion object {
        private val matchesDefault: Boolean

        fun pauseAll() {
            GifRVManager.setMode(GifRVManager.getModeOn())
        }

        fun resumeAll() {
            GifRVManager.setMode(GifRVManager.getModeOff())
        }

        val isDefault: Boolean
            get() = matchesDefault

        fun isExcludedView(view: AbsMessageView): Boolean {
            return view is SpecialMessageView || view is ThreadMessageView
        }

        /** A message view whose animated images the list's GIF controller plays (any but the excluded). */
        fun isGifView(view: AbsMessageView): Boolean {
            return !isExcludedView(view)
        }

        init {
            // This is computed once, when the companion first initializes, so isDefault does not
            // follow later setMode calls.
            matchesDefault = GifRVManager.getModeDefault() == GifRVManager.getModeOn()
        }
    }

    private val groupedIds = HashMap<String, Set<String>>()

    override fun addAnimationViewListener(listener: AnimationTarget) {
        controller.addAnimationViewListener(listener)
    }

    override fun removeAnimationViewListener(listener: AnimationTarget) {
        controller.removeAnimationViewListener(listener)
    }

    fun reset() {
        groupedIds.clear()
        controller.clear()
    }

    fun getController(): GIFRecyclerViewController {
        return controller
    }

    /**
     * The live map is returned, so changes made by callers stay until reset clears it.
     */
    fun getGroupedIds(): HashMap<String, Set<String>> {
        return groupedIds
    }
}
