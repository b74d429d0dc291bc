package us.zoom.component.sdk.meetingsdk.api.universalui

/**
 * The universal-UI area of the service container: one engine panel for each meeting surface.
 */
interface UniversalUiApi {
    fun getChatUniversalUi(): ChatUniversalUI

    fun getVideoPortUi(): UuiConfUserActionHandler

    fun getArchiveUi(): ArchiveUi

    fun getProcessEmojiUi(): MeetingStatusListener

    fun getLayoutUi(): UserListManager

    fun getPlistUi(): PListActionHandler

    fun getUserActionUi(): UuiCoOwnerGrantHandler

    fun getJoinSessionUi(): JoinSessionUi

    fun getAicUniversalUi(): UniversalUiListener

    fun getRaiseHandUi(): RaiseHandTimeStampProvider

    fun getLttUi(): SmartNameTagProvider
}
