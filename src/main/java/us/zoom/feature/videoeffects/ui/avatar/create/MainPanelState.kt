/*
 * Holds string resources for the main panel. titleRes defaults to 0, which is never a valid
 * Android resource id, while both descriptions default to null. toString reports the state as
 * ZmCreateAvatarMainPanelState.
 */
package us.zoom.feature.videoeffects.ui.avatar.create

data class MainPanelState(
    public val titleRes: Int = 0,
    public val descriptionRes: Int? = null,
    public val errorDescriptionRes: Int? = null,
) {
    override fun toString(): String {
        return "ZmCreateAvatarMainPanelState(titleRes=" + titleRes +
            ", descriptionRes=" + descriptionRes +
            ", errorDescriptionRes=" + errorDescriptionRes + ")"
    }
}
