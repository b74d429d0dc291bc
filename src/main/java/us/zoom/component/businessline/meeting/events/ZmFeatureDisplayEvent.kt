/*
 * A sealed family of display requests. Each of the six subclasses holds one Action that its
 * creator passes in, and the subclass does not restrict which Action that is.
 */
package us.zoom.component.businessline.meeting.events

sealed class ZmFeatureDisplayEvent {
    enum class Action {
        SHOW, HIDE, TOGGLE
    }

    /**
     * None of the subclasses are data classes, so two events holding the same Action still compare
     * unequal.
     */
    abstract val action: Action

    class ShowAction(override val action: Action) : ZmFeatureDisplayEvent()

    class HideAction(override val action: Action) : ZmFeatureDisplayEvent()

    class ToggleAction(override val action: Action) : ZmFeatureDisplayEvent()

    class RefreshAction(override val action: Action) : ZmFeatureDisplayEvent()

    class ResetAction(override val action: Action) : ZmFeatureDisplayEvent()

    class UpdateAction(override val action: Action) : ZmFeatureDisplayEvent()

}
