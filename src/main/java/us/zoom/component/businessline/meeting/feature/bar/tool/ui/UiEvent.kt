/*
 * Defines a closed set of one-shot toolbar commands. Two of them carry a message id that the page
 * passes to its permission requests.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui

sealed class UiEvent {
    class RequestClose : UiEvent()
    class ShowTip(val messageId: Int) : UiEvent()
    class ShowError(val messageId: Int) : UiEvent()
    class OpenSettings : UiEvent()
}
