package us.zoom.feature.videoeffects.ui.avatar.customized

/**
 * One tab of the customized avatar editor: an element category of the 3D avatar and what the tab
 * edits in it (the element, its colour, an effect; a tab may edit more than one). The default is
 * no category and nothing to edit. Equal tabs are the same map key.
 */
data class AvatarSelection(
    private val elementCategory: Int = 0,
    private val element: Boolean = false,
    private val color: Boolean = false,
    private val effect: Boolean = false,
) {
    fun getElementCategory(): Int = elementCategory

    fun isElement(): Boolean = element

    fun isColor(): Boolean = color

    fun isEffect(): Boolean = effect
}
