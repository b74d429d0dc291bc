/*
 * Holds flags for which action buttons the avatar-creation screen shows. Every flag defaults to
 * false, so ActionButtonState() hides all buttons.
 */
package us.zoom.feature.videoeffects.ui.avatar.create

data class ActionButtonState(
    public val showTakePicture: Boolean = false,
    public val showUseImage: Boolean = false,
    public val showSelectImage: Boolean = false,
    public val showBuildMyself: Boolean = false,
    public val showStyleAvatar: Boolean = false,
    public val showRetry: Boolean = false,
) {
    /**
     * Logs under the name ZmCreateAvatarActionButtonState rather than the class name, so log
     * searches must use that name.
     */
    override fun toString(): String {
        return "ZmCreateAvatarActionButtonState(showTakePicture=" + showTakePicture +
            ", showUseImage=" + showUseImage +
            ", showSelectImage=" + showSelectImage +
            ", showBuildMyself=" + showBuildMyself +
            ", showStyleAvatar=" + showStyleAvatar +
            ", showRetry=" + showRetry + ")"
    }
}
