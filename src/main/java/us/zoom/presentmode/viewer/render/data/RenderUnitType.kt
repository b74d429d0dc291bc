package us.zoom.presentmode.viewer.render.data

/**
 * Kind of render unit referenced by [RenderId].
 */
sealed class RenderUnitType {

    object TypeA : RenderUnitType()

    object TypeB : RenderUnitType()

    object TypeC : RenderUnitType()

    object TypeD : RenderUnitType()

    object TypeE : RenderUnitType()

    /** The extension unit drawn over the shared content. */
    object Extension : RenderUnitType()

    /**
     * Prints the object's simple name, e.g. "[RenderUnitType] TypeA".
     */
    override fun toString() = "[RenderUnitType] ${javaClass.simpleName}"
}
