package us.zoom.presentmode.viewer.render.combine

/**
 * Render units that the viewer combines with the share it shows.
 */
class RenderCombine private constructor() {

    /** One combined unit as the viewer's use cases reach it. */
    interface Handle {
        /** The render unit drawing it; null before it is created. */
        fun getRenderUnit(): Any?

        /** The share the unit is drawn over. */
        fun setShareSourceId(shareSourceId: Long)

        /** Draws the unit again. */
        fun refresh()
    }
}
