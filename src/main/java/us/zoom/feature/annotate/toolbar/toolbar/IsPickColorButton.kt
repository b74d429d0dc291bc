/*
 * Predicate that is true only for the pick-color button's toolbar view name.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName

internal object IsPickColorButton : (ToolbarViewName) -> Boolean {
    override fun invoke(name: ToolbarViewName): Boolean =
        name == ToolbarViewName.pickColorBtn
}
