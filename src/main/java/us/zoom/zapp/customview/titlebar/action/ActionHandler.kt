package us.zoom.zapp.customview.titlebar.action

/**
 * What a title bar button does when tapped. TitleBarAction pairs one with the button's view id and
 * the page hands it to its title bar action handler.
 */
sealed class ActionHandler {
    /** Goes back one page. */
    data object Back : ActionHandler()

    /** Closes the page. */
    data object Close : ActionHandler()

    /** Shows the AI Companion page. */
    data object ShowAic : ActionHandler()

    /** The AI Companion button at the end of the bar. */
    data object ActionAic : ActionHandler()

    /** The send button at the end of the bar. */
    data object ActionSend : ActionHandler()

    /** The more button at the end of the bar. */
    data object ActionMore : ActionHandler()

    /** A tap on the opening app's icon or name in the middle of the bar. */
    data object ActionClickHandler : ActionHandler()
}
