package us.zoom.component.sdk.meetingsdk.api.container

import us.zoom.component.sdk.meetingsdk.api.Observable
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationArrayEventSink
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationEventSink
import us.zoom.component.sdk.meetingsdk.api.sink.ltt.LttEventSink
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingDataSink
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingSink
import us.zoom.component.sdk.meetingsdk.api.sink.observer.SinkObserver
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBasicSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiBinarySink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiDialogSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiPListSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiPanelSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiSimpleSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiVideoOrderSink
import us.zoom.component.sdk.meetingsdk.api.sink.web.WebSink
import us.zoom.component.sdk.meetingsdk.api.sink.webinar.WebinarSink
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardDataSink
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardEventSink

/**
 * Where observers of the engine's events register: one observable for each event sink the engine
 * calls. MeetingSdkMgr.getContainer hands out the current one.
 */
interface MeetingContainer {
    val meetingEventObservable: Observable<MeetingEventSink>
    val featureObservable: Observable<MeetingDataSink>
    val multiConfObservable: Observable<MeetingSink>
    val shareSinkObservable: Observable<ShareSink>
    val lttObservable: Observable<LttEventSink>
    val interpretationObservable: Observable<InterpretationEventSink>
    val signInterpretationObservable: Observable<InterpretationArrayEventSink>
    val webinarObservable: Observable<WebinarSink>
    val boObservable: Observable<SinkObserver>
    val webWhiteboardObservable: Observable<WhiteboardEventSink>
    val webWhiteboardSink: Observable<WhiteboardDataSink>
    val webAgentObservable: Observable<WebSink>
    val raiseHandUuiObservable: Observable<UuiSimpleSink>
    val pListSinks: Observable<UuiPListSink>
    val videoOrderSinks: Observable<UuiVideoOrderSink>
    val universalUiDialogSink: Observable<UuiDialogSink>
    val uiPanelSinks: Observable<UuiPanelSink>
    val universalUiEvents: Observable<UuiBasicSink>
    val boUniversalUiSinks: Observable<UuiBinarySink>
}
