package us.zoom.component.sdk.meetingsdk.di

import us.zoom.component.sdk.meetingsdk.api.container.UiContainer
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmProcessEmojiUniversalUISink

/**
 * Implements UiContainer with the sinks that hold the injected implementations, so what the
 * business line injects here is what those sinks delegate to.
 */
class InjectablesContainer : UiContainer {
    override val bizInjector get() = ZmMeetingUISink.INSTANCE
    override val uiInjector get() = ZmProcessEmojiUniversalUISink.INSTANCE
}
