package us.zoom.feature.videoeffects.data

import us.zoom.feature.videoeffects.api.data.AvatarElementItem

/**
 * The customized avatar element items whose data is being downloaded for the editor: an item is
 * added when its download starts and removed once it has been previewed on the render.
 */
class AvatarItemStore {
    private val items = LinkedHashSet<AvatarElementItem>()

    fun add(item: AvatarElementItem) {
        items.add(item)
    }

    fun remove(item: AvatarElementItem) {
        items.remove(item)
    }
}
