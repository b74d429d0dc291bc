package us.zoom.component.sdk.meetingsdk.api.container

import us.zoom.component.sdk.meetingsdk.api.Injector
import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingApi
import us.zoom.component.sdk.meetingsdk.api.impl.universalui.UniversalUiListener

/**
 * Where the business line hands the SDK its implementations: the meeting business one, which the
 * meeting sink asks its queries, and the universal-UI one. MeetingSdkMgr.getUiContainer hands out
 * the current one.
 */
interface UiContainer {
    val bizInjector: Injector<MeetingApi>
    val uiInjector: Injector<UniversalUiListener>
}
