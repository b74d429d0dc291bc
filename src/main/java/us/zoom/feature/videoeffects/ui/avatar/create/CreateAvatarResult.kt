/*
 * Gives the result of creating an avatar: either a width and height pair, or the Empty singleton
 * carrying no data.
 */
package us.zoom.feature.videoeffects.ui.avatar.create

sealed class CreateAvatarResult {

    class Size2(
        public val width: Int,
        public val height: Int
    ) : CreateAvatarResult()

    public object Empty : CreateAvatarResult()
}
