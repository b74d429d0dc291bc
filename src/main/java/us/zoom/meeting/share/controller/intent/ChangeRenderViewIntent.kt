/*
 * Lists the render-view lifecycle and picture-in-picture commands as share intents; Bind and
 * PipModeSet carry a flag that defaults to false, and toString labels each intent only by its
 * simple class name.
 */
package us.zoom.meeting.share.controller.intent

sealed class ChangeRenderViewIntent : ShareIntent {

    class Bind(
        val enabled: Boolean = false
    ) : ChangeRenderViewIntent()

    object Start : ChangeRenderViewIntent()

    object Stop : ChangeRenderViewIntent()

    object Resume : ChangeRenderViewIntent()

    object Pause : ChangeRenderViewIntent()

    object Unbind : ChangeRenderViewIntent()

    object PipModeToggle : ChangeRenderViewIntent()

    class PipModeSet(val enabled: Boolean = false) : ChangeRenderViewIntent()

    object Reset : ChangeRenderViewIntent()

    override fun toString(): String = "[ChangeRenderViewIntent]: ${javaClass.simpleName}"
}
