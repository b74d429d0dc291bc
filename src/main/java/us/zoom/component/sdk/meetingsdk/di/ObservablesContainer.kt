package us.zoom.component.sdk.meetingsdk.di

import us.zoom.component.sdk.meetingsdk.api.container.MeetingContainer
import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink
import us.zoom.component.sdk.meetingsdk.sink.interpretation.ZmInterpretationSink
import us.zoom.component.sdk.meetingsdk.sink.interpretation.ZmSignInterpretationSink
import us.zoom.component.sdk.meetingsdk.sink.ltt.ZmLTTTextSink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmFeatureUISink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMultiConfEventSink
import us.zoom.component.sdk.meetingsdk.sink.share.ZmShareUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmAicUniversalUiSink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmBOUniversalUiSink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmConfUserActionUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmLayoutUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmPListUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmProcessEmojiUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmRaiseHandUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.web.ZmWebAgentSink
import us.zoom.component.sdk.meetingsdk.sink.webinar.ZmAttendeeUISink
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbUISink

/**
 * Implements MeetingContainer with the process-wide sink singletons the engine calls, so an
 * observer registered here receives what the engine sends to that sink.
 */
class ObservablesContainer : MeetingContainer {
    override val meetingEventObservable get() = ZmMeetingUISink.INSTANCE
    override val featureObservable get() = ZmFeatureUISink.INSTANCE
    override val multiConfObservable get() = ZmMultiConfEventSink.INSTANCE
    override val shareSinkObservable get() = ZmShareUISink.INSTANCE
    override val lttObservable get() = ZmLTTTextSink.INSTANCE
    override val interpretationObservable get() = ZmInterpretationSink.INSTANCE
    override val signInterpretationObservable get() = ZmSignInterpretationSink.INSTANCE
    override val webinarObservable get() = ZmAttendeeUISink.INSTANCE
    override val boObservable get() = ZmBOControlSink.INSTANCE
    override val webWhiteboardObservable get() = ZmWebWbEventSink.INSTANCE
    override val webWhiteboardSink get() = ZmWebWbUISink.INSTANCE
    override val webAgentObservable get() = ZmWebAgentSink.INSTANCE
    override val raiseHandUuiObservable get() = ZmRaiseHandUniversalUISink.INSTANCE
    override val pListSinks get() = ZmPListUniversalUISink.INSTANCE
    override val videoOrderSinks get() = ZmLayoutUniversalUISink.INSTANCE
    override val universalUiDialogSink get() = ZmConfUserActionUniversalUISink.INSTANCE
    override val uiPanelSinks get() = ZmProcessEmojiUniversalUISink.INSTANCE
    override val universalUiEvents get() = ZmAicUniversalUiSink.INSTANCE
    override val boUniversalUiSinks get() = ZmBOUniversalUiSink.INSTANCE
}
