package us.zoom.component.sdk.meetingsdk.api.bo

/**
 * The breakout-room area of the service container: room control, the lookup of users in
 * sub-conferences, and the room state.
 */
interface BoApi {
    fun getBoControl(): BreakoutRoomControl

    fun getBoSubConf(): BuddyUserResolver

    fun getBoJavaHelper(): BreakoutRoomState

    /** The controller of the new breakout rooms (us.zoom.feature.newbo.BOControl). */
    fun getBOController(): NewBOController
}
